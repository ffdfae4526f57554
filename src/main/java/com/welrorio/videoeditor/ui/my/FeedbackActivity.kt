/*
 * Shows a static feedback screen. It sets the title of the shared action bar, makes the status-bar
 * spacer visible and fills one text view with a fixed contact notice in Chinese and English.
 */
package com.welrorio.videoeditor.ui.my

import android.os.Bundle
import android.text.Html
import android.view.View
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.tvTitle.text="意见反馈"
        baseViewBinding.statusBar.visibility= View.VISIBLE

        // Html.fromHtml turns each p tag into its own paragraph, and the empty br paragraphs leave
        // blank gaps between the Chinese text, the English text and the contact lines.
        viewBinding.tvFeedback.text = Html.fromHtml("<p>亲爱的用户：</p><p>如果您在使用App时发现问题或想对我们对产品提出意见或者建议，请通过以下方式联系我们，我们收到您对宝贵意见或建议，将及时处理并将结果反馈给您。感谢您的支持与合作！</p><p><br/></p><p>Dear user:</p><p>If you have any problems or suggestions,please contact us by the following ways.We will deal with it as soon as possible.Thank you for your support and cooperation!</p><p><br/></p><p>Tel：+8600000000000</p><p>QQ：1000000000</p><p>E-mail：support@example.com</p><p><br/></p>")
    }

    override fun onClick(v: View?) {

    }
}
