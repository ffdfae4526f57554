/*
 * Saves a video file into the shared media store under Movies. It inserts a row with the file's
 * name and the mp4 type, then copies the file's bytes into that row's stream.
 */
package com.welrorio.videoeditor.down

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /**
     * Copies the video into the gallery's Movies folder; returns its gallery entry.
     */
    fun saveVideo(context: Context, file: File): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // RELATIVE_PATH is a MediaStore column that exists from Android 10 (API 29) on.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        // If the insert yields no row, null is returned and nothing is copied.
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // Both streams are closed after the copy by their use blocks.
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }
}
