// Stand-in for the editor SDK: the app's identity for the licence service.
package com.huawei.hms.videoeditor.common.agc;

import android.content.Context;

public final class HVEApplicationSetting {
    private final String packageName;

    private HVEApplicationSetting(String packageName) {
        this.packageName = packageName;
    }

    public static HVEApplicationSetting fromResource(Context context) {
        return new HVEApplicationSetting(context.getPackageName());
    }

    public String getAppId() {
        return "";
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertFingerprint() {
        return "";
    }
}
