/*
 * Shows one page in a WebView. The action-bar title comes from the launching intent's "title"
 * extra and the address from its "url" extra, as MyFragment sends for the pages bundled in assets.
 */
package com.welrorio.videoeditor.ui.my

import android.os.Bundle
import android.view.View
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityLocalWebViewBinding

class LocalWebViewActivity : BaseActivity<ActivityLocalWebViewBinding>() {
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.tvTitle.text=intent.getStringExtra("title")
        baseViewBinding.statusBar.visibility= View.VISIBLE
        viewBinding.webview.loadUrl(intent.getStringExtra("url"))
    }

    override fun onClick(v: View?) {

    }
}
