/*
 * Lets the user paste a link and sends it to InpaintViewModel for parsing. The parsed result comes
 * back through parseLiveData. When it holds at least one video, a full-screen ad is loaded, and
 * then PreviewActivity is opened with the first video's url while this screen closes. A banner ad
 * is loaded into its container when the view is set up.
 */
package com.welrorio.videoeditor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.tt.TTBannerAdUtils
import com.welrorio.videoeditor.ad.tt.TTFullVideoAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityInpaintBinding
import com.welrorio.videoeditor.utils.UmengUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InpaintActivity : BaseActivity<ActivityInpaintBinding>() {
    /**
     * The block uses the view model as its receiver, so parseLiveData here is the view model's
     * field. The observer is tied to mLifecycleOwner.
     */
    private val viewModel: InpaintViewModel by getViewModel(InpaintViewModel::class.java) {
        parseLiveData.observe(mLifecycleOwner) {
            // When mContext is null, the result is dropped and no ad or preview follows.
            mContext?.let { context ->
                it?.let {
                    // A parse without videos has nothing to preview.
                    if (it.videos.isEmpty()) {
                        showToast("未解析到视频")
                        return@let
                    }
                    // The preview opens after the full-screen ad is closed, or at once when the
                    // ad fails to load.
                    val openPreview: () -> Unit = {
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(100)
                            finish()
                            // Only the first video's url is passed on.
                            startActivity(
                                Intent(mContext, PreviewActivity::class.java)
                                    .putExtra("videoUrl", it.videos[0].url)
                            )
                        }
                    }
                    // Passing the same lambda as both callbacks means a failed ad load still leads
                    // to the preview.
                    TTFullVideoAdUtils.loadNewCPGGAd(context, onError = openPreview, onFullVideoCached = openPreview)
                }

            }
        }
    }

    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        // The shared action bar from the base layout is hidden because this layout has its own
        // back button, ivBack.
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()

        // Taps on these two views are routed to onClick below.
        regOnClick(viewBinding.btTran,viewBinding.ivBack)

        TTBannerAdUtils.loadExpressBannerAd130(this, viewBinding.mExpressContainer)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.bt_tran -> {
                // Only text longer than 10 characters is sent. A 10-character entry shows the
                // prompt toast instead, while an 11-character entry starts a parse.
                if (viewBinding.etUrl.text != null && viewBinding.etUrl.text.length > 10) {
                    UmengUtils.onEventClick("解析水印")
                    // Adding the Editable to an empty string turns it into the String that
                    // watermarkParse expects.
                    viewModel.watermarkParse("" + viewBinding.etUrl.text)
                } else {
                    showToast("请输入链接地址!")
                }
            }
        }
    }
}
