/*
 * Drives the preview controls of VideoClipsActivity: play, undo and redo, mute, full screen, the
 * seek bar and frame saving. openEditor builds the activity and appends a 3000 ms asset to the
 * editor that EditorHolder holds. With draft set, it saves the project and starts a second
 * activity in start mode 2 with the saved project id, so controls also run on reloaded state.
 * Buttons are pressed through click(), which idles the looper after each click, and playback is
 * advanced with pass(). The editor and time getters read the holder on every use.
 */
package com.welrorio.videoeditor

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset
import com.huawei.hms.videoeditor.sdk.lane.HVELane
import com.huawei.hms.videoeditor.ui.common.EditorHolder
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class PlayControlsTest {
    private val editor get() = EditorHolder.getInstance().editor
    private val time get() = editor.timeLine.currentTime

    /** The editor on a new project with a 3 s asset, or on it kept as a draft (start mode 2). */
    private fun openEditor(draft: Boolean = false): VideoClipsActivity {
        val activity = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()
        // The asset is appended after setup, once the activity has created the editor and its
        // timeline.
        editor.timeLine.appendLane(HVELane()).appendAsset(HVEAsset("a.mp4", 0, 3000))
        if (!draft) return activity
        editor.saveProject()
        val intent = Intent(activity, VideoClipsActivity::class.java).putExtra("startMode", 2).putExtra("draftId", editor.projectId)
        return Robolectric.buildActivity(VideoClipsActivity::class.java, intent).setup().get()
    }

    /**
     * Returns performClick's result, after running what the click posted.
     */
    private fun VideoClipsActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playPauseUndoRedoMuteAndFullScreen() {
        val a = openEditor()
        a.click(R.id.play)
        pass(400)
        a.click(R.id.play)
        val paused = time
        pass(400)
        // Playing for 400 ms and pausing leaves 440 ms, because each start moves 40 ms at once.
        // Once paused, the time does not move over the next 400 ms, and the label shows whole
        // seconds of 440 and 3000 ms.
        assertEquals(440L, paused)
        assertEquals(paused, time)
        assertEquals("00:00/00:03", a.findViewById<TextView>(R.id.time).text.toString())
        a.click(R.id.play)
        assertEquals(paused + 40, time)
        pass(4000)
        // Playback stops at the 3000 ms end and unselects play; starting again from the end
        // restarts at 0 and moves to 40 ms.
        assertEquals(3000L, time)
        assertFalse(a.findViewById<View>(R.id.play).isSelected)
        a.click(R.id.play)
        assertEquals(40L, time)

        // A history point is recorded before a lane is added, so undo leaves 1 lane and redo
        // brings back 2. A second redo has nothing to redo, and two undos run past the start; the
        // expected toasts keep their spaces.
        editor.historyManager.record(R.string.edit, "")
        editor.timeLine.appendLane(HVELane())
        a.click(R.id.undo)
        assertEquals(" 撤销 编辑" to 1, toastText() to editor.timeLine.lanes.size)
        a.click(R.id.redo)
        assertEquals(" 重做 编辑" to 2, toastText() to editor.timeLine.lanes.size)
        a.click(R.id.redo)
        assertEquals("没有可重做的操作", toastText())
        a.click(R.id.undo)
        a.click(R.id.undo)
        assertEquals(" 没有可撤销的操作 ", toastText())
        val kept = editor
        // Undo with no editor in the holder must not throw; the editor is put back for the rest of
        // the test.
        EditorHolder.getInstance().editor = null
        a.click(R.id.undo)
        EditorHolder.getInstance().editor = kept

        val muteLock = ViewModelProvider(a)[EditPreviewViewModel::class.java].muteLockState
        // While the mute lock is true, mute does nothing; once it is false, mute turns global mute
        // on and selects the button.
        muteLock.value = true
        a.click(R.id.mute)
        assertFalse(editor.isGlobalMute)
        muteLock.value = false
        a.click(R.id.mute)
        assertTrue(editor.isGlobalMute && a.findViewById<View>(R.id.mute).isSelected)

        a.click(R.id.full_screen)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.full_screen_control).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.play_control).visibility)
        // Full screen swaps the two control bars and sets the status bar colour.
        assertEquals(0xFF181818.toInt(), a.window.statusBarColor)
    }

    @Test
    fun fullScreenPlaySeekAndEdit() {
        val a = openEditor(draft = true)
        a.click(R.id.full_screen)
        a.click(R.id.full_screen_play)
        assertTrue(a.findViewById<View>(R.id.full_screen_play).isSelected)
        // On the reloaded draft, the first full-screen play moves to 40 ms just as on a new
        // project.
        assertEquals(40L, time)
        val bar = a.findViewById<SeekBar>(R.id.seek_bar)
        val drag = shadowOf(bar).onSeekBarChangeListener
        // A drag starts tracking, then reports a user change to 2000; this seeks there and stops
        // playback, and the bar's max equals the 3000 ms length.
        drag.onStartTrackingTouch(bar)
        drag.onProgressChanged(bar, 2000, true)
        pass(400)
        assertEquals(2000L, time)
        assertFalse(a.findViewById<View>(R.id.full_screen_play).isSelected)
        assertEquals(3000 to "00:02", bar.max to a.findViewById<TextView>(R.id.current_time).text.toString())
        a.click(R.id.full_screen_play)
        a.click(R.id.edit)
        pass(400)
        // Playing and then pressing edit ends at 2040 ms, 40 ms past the seek. The same steps on a
        // new project below end at 440 ms, 400 ms further on. In both cases edit returns to the
        // normal controls.
        assertEquals(2040L, time)
        assertEquals(View.GONE, a.findViewById<View>(R.id.full_screen_control).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.play_control).visibility)

        val b = openEditor()
        b.click(R.id.full_screen)
        b.click(R.id.full_screen_play)
        b.click(R.id.edit)
        pass(400)
        assertEquals(440L, time)
        assertEquals(View.GONE, b.findViewById<View>(R.id.full_screen_control).visibility)
        // After leaving full screen on the new project, the status bar takes this second colour.
        assertEquals(0xFF202020.toInt(), b.window.statusBarColor)
    }

    @Test
    fun savedFrameIsAPictureAndAFolderThatCantBeMadeToasts() {
        val a = openEditor()
        a.click(R.id.save_frame)
        // The toast is polled for, not read once, because saving finishes after the click returns.
        waitUntil { toastText() == "画面已保存到相册" }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VideoEditor")
        val picture = folder.listFiles()!!.single()
        assertTrue(picture.name.endsWith(".png") && picture.length() > 0)
        // Exactly one PNG is written into the VideoEditor folder under Pictures, and only its path
        // is passed to the media scanner.
        assertEquals(setOf(picture.path), ShadowMediaScannerConnection.getSavedPaths())
        folder.deleteRecursively()
        // A plain file with the folder's name makes the folder impossible to create, so the second
        // save must toast instead of writing.
        folder.writeText("")
        a.click(R.id.save_frame)
        waitUntil { toastText() == "无法创建图片文件夹" }
    }
}
