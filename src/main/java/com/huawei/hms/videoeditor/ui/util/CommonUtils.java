/*
 * Static helpers: the application context taken from the HVEApplication singleton, and a
 * StringBuilder that starts with the given text.
 */
package com.huawei.hms.videoeditor.ui.util;

import android.content.Context;

import com.huawei.hms.videoeditor.common.agc.HVEApplication;

public class CommonUtils {
    /**
     * The application the editor runs in.
     */
    public static Context getContext() {
        return HVEApplication.getInstance().getAppContext();
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
