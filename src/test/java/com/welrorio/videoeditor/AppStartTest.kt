/*
 * Robolectric tests of app start: the launcher entry, the splash-ad path and the direct path home.
 * They run on a fixed 360x640 dp mdpi screen with native graphics, so the first screen can be
 * drawn into a PNG.
 */
package com.welrorio.videoeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ui.SplashActivity
import com.welrorio.videoeditor.ui.dialog.AgreementActivity
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.utils.MMKVUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppStartTest {
    /** The README's start: the launcher as Android starts it, then a picture of the screen it shows. */
    @Test
    fun launcherShowsAgreementFirst() {
        val backend = startBackend()
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry, just as the system would start the
        // app.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = nextStarted(splash)!!
        assertEquals(AgreementActivity::class.java.name, next.component!!.className)
        val shown = Robolectric.buildActivity(AgreementActivity::class.java, next).setup().visible().get()
        // The test waits until the config has been stored, so the picture shows the settled
        // screen.
        waitUntil { MMKVUtils.mmkv.decodeInt("TempOpenAd", -1) == 0 }
        val root = shown.window.decorView
        // The bitmap takes the decor view's laid-out size, 360x640 px at mdpi.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        // A quality of 100 is ignored for PNG, which is lossless.
        File("target/screenshots/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.stop()
    }

    @Test
    fun agreedWithAdsShowsSplashAdThenHome() {
        MMKVUtils.mmkv.encode("Agreement", true)
        // With the agreement accepted and TempOpenAd 1, the splash loads an ad instead of going
        // home at once.
        MMKVUtils.mmkv.encode("TempOpenAd", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // The ad view sits in the container, and home has not started yet.
        assertEquals(1, splash.viewBinding.mSplashContainer.childCount)
        assertNull(nextStarted(splash))
        // Advancing the main looper by 3 s lets the splash's delayed move to home run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        // a splash ad that fails to load goes home too
        val splashId = SuperAdUtils.TTSplashId
        // An empty slot id makes the ad load fail. It is restored before the assertion, so a
        // failing check cannot leave it empty for later tests.
        SuperAdUtils.TTSplashId = ""
        val failed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        SuperAdUtils.TTSplashId = splashId
        assertEquals(HomeActivity::class.java.name, nextStarted(failed)!!.component!!.className)
    }

    @Test
    fun agreedWithoutAdsGoesHome() {
        MMKVUtils.mmkv.encode("Agreement", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no TempOpenAd stored, the splash goes home immediately and finishes itself.
        assertEquals(HomeActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertEquals(true, splash.isFinishing)
    }
}
