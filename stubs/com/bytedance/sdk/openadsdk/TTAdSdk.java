// Stand-in for the ad network's SDK (an ad service, not rebuilt): loads visible placeholder ads
// and reports the events the app listens for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, String appId) {
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
