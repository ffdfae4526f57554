package com.welrorio.videoeditor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityHomeBinding
import com.welrorio.videoeditor.ui.my.MyFragment

/**
 * The main screen: the tool entries above, the "my" page below.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        regOnClick(viewBinding.btInpaint)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_my, MyFragment()).commit()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_inpaint -> startActivity(Intent(this, InpaintActivity::class.java))
        }
    }
}
