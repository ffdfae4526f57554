package com.dortemex.foundation.viewmodel

import kotlinx.coroutines.Job

/**
 * ViewModel 发送显示LoadingView事件
 */
class ShowLoadingEvent(val job: Job) : BaseActionEvent()
