/*
 * Gives view models four LiveData channels for loading, toast and finish events, with
 * viewModelScope as the coroutine scope, to satisfy IViewModelActionEvent.
 */
package com.dortemex.foundation.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dortemex.foundation.viewmodel.DismissLoadingEvent
import com.dortemex.foundation.viewmodel.FinishViewEvent
import com.dortemex.foundation.viewmodel.IViewModelActionEvent
import com.dortemex.foundation.viewmodel.ShowLoadingEvent
import com.dortemex.foundation.viewmodel.ShowToastEvent

import kotlinx.coroutines.CoroutineScope

/**
 *
 * viewmodel基类，继承AndroidViewModel
 *
 */
open class BaseReactiveAndroidViewModel(application: Application) :
    AndroidViewModel(application),
    IViewModelActionEvent {

    /**
     * LiveData keeps only its latest value, so two events set before an observer is active
     * collapse into the last one, and an observer attaching later receives that stored event.
     */
    override val showLoadingEventLD = MutableLiveData<ShowLoadingEvent>()
    override val dismissLoadingEventLD = MutableLiveData<DismissLoadingEvent>()
    override val showToastEventLD = MutableLiveData<ShowToastEvent>()
    override val finishViewEventLD = MutableLiveData<FinishViewEvent>()

    /**
     * viewModelScope is cancelled when the view model is cleared, so work launched here stops with
     * it.
     */
    override val lifecycleSupportedScope: CoroutineScope
        get() = viewModelScope

}
