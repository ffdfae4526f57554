/*
 * Confirmation dialog for deleting a draft. It reads the draftId extra, and on confirm it hands
 * that ID back to the caller with Const.RequestCode as the result code; cancel closes without
 * setting a result.
 */
package com.welrorio.videoeditor.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.base.Const
import com.welrorio.videoeditor.databinding.ActivityDeleteVideoBinding

class DeleteVideoActivity : BaseActivity<ActivityDeleteVideoBinding>(),
    View.OnClickListener {
    var draftId: String = ""
    override fun onViewDidLoad(bundle: Bundle?) {
        baseViewBinding.rlActionbar.rlView.visibility = View.GONE
        // toString() turns a missing extra into the text "null" rather than a null reference, so
        // draftId itself is never null.
        draftId = intent.getStringExtra("draftId").toString();
        regOnClick(viewBinding.tvConfirm, viewBinding.tvCancel)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                setResult(Const.RequestCode, Intent().putExtra("draftId", draftId))
                finish()
            }
            R.id.tv_cancel -> {
                finish()
            }
            else -> {}
        }
    }
}
