package com.dortemex.foundation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * What a ViewModel or a data source drives: its scope and the four screen events.
 */
interface IUIActionEvent {

    val lifecycleSupportedScope: CoroutineScope

    fun showLoading(job: Job)

    fun dismissLoading()

    fun showToast(msg: String)

    fun finishView()
}
