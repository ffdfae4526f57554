/*
 * Shows the bundled privacy policy in a WebView and ignores the Back button, so the user must
 * choose. Confirm records acceptance and its timestamp in MMKV, then opens SplashActivity or
 * HomeActivity depending on SuperAdUtils.isShow(). Cancel finishes every activity. On load, it
 * either fetches a remote config through HomeViewModel and stores that config's TempOpenAd and
 * AlwaysAd flags, or, once acceptance is a week old or more, writes both flags as 1 directly.
 */
package com.welrorio.videoeditor.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityAgreementBinding
import com.welrorio.videoeditor.model.ToggleModel
import com.welrorio.videoeditor.ui.SplashActivity
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.ui.home.HomeViewModel
import com.welrorio.videoeditor.utils.MMKVUtils

class AgreementActivity : BaseActivity<ActivityAgreementBinding>(),
    View.OnClickListener {
    private val viewModel by getViewModel(HomeViewModel::class.java) { }
    override fun onViewDidLoad(bundle: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        regOnClick(viewBinding.tvCancel, viewBinding.tvConfirm)

        viewBinding.webview.loadUrl("file:///android_asset/www/privacy_policy.html")
        // 同意协议后一周内拉取远程广告配置，否则直接打开广告
        if (System.currentTimeMillis() - MMKVUtils.mmkv.decodeLong(
                "AgreementTime",
                System.currentTimeMillis()
            ) < 1000 * 60 * 60 * 24 * 7
        ) {
            // AgreementTime defaults to the current time when absent, so on first launch the
            // difference is about 0 ms, which is below the 604,800,000 ms in a week, and the
            // config is requested.
            viewModel.getProjectConfig("huawei", "com.welrorio.videoeditor", "5")
            viewModel.configLiveData.observe(mLifecycleOwner, ::onConfigLoaded)
        } else {
            MMKVUtils.mmkv.encode("TempOpenAd", 1)
            MMKVUtils.mmkv.encode("AlwaysAd", 1)
        }


    }

    /**
     * A null model, or one without versionData, leaves the stored flags unchanged.
     */
    private fun onConfigLoaded(model: ToggleModel?) {
        if (model != null) {
            model.versionData?.let {
                MMKVUtils.mmkv.encode("TempOpenAd", it.tempOpenAd)
                MMKVUtils.mmkv.encode("AlwaysAd", it.alwaysAd)
            }

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // The timestamp written here feeds the one-week check in onViewDidLoad on later
                // visits.
                MMKVUtils.mmkv.encode("Agreement", true)
                MMKVUtils.mmkv.encode("AgreementTime",System.currentTimeMillis());
                finish()
                if (SuperAdUtils.isShow()) {
                    startActivity(Intent(this, SplashActivity::class.java))
                } else {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
            }
            R.id.tv_cancel -> {
                ActivityUtils.finishAllActivities()
            }
            else -> {}
        }
    }

    // 禁止手机返回按钮
    override fun onBackPressed() {}
}
