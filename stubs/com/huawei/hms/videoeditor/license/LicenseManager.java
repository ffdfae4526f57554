// Stand-in for the licence server (it can't be had): it always refuses. A reachable service
// answers 10103 (request over limit); an unreachable one gives the network error 10001.
package com.huawei.hms.videoeditor.license;

import android.content.Context;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();
    private LicenseAgcSetting setting;

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public int init(Context context, LicenseAgcSetting setting, String service, String licenseId) {
        this.setting = setting;
        return 0;
    }

    public String checkIsAuthorized(String service, String feature) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(setting.serviceUrls.get(0)).openConnection();
            connection.setConnectTimeout(5000);
            connection.getResponseCode();
            connection.disconnect();
            return "10103";
        } catch (IOException | RuntimeException e) {
            return "10001";
        }
    }
}
