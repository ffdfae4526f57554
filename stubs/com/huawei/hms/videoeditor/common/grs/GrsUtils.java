// Stand-in for the editor SDK's service-address lookup: the licence service's address, which the
// system property "videoeditor.licenseUrl" can point elsewhere (or empty).
package com.huawei.hms.videoeditor.common.grs;

import android.content.Context;

public final class GrsUtils {
    public static String getLicenseUrl(Context context) {
        return System.getProperty("videoeditor.licenseUrl", "https://license.example/");
    }
}
