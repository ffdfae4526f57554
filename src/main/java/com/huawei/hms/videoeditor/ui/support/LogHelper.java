/*
 * Writes one debug log line under tag, whose text is the message followed directly by the value.
 */
package com.huawei.hms.videoeditor.ui.support;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;

public class LogHelper {
    public static void log(String message, int value, String tag) {
        SmartLog.d(tag, message + value);
    }
}
