/*
 * Robolectric tests of the music and sound-effect panels of VideoClipsActivity, with a fresh
 * activity for each test. open taps a menu item and returns the panel's list once three rows
 * exist. downloadSelectUse then walks row 1 through download, selection and use, checks the single
 * audio asset on the timeline, and undoes it. The music test also makes one download fail through
 * the videoeditor.materials property, and the sound-effect test counts download calls through a
 * delegating listener.
 */
package com.welrorio.videoeditor

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.videoeditor.sdk.asset.HVEAudioAsset
import com.huawei.hms.videoeditor.sdk.history.HistoryCallback
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.common.EditorHolder
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.SoundEffectFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class AudioPanelsTest {
    private val activity = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()

    /** Opens the panel from its menu item and waits for its three rows. */
    private fun open(menuItem: Int): RecyclerView {
        // Idling first lets the menu list lay out its rows, so the item's holder exists.
        idle()
        activity.findViewById<RecyclerView>(R.id.menu_list).findViewHolderForAdapterPosition(menuItem)!!.itemView.performClick()
        // The opened panel is the container's first child.
        val list = activity.findViewById<android.view.ViewGroup>(R.id.menu_panel_container).getChildAt(0) as RecyclerView
        // The rows load asynchronously, so the test waits for all three.
        waitUntil { list.childCount == 3 }
        return list
    }

    /**
     * An id of 0 means the row view itself; any other id looks up a child of the row.
     */
    private fun RecyclerView.view(row: Int, id: Int = 0): View =
        findViewHolderForAdapterPosition(row)!!.itemView.let { if (id == 0) it else it.findViewById(id) }

    /** Row 1 lists no download URL: taps it, waits for its download, selects it and uses it at 1 s. */
    private fun downloadSelectUse(list: RecyclerView, seconds: Long, afterTap: () -> Unit = {}) {
        // The first tap starts the download, and the progress layout shows at once.
        list.view(1).performClick()
        assertEquals(View.VISIBLE, list.view(1, R.id.music_download_progress_layout).visibility)
        // afterTap runs while the download is still in flight.
        afterTap()
        // The use label appears once the download has finished.
        waitUntil { list.view(1, R.id.music_use_tv).visibility == View.VISIBLE }
        // A second tap on the downloaded row selects it.
        list.view(1).performClick()
        idle()
        assertEquals(View.VISIBLE, list.view(1, R.id.audio_column_view).visibility)
        // Only the selected row shows the audio column.
        assertEquals(View.GONE, list.view(0, R.id.audio_column_view).visibility)
        val editor = EditorHolder.getInstance().editor
        // Moving the playhead to 1000 ms makes the asset start there.
        editor.refresh(1000)
        list.view(1, R.id.music_use_tv).performClick()
        val audio = editor.timeLine.lanes.single().assets.single() as HVEAudioAsset
        // The asset spans the playhead plus the clip length; for example, 4 s gives 1000 to 5000
        // ms.
        assertEquals(listOf(1000L, 1000 + seconds * 1000), listOf(audio.startTime, audio.endTime))
        assertTrue(File(audio.path).isFile)
        // The callbacks are left empty; the lane check after them is what proves the undo worked.
        editor.historyManager.undo(object : HistoryCallback {
            override fun onFailed() {}
            override fun success(messageId: Int, message: String?) {}
        })
        assertTrue(editor.timeLine.lanes.isEmpty())
    }

    @Test
    fun musicPanelListsDownloadsSelectsAndUses() {
        // Menu item 5 opens music and 6 opens sound effects.
        val list = open(5)
        assertEquals("轻快", (list.view(0, R.id.music_name_tv) as TextView).text.toString())
        // A 3 s clip shows as mm:ss, that is, 00:03.
        assertEquals("00:03", (list.view(0, R.id.local_duration_tv) as TextView).text.toString())
        // The icon loads asynchronously and counts as loaded once it is a BitmapDrawable.
        waitUntil { (list.view(0, R.id.music_icon) as ImageView).drawable is BitmapDrawable }
        // a failed download shows the download icon again, without the progress, on the same row view
        list.itemAnimator = null
        // The property is cleared in finally, so a timeout cannot leak it into later steps.
        System.setProperty("videoeditor.materials", "missing")
        try {
            list.view(1).performClick()
            waitUntil { list.view(1, R.id.music_download_icon).visibility == View.VISIBLE }
        } finally {
            System.clearProperty("videoeditor.materials")
        }
        assertEquals(View.GONE, list.view(1, R.id.music_download_progress_layout).visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        downloadSelectUse(list, 4)
    }

    @Test
    fun soundEffectPanelIgnoresASecondTapWhileDownloading() {
        val list = open(6)
        // The sound-effect panel is the single child fragment of MenuFragment.
        val panel = activity.supportFragmentManager.fragments.first { it is MenuFragment }.childFragmentManager.fragments.single() as SoundEffectFragment
        assertEquals("铃声", (list.view(1, R.id.music_name_tv) as TextView).text.toString())
        var downloads = 0
        (list.adapter as SoundEffectAdapter).setActionListener(object : SoundEffectAdapter.SoundEffectActionListener by panel {
            override fun onDownload(currentPosition: Int, realPosition: Int) {
                downloads++
                panel.onDownload(currentPosition, realPosition)
            }
        })
        downloadSelectUse(list, 1) {
            // The extra tap comes one clock second after the first while row 1 is still
            // downloading, and it must not call onDownload again.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            list.view(1).performClick()
            assertEquals(1, downloads)
        }
    }
}
