package com.dortemex.foundation.datasource

import com.dortemex.foundation.bean.IHttpWrapBean
import com.dortemex.foundation.exception.BaseHttpException
import com.dortemex.foundation.exception.LocalBadException
import com.dortemex.foundation.exception.ServerCodeBadException
import com.dortemex.foundation.viewmodel.IUIActionEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * Runs requests of Api in the scope of iActionEvent. Retrofit is created on the first request,
 * after the subclass has set its fields.
 */
abstract class RemoteExtendDataSource<Api : Any>(
    private val iActionEvent: IUIActionEvent,
    private val apiServiceClass: Class<Api>
) {

    protected abstract fun getBaseUrl(): String

    protected abstract fun createRetrofit(baseUrl: String, isCache: Boolean): Retrofit

    protected abstract fun showToast(msg: String)

    private val apiService: Api by lazy { createRetrofit(getBaseUrl(), false).create(apiServiceClass) }

    /**
     * A code the server marks as failed becomes ServerCodeBadException, any other failure
     * LocalBadException; with isShowToastError its message is toasted unless onFailToast says no.
     */
    fun <Data> enqueue(
        apiFun: suspend Api.() -> IHttpWrapBean<Data>,
        isShowToastError: Boolean = false,
        callbackFun: (RequestCallback<Data>.() -> Unit)? = null
    ): Job {
        val callback = RequestCallback<Data>()
        callbackFun?.invoke(callback)
        return iActionEvent.lifecycleSupportedScope.launch {
            try {
                val bean = apiService.apiFun()
                if (!bean.getHttpIsSuccess()) {
                    throw ServerCodeBadException(bean)
                }
                callback.success?.invoke(bean.data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val exception = e as? BaseHttpException ?: LocalBadException(e)
                if (isShowToastError && callback.failToast?.invoke(exception) != false) {
                    showToast(exception.errorMessage)
                }
            }
        }
    }

    class RequestCallback<Data> {
        internal var success: ((Data?) -> Unit)? = null
        internal var failToast: ((BaseHttpException) -> Boolean)? = null

        fun onSuccess(block: (Data?) -> Unit) {
            success = block
        }

        /**
         * Return true to toast the failure.
         */
        fun onFailToast(block: (BaseHttpException) -> Boolean) {
            failToast = block
        }
    }
}
