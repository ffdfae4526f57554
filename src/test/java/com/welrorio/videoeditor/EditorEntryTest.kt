/*
 * Robolectric tests of the ways into the editor: a new video from home, drafts from the works
 * screen, the VIP reward unlock, and the license check. editAndLeave builds VideoClipsActivity
 * from an intent, may add a 3-second text on a new lane, and takes the activity through pause,
 * stop and destroy. The tests check the resulting drafts through MediaApplication's draft list.
 * The license tests point the editor at a URL through the videoeditor.licenseUrl property, which
 * clear removes after each test.
 */
package com.welrorio.videoeditor

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset
import com.huawei.hms.videoeditor.sdk.lane.HVELane
import com.huawei.hms.videoeditor.ui.AppLicenseManager
import com.huawei.hms.videoeditor.ui.LicenseDialogActivity
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.common.EditorHolder
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.welrorio.videoeditor.ui.dialog.DeleteVideoActivity
import com.welrorio.videoeditor.ui.dialog.UpdateVipActivity
import com.welrorio.videoeditor.ui.home.HomeActivity
import com.welrorio.videoeditor.ui.my.MyPhotosActivity
import com.welrorio.videoeditor.utils.MMKVUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EditorEntryTest {
    @After
    fun clear() {
        // Clearing the property keeps one test's license URL out of the next test.
        System.clearProperty("videoeditor.licenseUrl")
    }

    /** Opens the editor as the intent says, adds a text and leaves, which keeps a draft. */
    private fun editAndLeave(intent: Intent, text: String?): VideoClipsActivity {
        val editor = Robolectric.buildActivity(VideoClipsActivity::class.java, intent).setup()
        // The text spans 0 to 3000 ms; a null text leaves the timeline empty.
        text?.let { EditorHolder.getInstance().timeLine!!.appendLane(HVELane()).appendAsset(HVEWordAsset(it, 0, 3000)) }
        // Leaving through these lifecycle steps is what saves the draft.
        editor.pause().stop().destroy()
        return editor.get()
    }

    private fun editorIntent(from: android.app.Activity): Intent {
        // Also asserts that the started intent targets the editor.
        val intent = nextStarted(from)!!
        assertEquals(VideoClipsActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun newProjectIsKeptAsADraftAndOpensAgain() {
        // A VIP_DATE of today in yyyy-MM-dd form makes the new-video button open the editor;
        // without it, the button opens UpdateVipActivity, as vipUnlockTakesARewardVideo shows.
        MMKVUtils.mmkv.encode("VIP_DATE", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.viewBinding.btNewVideo.performClick()
        editAndLeave(editorIntent(home), null)
        // Leaving an empty project keeps no draft.
        assertTrue(MediaApplication.getInstance().draftList.isEmpty())
        home.viewBinding.btNewVideo.performClick()
        editAndLeave(editorIntent(home), "第一个视频")
        val draft = MediaApplication.getInstance().draftList.single()
        // The saved draft has a non-empty cover image.
        assertTrue(File(draft.draftCoverPath).length() > 0)
        // Mode 2 with a draftId reopens that draft.
        val reopened = Intent(home, VideoClipsActivity::class.java).putExtra("startMode", 2).putExtra("draftId", draft.draftId)
        Robolectric.buildActivity(VideoClipsActivity::class.java, reopened).setup()
        // The reopened timeline has exactly the one lane and text saved before.
        val word = EditorHolder.getInstance().timeLine!!.lanes.single().assets.single() as HVEWordAsset
        assertEquals("第一个视频", word.text)
    }

    @Test
    fun myWorksListsOpensAndDeletesDrafts() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.viewBinding.btMyWorks.performClick()
        val worksIntent = nextStarted(home)!!
        // The works screen is first opened while there are no drafts.
        val empty = Robolectric.buildActivity(MyPhotosActivity::class.java, worksIntent).setup().get()
        idle()
        val emptyList = empty.viewBinding.recyclerView
        assertEquals("暂无作品", (emptyList.adapter as BaseQuickAdapter<*, *>).emptyLayout!!.getChildAt(0).let { (it as TextView).text })
        editAndLeave(Intent(home, VideoClipsActivity::class.java), "旅行")
        editAndLeave(Intent(home, VideoClipsActivity::class.java), "生日")
        val works = Robolectric.buildActivity(MyPhotosActivity::class.java, worksIntent).setup().get()
        idle()
        val grid = works.viewBinding.recyclerView
        // The works screen shows one express ad in its container.
        assertEquals(1, works.viewBinding.mExpressContainer.childCount)
        // Two drafts give two grid cells.
        assertEquals(2, grid.childCount)
        // The first draft in the list is shown in the first cell.
        val first = MediaApplication.getInstance().draftList[0]
        assertEquals(first.draftName, grid.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        grid.getChildAt(0).findViewById<android.view.View>(R.id.iv_image).performClick()
        val open = editorIntent(works)
        assertEquals(2, open.getIntExtra("startMode", 0))
        assertEquals(first.draftId, open.getStringExtra("draftId"))
        // With ads off, delete removes the draft at once.
        grid.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        assertEquals(1, MediaApplication.getInstance().draftList.size)
        idle()
        // Idling lets the adapter drop the deleted row.
        assertEquals(1, grid.adapter!!.itemCount)

        // With TempOpenAd 1, delete first asks for confirmation through DeleteVideoActivity,
        // started for a result.
        MMKVUtils.mmkv.encode("TempOpenAd", 1)
        grid.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        val ask = shadowOf(works).nextStartedActivityForResult
        assertEquals(DeleteVideoActivity::class.java.name, ask.intent.component!!.className)
        val dialog = Robolectric.buildActivity(DeleteVideoActivity::class.java, ask.intent).setup().get()
        dialog.viewBinding.tvCancel.performClick()
        // The cancel result is handed back to the works screen, and the draft stays.
        shadowOf(works).receiveResult(ask.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        assertEquals(1, MediaApplication.getInstance().draftList.size)
        val confirm = Robolectric.buildActivity(DeleteVideoActivity::class.java, ask.intent).setup().get()
        confirm.viewBinding.tvConfirm.performClick()
        shadowOf(works).receiveResult(ask.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        // The confirm result deletes the last draft.
        assertTrue(MediaApplication.getInstance().draftList.isEmpty())
    }

    @Test
    fun vipUnlockTakesARewardVideo() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Without a VIP_DATE for today, a new video leads to the VIP screen.
        home.viewBinding.btNewVideo.performClick()
        val vipIntent = nextStarted(home)!!
        assertEquals(UpdateVipActivity::class.java.name, vipIntent.component!!.className)
        val closed = Robolectric.buildActivity(UpdateVipActivity::class.java, vipIntent).setup().get()
        closed.viewBinding.ivClose.performClick()
        assertTrue(closed.isFinishing)
        val vip = Robolectric.buildActivity(UpdateVipActivity::class.java, vipIntent).setup().get()
        vip.viewBinding.btUpdate.performClick()
        idle()
        // The VIP screen stays open while the reward video plays.
        assertFalse(vip.isFinishing)
        // After the ad closes, VIP_DATE holds today and the VIP screen finishes.
        closeAd()
        assertEquals(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")), MMKVUtils.mmkv.decodeString("VIP_DATE"))
        assertTrue(vip.isFinishing)
        // The unlock then opens the editor in mode 1.
        assertEquals(1, editorIntent(vip).getIntExtra("startMode", 0))
    }

    @Test
    fun licenceRefusalShowsTheMappedMessage() {
        val backend = startBackend()
        // The backend answers the license check with a refusal.
        System.setProperty("videoeditor.licenseUrl", backend.url())
        val editor = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()
        // The check runs asynchronously, so the test waits for a started activity.
        waitUntil { shadowOf(editor).peekNextStartedActivity() != null }
        val intent = nextStarted(editor)!!
        assertEquals(LicenseDialogActivity::class.java.name, intent.component!!.className)
        // The refusal's code 10103 reaches the dialog and is shown as the license_refused string.
        assertEquals("10103", intent.getStringExtra("errorCode"))
        val dialog = Robolectric.buildActivity(LicenseDialogActivity::class.java, intent).setup().get()
        // The message is the first child of the content view's first child.
        assertEquals(editor.getString(R.string.license_refused), ((dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
        backend.stop()
    }

    @Test
    fun otherCodesRetryAndAnEmptyUrlChecksNothing() {
        // Nothing normally listens on port 1 of the loopback address, so the check fails to
        // connect.
        System.setProperty("videoeditor.licenseUrl", "http://127.0.0.1:1/")
        Robolectric.buildActivity(VideoClipsActivity::class.java).setup()
        // Reflection reads the private handler that schedules a retry.
        val handler = AppLicenseManager::class.java.getDeclaredField("handler").apply { isAccessible = true }
        // The test waits for the retry log line and for the handler to exist.
        waitUntil { ShadowLog.getLogsForTag("AppLicenseManager").any { it.msg == "checkLicense again" } && handler.get(AppLicenseManager.getInstance()) != null }
        // A retry is queued on the handler's looper.
        assertNotNull(shadowOf((handler.get(AppLicenseManager.getInstance()) as android.os.Handler).looper).nextScheduledTaskTime)
        ShadowLog.clear()
        // With an empty URL, no check is made.
        System.setProperty("videoeditor.licenseUrl", "")
        val editor = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()
        // The sleep gives any background check time to log before the assertions.
        Thread.sleep(200)
        // The only log line is the empty-URL message.
        assertEquals(listOf("license url is empty"), ShadowLog.getLogsForTag("AppLicenseManager").map { it.msg })
        // No license dialog is started.
        assertEquals(null, nextStarted(editor))
    }
}
