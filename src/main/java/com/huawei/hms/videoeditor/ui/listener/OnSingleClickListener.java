package com.huawei.hms.videoeditor.ui.listener;

import android.view.View;

/**
 * Passes a click on unless it follows the last one too closely.
 */
public class OnSingleClickListener extends SafeClickListener {
    public OnSingleClickListener(View.OnClickListener listener) {
        super(listener);
    }
}
