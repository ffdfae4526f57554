package com.welrorio.videoeditor.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Toast helper that suppresses repeats of the same message within a short interval.
 */
class UIUtils {
    /**
     * One toast is shared by all callers; lastShowTime holds when it was last shown and oldMsg its
     * text.
     */
    companion object {
        private var lastShowTime: Long = 0
        private var currentTime: Long = 0
        private var toast: Toast? = null
        private var oldMsg: String? = null

        fun toastText(context: Context?, string: String) {
            context ?: return
            if (toast == null) {
                toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
                lastShowTime = System.currentTimeMillis()
                oldMsg = string
            } else {
                currentTime = System.currentTimeMillis()
                if (string == oldMsg) {
                    // The same message is shown again only if at least 2500 ms have passed since
                    // it was last shown; sooner repeats are dropped.
                    if (currentTime - lastShowTime >= 2500L) {
                        toast!!.show()
                        lastShowTime = currentTime
                    }
                } else {
                    // A different message gets a new toast, shown at once, and restarts the repeat
                    // timer.
                    oldMsg = string
                    toast = null
                    toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
                    toast?.setText(string)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                    lastShowTime = currentTime
                }
            }
        }
    }
}
