/*
 * Supplies the activity's own lifecycle scope, context and lifecycle owners to
 * IUIActionEventObserver, so subclasses get these members already filled in.
 */
package com.dortemex.foundation.base

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dortemex.foundation.viewmodel.IUIActionEventObserver

import kotlinx.coroutines.CoroutineScope

/**
 *
 * activity基类
 *
 */
abstract class BaseReactiveActivity : AppCompatActivity(), IUIActionEventObserver {
    override val lifecycleSupportedScope: CoroutineScope
        get() = lifecycleScope

    override val mContext: Context
        get() = this

    override val mLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * The activity is both owner and root owner, as it has no host above it.
     */
    override val mRootLifecycleOwner: LifecycleOwner
        get() = this
}
