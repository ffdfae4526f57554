// Stand-in for the editor SDK: the application the editor runs in. No key or licence id is set
// here, so the licence check gets none.
package com.huawei.hms.videoeditor.common.agc;

import android.content.Context;

public final class HVEApplication {
    private static final HVEApplication INSTANCE = new HVEApplication();
    private Context appContext;

    public static HVEApplication getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public HVEApplicationSetting getAppSetting() {
        return null;
    }

    public String getAuthorizationToken() {
        return "";
    }

    public String getLicenseId() {
        return "";
    }
}
