/*
 * Plays the video whose url arrives in the "videoUrl" extra and offers a button that downloads it.
 * The button starts a DownloadUtil download whose listener drives the UI. onStart shows a progress
 * dialog and locks the button. onFinish saves the file, opens SuccessInsAdActivity and closes this
 * screen. onFailure unlocks the button. Playback follows the activity lifecycle through pause,
 * resume and a release of all GSY players on destroy.
 */
package com.welrorio.videoeditor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.tt.TTBannerAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityPreviewBinding
import com.welrorio.videoeditor.down.DownloadListener
import com.welrorio.videoeditor.down.DownloadUtil
import com.welrorio.videoeditor.down.FileUtils
import com.welrorio.videoeditor.utils.UmengUtils
import java.io.File

class PreviewActivity : BaseActivity<ActivityPreviewBinding>() {
    /**
     * Both lateinit fields are assigned in onViewDidLoad, before any click can reach onClick.
     */
    lateinit var downloadUtil: DownloadUtil
    lateinit var videoUrl: String

    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.tvTitle.text = "视频下载"
        baseViewBinding.statusBar.visibility = View.VISIBLE
        // A missing extra becomes the text "null" here, because toString on a null String? gives
        // that string.
        videoUrl = intent.getStringExtra("videoUrl").toString()
        viewBinding.detailPlayer.setUp(videoUrl, true, "")
        viewBinding.detailPlayer.titleTextView.visibility = View.GONE
        viewBinding.detailPlayer.backButton.visibility = View.GONE
        // Playback starts as soon as the screen is set up, without a tap from the user.
        viewBinding.detailPlayer.startPlayLogic()
        downloadUtil = DownloadUtil()
        regOnClick(viewBinding.btTran)

        TTBannerAdUtils.loadExpressBannerAd130(this, viewBinding.mExpressContainer)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_tran -> {
                downloadUtil.downloadFile(
                    videoUrl,
                    object : DownloadListener {
                        override fun onStart() {
                            println("onStart")
                            // Listener callbacks may arrive off the main thread, so UI work in
                            // onStart is posted with runOnUiThread.
                            runOnUiThread {
                                UmengUtils.onEventClick("保存去水印视频")
                                showTitleDialog("正在保存,请不要退出")
                                // Locking the button stops a second download from starting while
                                // one is running. Only onFailure unlocks it, and onFinish closes
                                // the screen.
                                viewBinding.btTran.isClickable = false
                            }
                        }

                        override fun onProgress(currentLength: Int) {
                            println("onProgress " + currentLength)
                        }

                        override fun onFinish(localPath: String?) {
                            println("onFinish $localPath")
                            // A null path skips the save, but the success toast and navigation
                            // below still run.
                            localPath?.let {
                                // The double bang throws if mContext is null at this point.
                                FileUtils.saveVideo(mContext!!, File(it))
                            }
                            ToastUtils.showLong("保存成功")
                            dismissTitleDialog()

                            startActivity(Intent(this@PreviewActivity,SuccessInsAdActivity::class.java))
                            // Finishing after startActivity removes this preview from the back
                            // stack.
                            finish()
                        }

                        override fun onFailure(errorInfo: String?) {
                            ToastUtils.showLong("保存失败 " + errorInfo)
                            runOnUiThread {
                                dismissTitleDialog()
                                // Re-enabling the button lets the user retry the download.
                                viewBinding.btTran.isClickable = true
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the player here keeps it from playing while the activity is not in front.
        // onResume continues it.
        viewBinding.detailPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.detailPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager, not only detailPlayer.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The player's callbacks are cleared before the default back handling closes the activity.
        viewBinding.detailPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
