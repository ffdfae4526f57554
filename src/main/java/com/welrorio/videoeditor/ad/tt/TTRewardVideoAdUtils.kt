/*
 * Loads a reward video for the slot SuperAdUtils.TTRewardVideo and shows it as soon as it is
 * cached. A load error goes to onError, and onRewardClose runs only for a closed video whose
 * reward was verified.
 */
package com.welrorio.videoeditor.ad.tt

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ad.manager.TTAdManagerHolder

object TTRewardVideoAdUtils {
    /**
     * Shows a reward video once cached; onRewardClose runs when it is closed with the reward
     * verified.
     */
    fun loadExpressRewardVideoAd(activity: Activity, onError: () -> Unit, onRewardClose: () -> Unit) {
        val adSlot = AdSlot.Builder().setCodeId(SuperAdUtils.TTRewardVideo).build()
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                onError()
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                // This flag is local to each cached ad, so every video starts unverified; the
                // listener below writes it on verify and reads it on close.
                var verified = false
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onRewardVerify(rewardVerify: Boolean) {
                        // The latest verdict wins, so a false reported after a true clears the
                        // reward.
                        verified = rewardVerify
                    }

                    override fun onAdClose() {
                        // Closing an unverified video calls neither callback.
                        if (verified) onRewardClose()
                    }
                })
                // The listener is attached before the ad is shown, so the verify and close events
                // both reach it.
                ad.showRewardVideoAd(activity)
            }
        })
    }
}
