package com.welrorio.videoeditor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import java.nio.file.Paths
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until check holds, while requests run on other threads. */
fun waitUntil(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!check()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        idle()
    }
}

/** The backend stand-in on this machine, with the app pointed at it. */
fun startBackend(): BackendServer =
    BackendServer(0, Paths.get("stubs/backend/versions.json")).also { System.setProperty("videoeditor.api", it.url()) }

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** Closes the placeholder full-screen or reward ad that is showing. */
fun closeAd() {
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog.isShowing)
    dialog.findViewById<View>(android.R.id.closeButton).performClick()
    idle()
}

/** The text of the latest toast, also when it shows its text in its own view. */
fun toastText(): String? = ShadowToast.getLatestToast()?.let {
    (ShadowToast.getTextOfLatestToast() ?: "").ifEmpty { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
}
