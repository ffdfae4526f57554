/*
 * Robolectric tests drive the watermark-removal flow: the home button opens the link screen, a
 * submitted link is parsed, a banner and an interstitial ad show, the parsed url goes to the
 * preview screen, and the preview saves the video to the gallery and then opens an ad screen.
 * Parsing, downloads and ad loads finish later, so the tests poll with waitUntil rather than
 * assert straight after a click.
 */
package com.welrorio.videoeditor

import android.content.Intent
import android.provider.MediaStore
import com.google.gson.Gson
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.http.MyRemoteDataSource
import com.welrorio.videoeditor.model.InpaintModel
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.ui.home.InpaintViewModel
import com.welrorio.videoeditor.ui.home.InpaintActivity
import com.welrorio.videoeditor.ui.home.PreviewActivity
import com.welrorio.videoeditor.ui.home.SuccessInsAdActivity
import com.welrorio.videoeditor.utils.MMKVUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WatermarkTest {
    /**
     * JUnit makes an instance per test, so each test gets its own backend and mock server, and
     * stop() shuts both down.
     */
    private val backend = startBackend()
    private val web = MockWebServer()
    /**
     * Read before any test blanks it, so stop() can restore the interstitial code id for the next
     * test.
     */
    private val insertId = SuperAdUtils.TTInsertVideo

    @After
    fun stop() {
        backend.stop()
        web.shutdown()
        SuperAdUtils.TTInsertVideo = insertId
    }

    /**
     * Runs the link screen through create, start and resume, types the link and taps convert; the
     * activity is returned so callers can wait for its toasts, dialogs or started screens.
     */
    private fun parse(link: String): InpaintActivity {
        val inpaint = Robolectric.buildActivity(InpaintActivity::class.java).setup().get()
        inpaint.viewBinding.etUrl.setText(link)
        inpaint.viewBinding.btTran.performClick()
        return inpaint
    }

    @Test
    fun homeOpensRemovalWhichParsesThenShowsAdThenPreview() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.viewBinding.btInpaint.performClick()
        assertEquals(InpaintActivity::class.java.name, nextStarted(home)!!.component!!.className)
        // The video src is relative, so the preview must receive it resolved against the page, as
        // web.url("/cat.mp4").
        web.enqueue(MockResponse().setBody("<html><title>Cat</title><video src=\"/cat.mp4\"></video></html>"))
        val inpaint = parse(web.url("/share/1").toString())
        idle()
        assertEquals(1, inpaint.viewBinding.mExpressContainer.childCount)
        // The preview starts only after closeAd() dismisses the interstitial dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        closeAd()
        waitUntil { shadowOf(inpaint).peekNextStartedActivity() != null }
        val preview = nextStarted(inpaint)!!
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(web.url("/cat.mp4").toString(), preview.getStringExtra("videoUrl"))
    }

    @Test
    fun parseWithoutVideosToastsAndAFailedAdStillOpensThePreview() {
        // Points the app's API base at the mock server, so the JSON replies queued here serve as
        // parse results.
        System.setProperty("videoeditor.api", web.url("/").toString())
        web.enqueue(MockResponse().setBody("""{"code":200,"data":{"title":"Cat","videos":[]}}"""))
        val inpaint = parse("http://example.com/video/1")
        waitUntil { ShadowToast.getTextOfLatestToast() == "未解析到视频" }
        assertNull(ShadowDialog.getLatestDialog())
        // A blank interstitial code id makes the ad fail; the parse must still reach the preview
        // without any dialog.
        SuperAdUtils.TTInsertVideo = ""
        web.enqueue(MockResponse().setBody("""{"code":200,"data":{"title":"Cat","videos":[{"url":"http://v/cat.mp4"}]}}"""))
        inpaint.viewBinding.btTran.performClick()
        waitUntil { shadowOf(inpaint).peekNextStartedActivity() != null }
        assertEquals("http://v/cat.mp4", nextStarted(inpaint)!!.getStringExtra("videoUrl"))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun genericRequestDataReadsIntoAModel() {
        web.enqueue(MockResponse().setBody("""{"code":200,"data":{"videos":[{"url":"v.mp4"}]}}"""))
        var url: String? = null
        // onSuccess must receive a string that Gson reads into InpaintModel, with videos[0].url
        // taken from the reply's data; url is polled because the callback comes later.
        MyRemoteDataSource(InpaintViewModel()).enqueue({ httpGet(web.url("/any").toString(), mapOf()) }) {
            onSuccess { url = Gson().fromJson(it, InpaintModel::class.java).videos[0].url }
        }
        waitUntil { url != null }
        assertEquals("v.mp4", url)
    }

    @Test
    fun shortLinkOrBadServerCodeToasts() {
        // The short link is refused before any request: the toast is read at once, with no wait.
        val inpaint = parse("http://a.b")
        assertEquals("请输入链接地址!", ShadowToast.getTextOfLatestToast())
        // The expected toast is the parse service's own message, not an app string.
        web.enqueue(MockResponse().setBody("<html><title>No video</title></html>"))
        inpaint.viewBinding.etUrl.setText(web.url("/share/2").toString())
        inpaint.viewBinding.btTran.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "no video found in the page" }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun unreachableServerToastsTheLocalFailure() {
        // With the backend stopped the request cannot connect, and the toast carries the error,
        // which names the loopback address.
        backend.stop()
        parse("http://example.com/video/123")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
    }

    @Test
    fun previewSavesToTheGalleryThenShowsTheAdScreen() {
        // The bytes 0, 1, …, 127, -128, … up to 4096 of them form the downloaded body; their
        // content is not checked.
        web.enqueue(MockResponse().setBody(Buffer().write(ByteArray(4096) { it.toByte() })))
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java)
            .putExtra("videoUrl", web.url("/cat.mp4").toString())
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        assertEquals(1, preview.viewBinding.mExpressContainer.childCount)
        preview.viewBinding.btTran.performClick()
        // The button is disabled and a dialog is shown at the tap itself, before the download
        // ends.
        assertFalse(preview.viewBinding.btTran.isClickable)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { toastText() == "保存成功" }
        // single() fails unless exactly one row was inserted, and that row must go to the external
        // video collection.
        val insert = shadowOf(preview.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        waitUntil { shadowOf(preview).peekNextStartedActivity() != null }
        assertEquals(SuccessInsAdActivity::class.java.name, nextStarted(preview)!!.component!!.className)
    }

    @Test
    fun failedDownloadToastsAndTheButtonWorksAgain() {
        web.enqueue(MockResponse().setResponseCode(404))
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java)
            .putExtra("videoUrl", web.url("/gone.mp4").toString())
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        preview.viewBinding.btTran.performClick()
        waitUntil { toastText()?.startsWith("保存失败") == true }
        // After the failure the button accepts taps again and the dialog is dismissed.
        waitUntil { preview.viewBinding.btTran.isClickable }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun adScreenClosesAfterItsAdAndOpensOnReturnToForeground() {
        val ad = Robolectric.buildActivity(SuccessInsAdActivity::class.java).setup()
        idle()
        closeAd()
        waitUntil { ad.get().isFinishing }
        ad.pause().stop().destroy()
        // With a blank code id the ad screen finishes by itself once the looper is idle.
        SuperAdUtils.TTInsertVideo = ""
        val failed = Robolectric.buildActivity(SuccessInsAdActivity::class.java).setup()
        idle()
        assertTrue(failed.get().isFinishing)
        failed.pause().stop().destroy()
        MMKVUtils.mmkv.encode("TempOpenAd", 1)
        // only the screen that comes to the front opens the ad, not the one under it
        Robolectric.buildActivity(InpaintActivity::class.java).setup()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // utilcode counts started activities in a static that earlier tests leave behind
        val tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        // At a count of 1, home.stop() takes it to 0, which utilcode treats as going to the
        // background, so the start and resume that follow count as a return to the foreground.
        tracker.javaClass.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(tracker, 1)
        home.pause().stop()
        home.start().resume()
        idle()
        assertEquals(SuccessInsAdActivity::class.java.name, nextStarted(home.get())!!.component!!.className)
        assertNull(nextStarted(home.get()))
    }
}
