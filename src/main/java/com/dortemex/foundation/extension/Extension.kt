/*
 * Shortcuts for reading string and drawable resources and for turning HTML markup into plain text.
 */
package com.dortemex.foundation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.stringValue(@StringRes stringRes: Int): String = resources.getString(stringRes)

fun Context.drawableValue(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * Above API 23 the flag-taking overload is used. toString drops every span, so only the text and
 * its line breaks remain.
 */
fun String.renderHtml() = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT).toString()
} else {
    Html.fromHtml(this).toString()
}
