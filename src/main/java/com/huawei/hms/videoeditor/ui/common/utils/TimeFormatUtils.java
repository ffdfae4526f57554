/*
 * Formats milliseconds as minutes:seconds, dropping leftover milliseconds and never wrapping into
 * hours, so 3725000 gives 62:05.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

import java.util.Locale;

public class TimeFormatUtils {
    /**
     * Milliseconds as mm:ss, for example 65000 as 01:05.
     */
    public static String formatTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long time) {
        return formatTime(time);
    }
}
