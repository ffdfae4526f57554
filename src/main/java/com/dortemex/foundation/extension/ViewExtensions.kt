/*
 * View helpers that wire tabs to pages, return a list to its top, toggle the soft keyboard and
 * relay page events to lambdas. Each helper acts on its receiver at once. The only deferred work
 * is the smooth scroll in scrollToTop, which is posted to the main thread.
 */
package com.dortemex.foundation.extension

import android.content.Context
import android.widget.EditText
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设置TabLayout和ViewPager2关联
 */
fun TabLayout.setupWithViewPager2(
    viewPager2: ViewPager2,
    titles: Array<String>
): TabLayoutMediator {
    // Titles are looked up by adapter position, so the array needs an entry for every page or the
    // lookup throws. attach() fills the tabs now, and the mediator is returned so the caller can
    // detach it later.
    val tabLayoutMediator = TabLayoutMediator(this, viewPager2) { tab, position ->
        tab.text = titles[position]
    }
    tabLayoutMediator.attach()
    return tabLayoutMediator
}

fun TabLayout.setupWithViewPager2(
    viewPager2: ViewPager2,
    titles: IntArray
): TabLayoutMediator {
    // Same as above, but titles holds string resource IDs that the tab resolves itself.
    val tabLayoutMediator = TabLayoutMediator(this, viewPager2) { tab, position ->
        tab.setText(titles[position])
    }
    tabLayoutMediator.attach()
    return tabLayoutMediator
}

/**
 * Jumps close to the top, then animates the rest of the way. Example: if the first fully visible
 * item is 50 and threshold is 10, it jumps to 10 and smooth-scrolls over 10 items; if the first is
 * 4, it jumps to 4. Nothing happens when item 0 is already fully visible or for other layout
 * managers.
 */
fun RecyclerView.scrollToTop(sizeOneLine: Int = 2, threshold: Int = 10) {
    when (layoutManager) {
        is LinearLayoutManager -> {
            val layoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition != 0) {
                layoutManager.scrollToPositionWithOffset(Math.min(firstVisibleItemPosition, threshold), 0)
                // The smooth scroll to position 0 starts on the main thread 10 ms later, after the
                // jump has been requested.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10)
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
        is GridLayoutManager -> {
            val layoutManager = layoutManager as GridLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition != 0) {
                layoutManager.scrollToPositionWithOffset(Math.min(firstVisibleItemPosition, threshold), 0)
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10)
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
        is StaggeredGridLayoutManager -> {
            val layoutManager = layoutManager as StaggeredGridLayoutManager
            // The array needs one slot per span, so sizeOneLine should match the span count. Only
            // the first span's position is checked.
            val firstVisibleItemPositions = IntArray(sizeOneLine)
            layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
            if (firstVisibleItemPositions[0] != 0) {
                layoutManager.scrollToPositionWithOffset(Math.min(firstVisibleItemPositions[0], threshold), 0)
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10)
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
        else -> {
        }
    }
}

/**
 * Does nothing if the service lookup does not yield an InputMethodManager.
 */
fun EditText.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this,InputMethodManager.SHOW_FORCED)
}

fun EditText.clearText() {
    this.setText("")
}

/**
 * Each call adds another listener that is never removed, and a null callback just skips that
 * event.
 */
fun ViewPager.onChange(stateChange: ((state: Int) -> Unit)? = null,
                       scrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null,
                  selected: ((position: Int) -> Unit)? = null) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            stateChange?.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            selected?.invoke(position)
        }

    })
}
