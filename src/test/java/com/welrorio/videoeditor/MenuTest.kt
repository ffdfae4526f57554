/*
 * Exercises the editor's bottom menu in a VideoClipsActivity run under Robolectric. open() builds
 * the activity before each test, and item() scrolls the menu list to a position and lets layout
 * run before returning that row. Results are read back from the timeline that EditorHolder shares
 * with the activity, or from the panels the menu opens as its child fragments. Timed and
 * background work is advanced with pass() or awaited with waitUntil(), so assertions only read
 * state after the main looper has run.
 */
package com.welrorio.videoeditor

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.videoeditor.sdk.asset.HVEStickerAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect
import com.huawei.hms.videoeditor.sdk.lane.HVELane
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.common.EditorHolder
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.AudioCutFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditConstants
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuBean
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import androidx.lifecycle.ViewModelProvider

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var activity: VideoClipsActivity
    /**
     * Read through the holder on every use instead of being cached; the !! fails the test with a
     * null-pointer error if the holder has no timeline.
     */
    private val timeLine get() = EditorHolder.getInstance().timeLine!!
    /**
     * first{} throws if the activity holds no MenuFragment; the fragment is looked up again on
     * each access.
     */
    private val menu get() = activity.supportFragmentManager.fragments.first { it is MenuFragment }
    /**
     * An empty list means no panel is open.
     */
    private val panels get() = menu.childFragmentManager.fragments

    @Before
    fun open() {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // the tasks those steps posted on the main looper.
        activity = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()
        idle()
    }

    /**
     * Moves the paused main looper's clock forward by the given milliseconds and runs every task
     * due in that window; for example, pass(600) runs posts delayed up to 600 ms.
     */
    private fun pass(time: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time))

    private fun item(position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.menu_list)
        // scrollToPosition only requests a layout, so the 600 ms pass lets it run; without that
        // the holder below can be missing and !! fails the test.
        list.scrollToPosition(position)
        pass(600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A tap in the middle of the preview, where new texts and stickers sit. */
    private fun tapPreview() {
        // The last child of the play container is taken as the touch overlay lying over the
        // preview.
        val overlay = activity.findViewById<ViewGroup>(R.id.play_container).let { it.getChildAt(it.childCount - 1) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same centre point, both at time 0, make a tap rather than a
            // drag.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, overlay.width / 2f, overlay.height / 2f, 0))
        }
        idle()
    }

    @Test
    fun itemsOpenTheirPanelsAndDisabledOnesAreDimmedAndInert() {
        // With nothing selected, this entry is dimmed to alpha 0.45, and clicking it opens no
        // panel.
        val delete = item(7)
        assertEquals(0.45f, delete.findViewById<View>(R.id.iv_icon).alpha)
        delete.performClick()
        assertTrue(panels.isEmpty())
        // This entry opens AudioCutFragment as the only panel, and a back press removes it again.
        item(5).performClick()
        assertTrue(panels.single() is AudioCutFragment)
        activity.onBackPressed()
        assertTrue(panels.isEmpty())
        // Both beans name a resource that doesn't exist, one with an unknown icon and one with a
        // known one; each row must still bind and show the fallback label "无" instead of failing.
        val beans = listOf(EditMenuBean(0, "no_such_name", "no_such_icon"), EditMenuBean(1, "no_such_name", "ic_back"))
        val adapter = MenuAdapter(activity, beans, R.layout.item_edit_menu, false)
        for (position in beans.indices) {
            // A fresh holder for each position, with a throwaway FrameLayout as parent, so binding
            // is checked without a RecyclerView.
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            adapter.onBindViewHolder(holder, position)
            assertEquals("无", holder.getView<TextView>(R.id.tv_name).text.toString())
        }
    }

    @Test
    fun addTextCreatesTheDefaultWordAndOpensItsPanel() {
        // Robolectric reports the window as not visible, and layout transitions run only in a visible one.
        val attachInfo = ReflectionHelpers.getField<Any>(activity.findViewById(R.id.menu_layout), "mAttachInfo")
        // The field is set on the attach info that the menu layout shares with its window, so the
        // transition run by the add-text entry can finish.
        ReflectionHelpers.setField(attachInfo, "mWindowVisibility", View.VISIBLE)
        item(0).performClick()
        // The 1000 ms pass lets the transition and the word creation finish before the timeline is
        // read.
        pass(1000)
        // single() on lanes and on assets asserts the click added exactly one lane holding exactly
        // one word.
        val word = timeLine.lanes.single().assets.single() as HVEWordAsset
        assertEquals(MaterialEditConstants.DEFAULT_WORD, word.text)
        assertTrue(panels.single() is EditPanelFragment)
    }

    @Test
    fun selectingOnThePreviewSwitchesTheMenuAndDeleteRemovesIt() {
        // The word spans 0–3000 ms on a new lane, so the tap at the preview's centre lands on it.
        val word = timeLine.appendLane(HVELane()).appendAsset(HVEWordAsset("你好", 0, 3000))
        // The audio panel is opened first so the test can see that selecting on the preview closes
        // it.
        item(5).performClick()
        tapPreview()
        assertTrue(panels.isEmpty())
        // Once the word is selected, entry 2 is at full alpha; after delete removes the word,
        // delete is dimmed to 0.45 again.
        assertEquals(1f, item(2).findViewById<View>(R.id.iv_icon).alpha)
        item(7).performClick()
        idle()
        assertFalse(word in timeLine.lanes.single().assets)
        assertEquals(0.45f, item(7).findViewById<View>(R.id.iv_icon).alpha)
    }

    @Test
    fun templateTextGoesToItsSlotAndAnOutOfRangeSlotIsIgnored() {
        // This entry adds a template with two text slots; new text goes into the slot that
        // EditPreviewViewModel.templateTextIndex names, and here that is the first slot.
        item(1).performClick()
        val template = timeLine.lanes.single().assets.single() as HVEWordAsset
        val texts = ViewModelProvider(activity)[MaterialEditViewModel::class.java]
        texts.setTextLiveData("旅行日记")
        idle()
        assertEquals(listOf("旅行日记", "副标题"), template.allTextInTemplate)
        // Index 2 is past the second and last slot, so the next text is dropped and both slots
        // keep their values.
        ViewModelProvider(activity)[com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel::class.java].templateTextIndex = 2
        texts.setTextLiveData("第三行")
        idle()
        assertEquals(listOf("旅行日记", "副标题"), template.allTextInTemplate)
    }

    @Test
    fun effectsReplayWithinTheContentOrJumpPastIt() {
        item(4).performClick()
        // The effect is added off the main thread, so the test polls until some lane holds an
        // asset; after it, the playhead stands at 2000 ms.
        waitUntil { timeLine.lanes.any { it.assets.isNotEmpty() } }
        pass(100)
        assertEquals(2000, timeLine.currentTime)
        EditorHolder.getInstance().editor.seekTimeLine(0)
        item(4).performClick()
        // After seeking to 0, the second effect goes onto the same lane starting at 0, and
        // playback replays from there.
        waitUntil { timeLine.lanes.single().assets.size == 2 }
        val effect = timeLine.lanes.single().assets[1] as HVEEffect
        assertEquals(0, effect.startTime)
        pass(100)
        // After 100 ms playback has begun but not gone far, so the time lies in 1..300; after 3000
        // ms more it has stopped at 2300.
        assertTrue(timeLine.currentTime in 1..300)
        pass(3000)
        assertEquals(2300, timeLine.currentTime)
    }

    @Test
    fun fullSizeStickerTakesTheRenderSizeAndIsLocked() {
        // The full-size sticker is expected at the 720 by 1280 render size.
        item(3).performClick()
        waitUntil { timeLine.lanes.isNotEmpty() }
        idle()
        val sticker = timeLine.lanes.single().assets.single() as HVEStickerAsset
        assertEquals(720f, sticker.size.width)
        assertEquals(1280f, sticker.size.height)
        // A tap on the locked sticker must leave nothing selected.
        tapPreview()
        assertNull(ViewModelProvider(activity)[MaterialEditViewModel::class.java].selectedItemLiveData.value)
    }
}
