/*
 * Writes a bitmap to a new PNG file in the given folder and reports the outcome through a
 * Callback: the file's path once it is written, or a folder failure when the folder is missing and
 * cannot be made.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a PNG file in a folder, making the folder when needed.
 */
class PictureSaver {
    static void save(Bitmap picture, File folder, Callback callback) {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            callback.onFolderCreateFailed();
            return;
        }
        File file = new File(folder, "frame_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is only logged, and neither callback method runs.
            SmartLog.e("PictureSaver", e.getMessage());
            return;
        }
        callback.onPictureSaved(file.getPath());
    }

    interface Callback {
        void onPictureSaved(String path);

        void onFolderCreateFailed();
    }
}
