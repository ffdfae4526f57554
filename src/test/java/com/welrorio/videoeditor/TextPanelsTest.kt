/*
 * Tests the text panel EditPanelFragment on a word selected the way the app selects it. openPanel
 * builds the activity and appends a 0–3000 ms word. It marks the word selected in both
 * EditPreviewViewModel and MaterialEditViewModel, adds the panel to the menu container and sets
 * the tab through textPanelTab, so each test starts on a known tab. Lists are driven with click
 * and scrollToEnd, and paging and downloads are awaited with waitUntil. useOtherCatalogue points
 * the materials system property at a temporary catalogue, and clear() removes the property after
 * each test so it can't reach the next one.
 */
package com.welrorio.videoeditor

import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset
import com.huawei.hms.videoeditor.sdk.lane.HVELane
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.common.EditorHolder
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment
import com.huawei.hms.videoeditor.ui.support.BubblesAdapter
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextPanelsTest {
    private lateinit var activity: VideoClipsActivity
    private lateinit var word: HVEWordAsset
    /**
     * A getter, so each use reads the view model of the activity currently in the field.
     */
    private val preview get() = ViewModelProvider(activity)[EditPreviewViewModel::class.java]

    @After
    fun clear() {
        System.clearProperty("videoeditor.materials")
    }

    /** The editor with a text selected as the app selects it, and the text panel on a tab, as the menu opens it. */
    private fun openPanel(tab: Int) {
        activity = Robolectric.buildActivity(VideoClipsActivity::class.java).setup().get()
        word = EditorHolder.getInstance().timeLine!!.appendLane(HVELane()).appendAsset(HVEWordAsset("旅行", 0, 3000))
        preview.setSelectedAsset(word)
        ViewModelProvider(activity)[MaterialEditViewModel::class.java].selectItem(MaterialEditData(word, MaterialEditData.MaterialType.WORD))
        // commitNow adds the panel at once, so its views exist before the tab is set.
        activity.supportFragmentManager.beginTransaction().add(R.id.menu_container, EditPanelFragment()).commitNow()
        preview.textPanelTab.value = tab
        idle()
    }

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    /** Taps a row, scrolled into view. */
    private fun click(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // The 50 ms pass lets layout bind the row; !! fails the test if it is still unbound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun scrollToEnd(list: RecyclerView) {
        // Scrolling to the last row is what asks for the next page, and the five seconds let the
        // smooth scroll and its loading finish.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    /** Materials of another catalogue: 12 in-animations and no bubbles. */
    private fun useOtherCatalogue() {
        val dir = Files.createTempDirectory("materials").toFile()
        // Writes a JSON array of 12 animation_enter entries, a1 to a12, all using a.png, and no
        // bubble entries.
        File(dir, "catalogue.json").writeText((1..12).joinToString(",", "[", "]") { """{"type":"animation_enter","id":"a$it","name":"a$it","file":"a.png"}""" })
        System.setProperty("videoeditor.materials", dir.path)
    }

    @Test
    fun boxFollowsTheSelectedTextAndClosesWhenEditingEnds() {
        openPanel(0)
        // The last child of the play container is the overlay, and its first child is the box
        // around the selected text.
        val overlay = view<ViewGroup>(R.id.play_container).let { it.getChildAt(it.childCount - 1) } as ViewGroup
        val box = overlay.getChildAt(0)
        // Maps 720 by 1280 render units onto the overlay using the smaller ratio; for example, a
        // 360 by 800 overlay gives min(0.5, 0.625) = 0.5, so an 80-unit box is 40 px wide.
        val scale = minOf(overlay.width / 720f, overlay.height / 1280f)
        assertEquals((80 * scale).toInt(), box.layoutParams.width)
        val x = box.x
        word.setPosition(460f, 640f)
        preview.refreshAssetView()
        idle()
        // Moving the word 100 render units to the right must move the box by 100 times scale,
        // within 1 px.
        assertEquals(x + 100 * scale, box.x, 1f)
        view<EditText>(R.id.input_text).setText("你好世界")
        idle()
        assertEquals("你好世界", word.text)
        // Two characters gave 80 units of width, and four give 160.
        assertEquals((160 * scale).toInt(), box.layoutParams.width)
        preview.setEditMode(false)
        idle()
        // Leaving edit mode removes the box from the overlay.
        assertEquals(0, overlay.childCount)
    }

    @Test
    fun typingWritesTheTextCutOrTheDefaultAndTouchPicksTheFirstTab() {
        openPanel(2)
        val input = view<EditText>(R.id.input_text)
        val tabs = view<TabLayout>(R.id.tab_layout)
        assertEquals("旅行", input.text.toString())
        assertEquals(2, tabs.selectedTabPosition)
        input.setText("x".repeat(60))
        idle()
        // Sixty characters are cut to 50 in both the word and the field.
        assertEquals("x".repeat(50), word.text)
        assertEquals(50, input.length())
        val other = HVEWordAsset("山水", 0, 1000)
        // Selecting another asset refills the field with that asset's text, and later typing goes
        // to it; an empty field writes the placeholder "请输入文字".
        preview.setSelectedAsset(other)
        assertEquals("山水", input.text.toString())
        input.setText("")
        idle()
        assertEquals("请输入文字", other.text)
        // A touch down on the field switches the tabs back to the first one.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun aStyleAppliesAfterTheFlowerIsClearedAndTheDefaultHidesTheSeekBar() {
        openPanel(0)
        // A flower is set first so the test can see that picking a style clears it.
        word.setFlowerPath("flower/f1.png", "flower1")
        val styles = view<RecyclerView>(R.id.style_list)
        click(styles, 2)
        // Style 2 takes its colour from index 2 of text_styles and shows the seek bar; style 0
        // sets white and hides the seek bar.
        assertEquals(activity.resources.getIntArray(R.array.text_styles)[2], word.textColor)
        assertNull(word.flowerMaterialInfo.localPath)
        assertEquals(View.VISIBLE, view<View>(R.id.style_seek_bar).visibility)
        click(styles, 0)
        assertEquals(Color.WHITE, word.textColor)
        assertEquals(View.GONE, view<View>(R.id.style_seek_bar).visibility)
    }

    @Test
    fun bubblesPageInDownloadApplyAndComeOff() {
        openPanel(1)
        val list = view<RecyclerView>(R.id.bubble_list)
        // The first page has 8 bubbles; the item at index 2 is downloaded and applied as bubble03.
        waitUntil { list.adapter!!.itemCount == 8 }
        click(list, 2)
        waitUntil { word.bubbleMaterialInfo.localPath != null }
        assertEquals("bubble03", word.bubbleMaterialInfo.contentId)
        scrollToEnd(list)
        // Reaching the end loads a second page, bringing the count to 10.
        waitUntil { list.adapter!!.itemCount == 10 }
        useOtherCatalogue()
        click(list, 9)
        waitUntil { toastText() == "素材获取失败，请稍后重试" }
        // The other catalogue has no bubbles, so fetching the item at index 9 fails with a toast
        // and the selection stays at 2.
        assertEquals(2, (list.adapter as BubblesAdapter).selectedPosition)
        view<View>(R.id.no_bubble).performClick()
        // The no-bubble button takes the applied bubble off.
        assertNull(word.bubbleMaterialInfo.localPath)
    }

    @Test
    fun eachAnimationTabTakesOffItsAnimationsPutsOnTheChosenOneAndPages() {
        openPanel(2)
        val list = view<RecyclerView>(R.id.animate_list)
        val tabs = view<TabLayout>(R.id.animate_tabs)
        // Selects a tab, waits for its first page of 3, clicks a row and waits until the animation
        // of that type is set.
        fun pick(tab: Int, position: Int, type: Int) {
            tabs.getTabAt(tab)!!.select()
            waitUntil { list.adapter!!.itemCount == 3 }
            click(list, position)
            waitUntil { word.getAnimation(type) != null }
        }
        pick(0, 2, 0)
        pick(2, 1, 3)
        // Type 3 takes type 0 off, and type 1 then takes type 3 off; clicking row 0 takes type 1
        // off.
        assertNull(word.getAnimation(0))
        pick(1, 1, 1)
        assertNull(word.getAnimation(3))
        click(list, 0)
        assertNull(word.getAnimation(1))
        useOtherCatalogue()
        tabs.getTabAt(0)!!.select()
        waitUntil { list.adapter!!.itemCount == 9 }
        scrollToEnd(list)
        // The first tab shows 9 rows from the other catalogue, and paging brings it to 13: its 12
        // entries plus one more row.
        waitUntil { list.adapter!!.itemCount == 13 }
    }
}
