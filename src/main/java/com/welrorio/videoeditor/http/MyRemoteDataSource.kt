/*
 * Supplies the base class with a server address, a Retrofit instance for ApiService and a toast
 * hook. Each Retrofit gets its own OkHttp client that logs full bodies and runs FilterInterceptor.
 * With caching on, a shared interceptor forces network loads while connected and serves
 * disk-cached replies while offline, rewriting response headers so they can be stored.
 */
package com.welrorio.videoeditor.http

import android.content.Context
import android.net.ConnectivityManager
import com.dortemex.foundation.datasource.RemoteExtendDataSource
import com.dortemex.foundation.viewmodel.IUIActionEvent
import com.welrorio.videoeditor.XGApplication
import com.welrorio.videoeditor.utils.UIUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络数据入口
 */
class MyRemoteDataSource(iActionEvent: IUIActionEvent) :
    RemoteExtendDataSource<ApiService>(iActionEvent, ApiService::class.java) {
    override fun getBaseUrl(): String {
        // The system property "videoeditor.api" points the app at another server, such as the
        // backend stand-in on this machine.
        return System.getProperty("videoeditor.api", "https://api.example")
    }

    override fun createRetrofit(baseUrl: String, isCache: Boolean): Retrofit {
        // Gson turns each reply body into the HttpWrapBean types that ApiService declares.
        return Retrofit.Builder()
            .client(createHttpClient(isCache))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    override fun showToast(msg: String) {
        // Uses the application context, so a toast can be shown without an activity.
        UIUtils.toastText(XGApplication.context, msg)
    }

    private fun createHttpClient(isCache: Boolean): OkHttpClient {
        // 10 * 1024 * 1024 is 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024   //缓存文件最大限制大小10M
        val builder = OkHttpClient.Builder()
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(200L, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .addInterceptor(FilterInterceptor())
        if (isCache) {
            //缓存文件
            val cacheFile = File(XGApplication.context.cacheDir, "shumao")
            val cache = Cache(cacheFile, cacheSize.toLong())

            // The same interceptor runs at both levels: as an application interceptor its request
            // rules reach the cache, and as a network interceptor its header rewrite applies to
            // server replies before they are stored.
            builder
                .addNetworkInterceptor(interceptor)
                .addInterceptor(interceptor)
                .cache(cache)
        }

        return builder.build()

    }

    /**
     * In seconds, 60 * 60 * 24 * 28 = 2,419,200, so offline calls accept cached copies up to 28
     * days stale.
     */
    private val TIMEOUT_DISCONNECT: Int = 60 * 60 * 24 * 28            //离线的时候的缓存的过期时间
    /**
     * With 0, online replies are stored as max-age=0, stale at once, so they are served only
     * through the offline max-stale path.
     */
    private var TIMEOUT_CONNECT: Int = 0

    var interceptor = Interceptor {
        //配置网络连接器的缓存策略
        var request = it.request()
        request = if (isNetWorkConnected(XGApplication.context))
            request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK)
                .build()
        else
            request.newBuilder().cacheControl(
                CacheControl.Builder().onlyIfCached()
                    .maxStale(
                        TIMEOUT_DISCONNECT,
                        TimeUnit.SECONDS
                    ).build()
            ).build()
        val response = it.proceed(request)
        return@Interceptor if (isNetWorkConnected(XGApplication.context))
            response.newBuilder()
                .header("Cache-Control", "public, max-age=$TIMEOUT_CONNECT")
                .removeHeader("Pragma")
                .build()
        else
            response.newBuilder().header(
                "Cache-Control",
                "public, only-if-cached, max-stale=$TIMEOUT_DISCONNECT"
            )
                .removeHeader("Pragma")
                .build()
    }

    private fun isNetWorkConnected(appContext: Context?): Boolean {
        // A null context, or no active network, counts as offline.
        if (appContext != null) {
            val connectivityManager =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                return networkInfo.isAvailable
            }
        }
        return false
    }


}
