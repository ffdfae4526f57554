package com.welrorio.videoeditor.http

import com.welrorio.videoeditor.base.Const
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which platform each request comes from.
 */
class FilterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("platform", Const.Platform.Android).build())
    }
}
