/*
 * Reified-generic extensions that build an explicit Intent for the Activity class T and start it,
 * either plainly or for a result. When the receiver is an Activity, Kotlin picks the Activity
 * overloads over the Context ones. Extras come in three shapes: none, a single Bundle, or string
 * key/value pairs.
 */
package com.dortemex.foundation.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 传递不带参数
 */
inline fun <reified T : Activity> Context.onStartActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * 传递带参数
 */
inline fun <reified T : Activity> Context.onStartActivity(mKey: String, mBundle: Bundle?) {
    val intent = Intent(this, T::class.java)
    // The Bundle is nested as one extra under mKey rather than merged, and a null Bundle still
    // stores the key with a null value.
    intent.putExtra(mKey, mBundle)
    startActivity(intent)
}

/**
 * 传递带多参数
 */
inline fun <reified T : Activity> Context.onStartActivity(vararg pair: Pair<String,String>) {
    val intent = Intent(this, T::class.java)
    pair.forEach {
        // If a key repeats, the value from the last pair wins.
        intent.putExtra(it.first, it.second)
    }
    startActivity(intent)
}

/**
 * 基于Activity的传递不带参数
 */
inline fun <reified T : Activity> Activity.onStartActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * 基于Activity的传递带参数
 */
inline fun <reified T : Activity> Activity.onStartActivity(mKey: String, mBundle: Bundle?) {
    val intent = Intent(this, T::class.java)
    intent.putExtra(mKey, mBundle)
    startActivity(intent)
}

/**
 * 基于Activity的传递带多参数
 */
inline fun <reified T : Activity> Activity.onStartActivity(vararg pair: Pair<String,String>) {
    val intent = Intent(this, T::class.java)
    pair.forEach {
        intent.putExtra(it.first, it.second)
    }
    startActivity(intent)
}

// 基于activity的result传递
/**
 * 基于Activity的Result传递不带参数
 */
inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int) {
    startActivityForResult(Intent(this, T::class.java),requestCode,null)
}

/**
 * 基于Activity的Result传递带参数
 */
inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int,mBundle: Bundle?) {
    // Unlike onStartActivity, this merges the Bundle's entries into the Intent's own extras, and a
    // null Bundle adds nothing.
    startActivityForResult(Intent(this, T::class.java).apply { mBundle?.let { putExtras(it) } },requestCode,null)
}

/**
 * 基于Activity的Result传递带多参数
 */
inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int,vararg pair: Pair<String,String>) {
    val intent = Intent(this, T::class.java)
    val bundle = Bundle()
    pair.forEach {
        // The pairs are gathered in a Bundle and merged in one step, so the target reads them the
        // same way as plain string extras.
        bundle.putString(it.first, it.second)
    }
    startActivityForResult(intent.putExtras(bundle),requestCode,null)
}
