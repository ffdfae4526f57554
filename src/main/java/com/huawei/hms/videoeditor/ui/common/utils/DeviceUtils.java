package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DeviceUtils {
    /**
     * A tablet-sized device: its smallest side is at least 600 dp.
     */
    public static boolean isLargeScreenDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The window is at least 600 dp wide now.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }
}
