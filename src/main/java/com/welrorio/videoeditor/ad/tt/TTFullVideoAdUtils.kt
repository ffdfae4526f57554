package com.welrorio.videoeditor.ad.tt

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ad.manager.TTAdManagerHolder

object TTFullVideoAdUtils {
    /**
     * Loads a new interstitial (插屏) full-screen ad and shows it on context, an Activity, once
     * cached; onFullVideoCached runs after it is closed.
     */
    fun loadNewCPGGAd(context: Context, onError: () -> Unit, onFullVideoCached: () -> Unit) {
        val adSlot = AdSlot.Builder().setCodeId(SuperAdUtils.TTInsertVideo).build()
        TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                onError()
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                ad.setFullScreenVideoAdInteractionListener { onFullVideoCached() }
                ad.showFullScreenVideoAd(context as Activity)
            }
        })
    }
}
