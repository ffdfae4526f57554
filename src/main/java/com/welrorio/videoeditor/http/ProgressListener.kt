/*
 * Receives bytes read so far, the expected total, and end-of-stream.
 */
package com.welrorio.videoeditor.http

interface ProgressListener {
    fun onProgress(progress: Long, total: Long, done: Boolean)
}
