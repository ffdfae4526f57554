/*
 * Routes app launch. Users who have not accepted the agreement go to AgreementActivity. Otherwise
 * a splash ad is loaded when SuperAdUtils.isShow() allows it, and HomeActivity opens directly when
 * it does not. Every ad outcome that ends the splash (load error, timeout, missing view, skip or
 * countdown end) goes through goToMainActivity, which starts HomeActivity and closes this screen.
 */
package com.welrorio.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ad.manager.TTAdManagerHolder
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivitySplashBinding
import com.welrorio.videoeditor.ui.dialog.AgreementActivity
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.utils.MMKVUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>(), View.OnClickListener {

    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        baseViewBinding.statusBar.visibility = View.GONE

        // 未同意协议时先进入协议页
        if (!MMKVUtils.mmkv.decodeBool("Agreement", false)) {
            // Finishing first keeps the splash off the back stack, so only AgreementActivity
            // remains after the switch.
            finish()
            startActivity(Intent(this, AgreementActivity::class.java))
        } else if (SuperAdUtils.isShow()) {
            loadAd()
        } else {
            goToMainActivity()
        }
    }

    override fun onClick(v: View) {
    }

    fun loadAd() {
        val ttAdManager = TTAdManagerHolder.get()
        val ttAdNative = ttAdManager?.createAdNative(this)
        // The requested image size is the app screen width by its height minus 64dp; for example,
        // a 1080x2340 screen at 3x density asks for 1080x2148, since 64dp is 192px.
        val adSlot = AdSlot.Builder()
            .setCodeId(SuperAdUtils.TTSplashId)
            .setImageAcceptedSize(
                ScreenUtils.getAppScreenWidth(),
                ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(64f)
            )
            .build()
        // SuperAdUtils.AD_TIME_OUT bounds the load, and onError and onTimeout both fall back to
        // the home screen, so a failed load does not leave the user on the splash.
        ttAdNative!!.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                goToMainActivity()
            }
            override fun onTimeout() {
                goToMainActivity()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                val view = ad.splashView
                // The ad view is attached only while the activity is not finishing, and clearing
                // the container first keeps a single ad in it.
                if (view != null && !isFinishing) {
                    viewBinding.mSplashContainer.removeAllViews()
                    viewBinding.mSplashContainer.addView(view)
                } else {
                    goToMainActivity()
                }
                // Skipping and the end of the countdown both leave the splash, while clicks and
                // impressions need no handling here.
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {}
                    override fun onAdShow(view: View, type: Int) {}
                    override fun onAdSkip() {
                        goToMainActivity()
                    }

                    override fun onAdTimeOver() {
                        goToMainActivity()
                    }
                })
            }
        }, SuperAdUtils.AD_TIME_OUT)
    }

    /**
     * This is reached from the launch check and from each ad exit path, and finishing after the
     * start removes the splash from the back stack.
     */
    private fun goToMainActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
