/*
 * Events a view model sends to its screen; the two singletons carry no data.
 */
package com.dortemex.foundation.viewmodel

/**
 * ViewModel 发往页面的事件
 */
open class BaseActionEvent

object DismissLoadingEvent : BaseActionEvent()

class ShowToastEvent(val message: String) : BaseActionEvent()

object FinishViewEvent : BaseActionEvent()
