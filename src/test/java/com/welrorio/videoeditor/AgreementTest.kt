/*
 * Robolectric tests of AgreementActivity against a local backend, which is started for each test
 * and stopped after it. They check the flags the activity stores in MMKV from the server's version
 * config, where confirm and cancel lead, and that an agreement older than a week turns ads on
 * without asking the server.
 */
package com.welrorio.videoeditor

import com.blankj.utilcode.util.ActivityUtils
import com.welrorio.videoeditor.ui.SplashActivity
import com.welrorio.videoeditor.ui.dialog.AgreementActivity
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun withinAWeekStoresTheServerConfigAndConfirmGoesOn() {
        // For this store, package and version the backend answers with the config the test then
        // reads back: TempOpenAd 1 and AlwaysAd 0.
        backend.putVersion("huawei", "com.welrorio.videoeditor", "5", 1, 0)
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertEquals("file:///android_asset/www/privacy_policy.html", shadowOf(agreement.viewBinding.webview).lastLoadedUrl)
        // The config arrives asynchronously, so the test waits for the stored flag instead of
        // reading it at once.
        waitUntil { MMKVUtils.mmkv.decodeInt("TempOpenAd", -1) == 1 }
        assertEquals(0, MMKVUtils.mmkv.decodeInt("AlwaysAd", -1))
        // Back does not dismiss the agreement; only confirm or cancel does.
        agreement.onBackPressed()
        assertFalse(agreement.isFinishing)
        agreement.viewBinding.tvConfirm.performClick()
        assertTrue(MMKVUtils.mmkv.decodeBool("Agreement", false))
        // The stored acceptance time has to be within 10 s of now.
        assertTrue(System.currentTimeMillis() - MMKVUtils.mmkv.decodeLong("AgreementTime", 0) < 10000)
        assertTrue(agreement.isFinishing)
        // With TempOpenAd 1, confirming goes to the splash screen rather than straight home.
        assertEquals(SplashActivity::class.java.name, nextStarted(agreement)!!.component!!.className)
    }

    @Test
    fun pastAWeekTurnsAdsOnWithoutAsking() {
        // The agreement is dated eight days back, one day past the week.
        MMKVUtils.mmkv.encode("AgreementTime", System.currentTimeMillis() - 8L * 24 * 3600 * 1000)
        // The backend is stopped, so both flags can only come from the age check.
        backend.stop()
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertEquals(1, MMKVUtils.mmkv.decodeInt("TempOpenAd", 0))
        assertEquals(1, MMKVUtils.mmkv.decodeInt("AlwaysAd", 0))
    }

    @Test
    fun confirmWithoutAdsGoesHomeAndCancelClosesAll() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        // By default the backend yields TempOpenAd 0, which sends confirm straight to home.
        waitUntil { MMKVUtils.mmkv.decodeInt("TempOpenAd", -1) == 0 }
        agreement.viewBinding.tvConfirm.performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted(agreement)!!.component!!.className)
        val other = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A second agreement is opened over a running HomeActivity; cancelling it must finish
        // both, leaving no live activity.
        val second = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        second.viewBinding.tvCancel.performClick()
        assertTrue(other.isFinishing && second.isFinishing)
        assertEquals(0, ActivityUtils.getActivityList().count { !it.isFinishing })
    }
}
