/*
 * Downloads a URL with a client derived from the shared OkHttpUtils client and writes the body to
 * a new mp4 file in the app cache. A network interceptor wraps each response body in a
 * ProgressResponseBody, so reading the body reports progress to the listener. onStart comes first.
 * onFailure follows for an unparsable URL, a network error, a non-2xx status or a write error;
 * otherwise onFinish follows with the file's path.
 */
package com.welrorio.videoeditor.down

import com.welrorio.videoeditor.XGApplication
import com.welrorio.videoeditor.http.ProgressListener
import com.welrorio.videoeditor.http.ProgressResponseBody
import com.zhy.http.okhttp.OkHttpUtils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class DownloadUtil {
    /**
     * Downloads url into the app's cache, reporting the bytes read so far.
     */
    fun downloadFile(url: String, listener: DownloadListener) {
        // newBuilder shares the base client's pool and settings but adds the interceptor to this
        // client only, so other users of OkHttpUtils get no progress calls.
        val client = OkHttpUtils.getInstance().okHttpClient.newBuilder().addNetworkInterceptor {
            val response = it.proceed(it.request())
            response.newBuilder().body(ProgressResponseBody(response.body, object : ProgressListener {
                override fun onProgress(progress: Long, total: Long, done: Boolean) {
                    // Only the number of bytes read so far is passed on; total and done are
                    // dropped.
                    listener.onProgress(progress.toInt())
                }
            })).build()
        }.build()
        listener.onStart()
        // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse, and that
        // is reported as a failure before any network call is made.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            listener.onFailure(e.message)
            return
        }
        // enqueue runs these callbacks on OkHttp's worker threads, not on the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early returns.
                response.use {
                    // isSuccessful covers codes 200 to 299; a 404, for example, is reported as the
                    // text "HTTP 404".
                    if (!it.isSuccessful) {
                        listener.onFailure("HTTP " + it.code)
                        return
                    }
                    // The name carries the current time in milliseconds, so downloads started in
                    // different milliseconds never overwrite each other.
                    val file = File(XGApplication.context.cacheDir, "video_" + System.currentTimeMillis() + ".mp4")
                    try {
                        // The copy reads through the wrapped body, so onProgress fires while this
                        // line runs.
                        file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    } catch (e: IOException) {
                        listener.onFailure(e.message)
                        return
                    }
                    listener.onFinish(file.path)
                }
            }
        })
    }
}
