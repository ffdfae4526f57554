/*
 * Checks that calls on HomeViewModel reach the screen that owns it: a loading dialog shows and
 * hides, a toast appears and the screen finishes. It also checks that HomeActivity's title dialog
 * shows its text and hides, and that onStartResult passes a Bundle or a pair as extras on the
 * started intent.
 */
package com.welrorio.videoeditor

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dortemex.foundation.extension.onStartResult
import com.welrorio.videoeditor.base.LoadingDialog
import com.welrorio.videoeditor.ui.dialog.AgreementActivity
import com.welrorio.videoeditor.ui.home.HomeViewModel
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.utils.MMKVUtils
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewModelEventTest {
    @Test
    fun viewModelEventsReachTheScreen() {
        // Points the API at port 1 on the local machine, where the config fetch is expected to
        // fail.
        System.setProperty("videoeditor.api", "http://127.0.0.1:1")
        val screen = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        // HomeViewModel is taken from the AgreementActivity, so its events must reach that screen.
        val viewModel = ViewModelProvider(screen)[HomeViewModel::class.java]
        // a failed config fetch neither toasts nor changes the ad flags
        Thread.sleep(300)
        // The sleep lets the failing fetch return on its own thread, and idle() runs what it
        // posted.
        idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        // The default -1 coming back means the fetch never wrote the key.
        assertEquals(-1, MMKVUtils.mmkv.decodeInt("TempOpenAd", -1))
        viewModel.showLoading(Job())
        // The cast fails the test unless the latest dialog is a LoadingDialog.
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(loading.isShowing)
        viewModel.dismissLoading()
        assertFalse(loading.isShowing)
        viewModel.showToast("已保存")
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        viewModel.finishView()
        // finishView must finish the activity that owns the view model.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun titleDialogShowsItsTextAndHides() {
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        screen.showTitleDialog("正在保存")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("正在保存", dialog.findViewById<android.widget.TextView>(R.id.tv_desc).text.toString())
        screen.dismissTitleDialog()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun resultStartsCarryTheirDataAsExtras() {
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The Bundle's entry and the pair both arrive as string extras on the intent that was
        // started.
        screen.onStartResult<HomeActivity>(1, Bundle().apply { putString("title", "协议") })
        assertEquals("协议", nextStarted(screen)!!.getStringExtra("title"))
        screen.onStartResult<HomeActivity>(2, "url" to "file:///a")
        assertEquals("file:///a", nextStarted(screen)!!.getStringExtra("url"))
    }
}
