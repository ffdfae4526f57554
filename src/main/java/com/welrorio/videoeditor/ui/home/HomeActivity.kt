/*
 * Home screen that hides the shared action bar, routes three buttons through regOnClick to
 * onClick, and adds MyFragment into fl_my. Each button starts a screen: inpaint, the works list,
 * or, for a new video, either the VIP screen or the editor, chosen by SuperAdUtils.isShowVIPVideo.
 */
package com.welrorio.videoeditor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityHomeBinding
import com.welrorio.videoeditor.ui.dialog.UpdateVipActivity
import com.welrorio.videoeditor.ui.my.MyFragment
import com.welrorio.videoeditor.ui.my.MyPhotosActivity

/**
 * The main screen: the tool entries above, the "my" page below.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        regOnClick(viewBinding.btInpaint, viewBinding.btNewVideo, viewBinding.btMyWorks)
        // The fragment is added only on a fresh start. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_my, MyFragment()).commit()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_inpaint -> startActivity(Intent(this, InpaintActivity::class.java))
            R.id.bt_my_works -> startActivity(Intent(this, MyPhotosActivity::class.java))
            // A new video takes a watched reward video once a day.
            R.id.bt_new_video -> if (SuperAdUtils.isShowVIPVideo) {
                startActivity(Intent(this, UpdateVipActivity::class.java))
            } else {
                // Mode 1 is the mode that EditorEntryTest expects for a new video. Reopening a
                // draft uses mode 2 together with a draftId.
                MediaApplication.getInstance().launchEditorActivity(this, VideoEditorLaunchOption.Builder().setStartMode(1).build())
            }
        }
    }
}
