/*
 * Wraps a response body so every read from its stream reports progress to a listener, while type
 * and length come straight from the wrapped body.
 */
package com.welrorio.videoeditor.http

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private var responseBody: ResponseBody?,
    private var listener: ProgressListener?
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody!!.contentType()
    }

    override fun contentLength(): Long {
        return responseBody!!.contentLength()
    }

    override fun source(): BufferedSource {
        // The counting source is built once and reused, so the running total carries across calls
        // to source().
        if (bufferedSource == null) {
            bufferedSource = source(responseBody!!.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // Example: a 10000-byte body read as 8192 then 1808 bytes reports (8192, 10000,
                // false), (10000, 10000, false), then at end of stream (10000, 10000, true).
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                if (listener != null) {
                    listener!!.onProgress(totalBytesRead, responseBody!!.contentLength(), bytesRead == -1L)
                }
                return bytesRead
            }
        }
    }
}
