/*
 * Builds the "my" tab. On view setup it stores false under the MMKV key "isFloat", loads a banner
 * ad into the express container, shows a fixed version label and registers three text views for
 * clicks. onClick then routes by view id: the user agreement and the privacy policy each open
 * LocalWebViewActivity with a title and a page from android_asset, and the about-us entry opens
 * FeedbackActivity.
 */
package com.welrorio.videoeditor.ui.my

import android.content.Intent
import android.view.View
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.tt.TTBannerAdUtils
import com.welrorio.videoeditor.base.BaseFragment
import com.welrorio.videoeditor.databinding.FragmentMyBinding
import com.welrorio.videoeditor.ui.home.HomeViewModel
import com.welrorio.videoeditor.utils.MMKVUtils

class MyFragment : BaseFragment<FragmentMyBinding>() {
    private val viewModel: HomeViewModel by getViewModel(HomeViewModel::class.java) {}
    override fun onViewDidLoad() {
        MMKVUtils.mmkv.encode("isFloat",false)
        TTBannerAdUtils.loadExpressBannerAd130(
            requireActivity(),
            viewBinding.mExpressContainer
        )

        viewBinding.tvVersion.text= "V1.0.4"

        // These three views are the only ones registered here, and they are the ones onClick
        // switches on.
        regOnClick(viewBinding.tvUserAgreement, viewBinding.tvPrivacyPolicy, viewBinding.tvAboutUs)
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_my
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Any id other than the three branches below falls through with no action.
        when (v!!.id) {
            R.id.tv_user_agreement -> {
                startActivity(
                    Intent(mContext, LocalWebViewActivity::class.java)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "file:///android_asset/www/user_agreement.html")
                )
            }
            R.id.tv_privacy_policy -> {
                startActivity(
                    Intent(mContext, LocalWebViewActivity::class.java)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "file:///android_asset/www/privacy_policy.html")
                )
            }
            // The about-us entry opens the feedback screen, not a web page.
            R.id.tv_about_us -> {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        FeedbackActivity::class.java
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
}
