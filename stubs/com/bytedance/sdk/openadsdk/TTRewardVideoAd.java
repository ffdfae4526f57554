// Stand-in for the ad network's SDK: a cached reward video ad, shown as a placeholder; closing it
// counts as watched, so the reward is verified before the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.showDialog(activity, "激励视频广告", Color.rgb(74, 20, 140), () -> {
            if (listener != null) {
                listener.onRewardVerify(true);
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }
}
