// Stand-in for the editor SDK's analytics: the app sends no analytics, so events go nowhere.
package com.huawei.hms.videoeditor.sdk.hianalytics;

public final class DottingUtils {
    public static void postEvent11005(String area, String action, String extra1, String extra2) {
    }
}
