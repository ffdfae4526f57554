package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.content.Context;

/**
 * The box of a plain text or a sticker; typed text redraws it.
 */
class TextDefaultView extends TextTemplateView {
    TextDefaultView(Context context) {
        super(context);
    }
}
