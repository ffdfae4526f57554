/*
 * Upgrade prompt that grants VIP in exchange for a rewarded video. The update button loads an
 * express rewarded ad through TTRewardVideoAdUtils. Its second lambda stores today's date as
 * VIP_DATE in yyyy-MM-dd form, closes the dialog and launches the media editor. The close button
 * dismisses the dialog without changing anything.
 */
package com.welrorio.videoeditor.ui.dialog

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.tt.TTRewardVideoAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityUpdateVipBinding
import com.welrorio.videoeditor.utils.MMKVUtils

class UpdateVipActivity : BaseActivity<ActivityUpdateVipBinding>(),
    View.OnClickListener {
    override fun onViewDidLoad(bundle: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        regOnClick(viewBinding.ivClose, viewBinding.btUpdate)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_update -> {
                TTRewardVideoAdUtils.loadExpressRewardVideoAd(this, {}, {
                    //AD 观看结束以后跳转
                    MMKVUtils.mmkv.encode("VIP_DATE", TimeUtils.getNowString(TimeUtils.getSafeDateFormat(
                        "yyyy-MM-dd")))
                    // finish() only schedules the close, so loadSuccess can still use this
                    // activity as the context for the launch.
                    finish()
                    loadSuccess()
                })
            }
            R.id.iv_close -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * 加载视频成功后
     */
    private fun loadSuccess() {
        val option: VideoEditorLaunchOption = VideoEditorLaunchOption.Builder()
            .setStartMode(1)
            .build()
        // The editor is started from MediaApplication's shared instance with start mode 1, after
        // this dialog has begun finishing.
        MediaApplication.getInstance().launchEditorActivity(this, option)
    }
}
