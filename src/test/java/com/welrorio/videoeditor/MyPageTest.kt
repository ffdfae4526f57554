/*
 * Checks the personal page that HomeActivity hosts: its version label, its single ad container
 * child, and its three entries, each of which starts another activity. Each click is read back
 * with nextStarted, which takes the latest intent Robolectric recorded. Two of those intents are
 * then used to build the target activity, so the test also checks what that activity shows.
 */
package com.welrorio.videoeditor

import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.ui.my.FeedbackActivity
import com.welrorio.videoeditor.ui.my.LocalWebViewActivity
import com.welrorio.videoeditor.ui.my.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    @Test
    fun homeHostsMyPageWithItsEntries() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val my = home.supportFragmentManager.findFragmentById(R.id.fl_my) as MyFragment
        assertEquals("V1.0.4", my.viewBinding.tvVersion.text.toString())
        assertEquals(1, my.viewBinding.mExpressContainer.childCount)
        my.viewBinding.tvUserAgreement.performClick()
        // !! fails the test if the click started no activity.
        val agreement = nextStarted(home)!!
        assertEquals(LocalWebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("用户协议", agreement.getStringExtra("title"))
        my.viewBinding.tvPrivacyPolicy.performClick()
        val policy = nextStarted(home)!!
        assertEquals("file:///android_asset/www/privacy_policy.html", policy.getStringExtra("url"))
        // The page is built from the same intent the click produced, so the title and URL checks
        // cover the extras being passed through.
        val page = Robolectric.buildActivity(LocalWebViewActivity::class.java, policy).setup().get()
        assertEquals("隐私政策", page.baseViewBinding.rlActionbar.tvTitle.text.toString())
        assertEquals("file:///android_asset/www/privacy_policy.html", shadowOf(page.viewBinding.webview).lastLoadedUrl)
        my.viewBinding.tvAboutUs.performClick()
        // The about entry's intent builds FeedbackActivity, whose text must contain the contact
        // address.
        val about = Robolectric.buildActivity(FeedbackActivity::class.java, nextStarted(home)).setup().get()
        assertTrue(about.viewBinding.tvFeedback.text.contains("support@example.com"))
    }
}
