/*
 * Requests one express banner for the slot SuperAdUtils.TTBannerId_130 and shows it in the given
 * container. Both happen inside the load callback, so the container changes only once a response
 * arrives.
 */
package com.welrorio.videoeditor.ad.tt

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ad.manager.TTAdManagerHolder

object TTBannerAdUtils {
    /**
     * Puts the loaded banner in container; a failed load leaves it as it was.
     */
    fun loadExpressBannerAd130(activity: Activity, container: ViewGroup) {
        // The slot carries only the code id; no size is set on the builder.
        val adSlot = AdSlot.Builder().setCodeId(SuperAdUtils.TTBannerId_130).build()
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {}

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // The old content is cleared only when ads arrive. If the list is empty, the
                // container stays empty, because only the first ad would be added.
                container.removeAllViews()
                ads.firstOrNull()?.let { container.addView(it.expressAdView) }
            }
        })
    }
}
