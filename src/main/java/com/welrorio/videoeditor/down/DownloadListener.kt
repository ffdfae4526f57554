package com.welrorio.videoeditor.down

/**
 * Callbacks arrive on a background thread, except onStart.
 */
interface DownloadListener {
    fun onStart()

    fun onProgress(currentLength: Int)

    fun onFinish(localPath: String?)

    fun onFailure(errorInfo: String?)
}
