/*
 * Keeps at most one toast on screen: a new one cancels the last, and each is cancelled on the main
 * thread after the given number of milliseconds.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;

/**
 * Shows one toast at a time, for a duration in ms.
 */
class ToastHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    void showToast(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // Shown as short, then cut off by the delayed cancel below.
        toast = ToastWrapper.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(toast::cancel, duration);
    }
}
