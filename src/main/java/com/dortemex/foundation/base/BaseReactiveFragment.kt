/*
 * Fills IUIActionEventObserver for fragments, using the fragment's lifecycleScope and the fragment
 * itself as lifecycle owner.
 */
package com.dortemex.foundation.base

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dortemex.foundation.viewmodel.IUIActionEventObserver

import kotlinx.coroutines.CoroutineScope

/**
 *
 * fragment基类
 *
 */
abstract class BaseReactiveFragment : Fragment(), IUIActionEventObserver {

    override val lifecycleSupportedScope: CoroutineScope
        get() = lifecycleScope

    /**
     * requireContext throws IllegalStateException while the fragment is detached, so read this
     * only when attached.
     */
    override val mContext: Context
        get() = requireContext()

    override val mLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Root owner is the host activity; requireActivity likewise throws when detached.
     */
    override val mRootLifecycleOwner: LifecycleOwner
        get() = requireActivity()
}
