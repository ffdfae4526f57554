package com.welrorio.videoeditor.ui.home

import android.os.Bundle
import android.view.View
import com.welrorio.videoeditor.ad.tt.TTFullVideoAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivitySuccessInsAdBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuccessInsAdActivity : BaseActivity<ActivitySuccessInsAdBinding>() {
    /**
     * This screen's only content is the ad loaded below, so the shared action bar is hidden.
     */
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        // An ad that fails to load ends this activity at once; a shown one ends it when closed.
        TTFullVideoAdUtils.loadNewCPGGAd(mContext!!,{ finish() },{
            // close shortly after the ad is done
            GlobalScope.launch(Dispatchers.IO) {
                delay(100)
                finish()
            }
        })
    }

    override fun onClick(v: View?) {

    }
}
