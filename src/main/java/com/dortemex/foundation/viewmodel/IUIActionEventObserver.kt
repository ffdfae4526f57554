package com.dortemex.foundation.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A screen (activity or fragment) that shows what its view models send.
 */
interface IUIActionEventObserver {

    val lifecycleSupportedScope: CoroutineScope

    val mContext: Context

    val mLifecycleOwner: LifecycleOwner

    val mRootLifecycleOwner: LifecycleOwner

    fun showLoading(job: Job?)

    fun dismissLoading()

    fun showToast(msg: String)

    fun finishView()

    /**
     * Creates the view model on first access, forwards its four events to this screen, then runs
     * initializer on it.
     */
    fun <VM> getViewModel(clazz: Class<VM>, initializer: VM.(LifecycleOwner) -> Unit = {}): Lazy<VM>
            where VM : ViewModel, VM : IViewModelActionEvent = lazy {
        val viewModel = ViewModelProvider(mLifecycleOwner as ViewModelStoreOwner)[clazz]
        viewModel.showLoadingEventLD.observe(mLifecycleOwner) { showLoading(it.job) }
        viewModel.dismissLoadingEventLD.observe(mLifecycleOwner) { dismissLoading() }
        viewModel.showToastEventLD.observe(mLifecycleOwner) { showToast(it.message) }
        viewModel.finishViewEventLD.observe(mLifecycleOwner) { finishView() }
        viewModel.initializer(mLifecycleOwner)
        viewModel
    }
}
