/*
 * Maps the IUIActionEvent calls onto four MutableLiveData fields: each default method sets a new
 * event as that field's value, so an observer can show or hide loading, show a toast or finish the
 * view.
 */
package com.dortemex.foundation.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/**
 * ViewModel emit View事件
 */
interface IViewModelActionEvent : IUIActionEvent {

    val showLoadingEventLD: MutableLiveData<ShowLoadingEvent>

    val dismissLoadingEventLD: MutableLiveData<DismissLoadingEvent>

    val showToastEventLD: MutableLiveData<ShowToastEvent>

    val finishViewEventLD: MutableLiveData<FinishViewEvent>

    override fun showLoading(job: Job) {
        // Setting value directly means these methods must be called on the main thread.
        showLoadingEventLD.value = ShowLoadingEvent(job)
    }

    override fun dismissLoading() {
        dismissLoadingEventLD.value = DismissLoadingEvent
    }

    override fun showToast(msg: String) {
        showToastEventLD.value = ShowToastEvent(msg)
    }

    override fun finishView() {
        finishViewEventLD.value = FinishViewEvent
    }
}
