/*
 * Gives a view model the four LiveData channels that a screen's getViewModel observes. Setting a
 * value on one of them makes that screen show or dismiss loading, show a toast or finish. It also
 * exposes viewModelScope as the scope for the view model's coroutines.
 */
package com.dortemex.foundation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortemex.foundation.viewmodel.DismissLoadingEvent
import com.dortemex.foundation.viewmodel.FinishViewEvent
import com.dortemex.foundation.viewmodel.IViewModelActionEvent
import com.dortemex.foundation.viewmodel.ShowLoadingEvent
import com.dortemex.foundation.viewmodel.ShowToastEvent

import kotlinx.coroutines.CoroutineScope

/**
 *
 * viewmodel基类
 *
 */
open class BaseReactiveViewModel : ViewModel(), IViewModelActionEvent {

    override val showLoadingEventLD = MutableLiveData<ShowLoadingEvent>()
    override val dismissLoadingEventLD = MutableLiveData<DismissLoadingEvent>()
    override val showToastEventLD = MutableLiveData<ShowToastEvent>()
    override val finishViewEventLD = MutableLiveData<FinishViewEvent>()

    /**
     * Coroutines launched here are cancelled when the view model is cleared.
     */
    override val lifecycleSupportedScope: CoroutineScope
        get() = viewModelScope
}
