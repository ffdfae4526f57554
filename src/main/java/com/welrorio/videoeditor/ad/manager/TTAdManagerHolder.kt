/*
 * Keeps the app id that init passes to the ad SDK, and get returns the SDK's ad manager.
 */
package com.welrorio.videoeditor.ad.manager

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

object TTAdManagerHolder {
    var TTAppId = "YOUR_TT_APP_ID"

    fun init(context: Context) {
        TTAdSdk.init(context, TTAppId)
    }

    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
