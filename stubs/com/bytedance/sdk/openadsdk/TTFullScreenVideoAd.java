// Stand-in for the ad network's SDK: a cached full-screen video ad, shown as a placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.showDialog(activity, "全屏视频广告", Color.rgb(27, 94, 32), () -> {
            if (listener != null) listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }
}
