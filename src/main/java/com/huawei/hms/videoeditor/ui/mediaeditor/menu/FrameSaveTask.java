/*
 * Captures the preview into a bitmap in the constructor, which runs on the main thread, then saves
 * the bitmap in run to the public Pictures/VideoEditor folder.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Saves the preview's current frame to Pictures/VideoEditor. Made on the main thread, run on another.
 */
class FrameSaveTask implements Runnable {
    final Activity activity;
    private final Bitmap frame;

    FrameSaveTask(Activity activity, View preview) {
        this.activity = activity;
        // createBitmap throws for a zero width or height, so the preview must already be laid out.
        frame = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(frame));
    }

    @Override
    public void run() {
        PictureSaver.save(frame, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "VideoEditor"), new ScanResultCallback(this));
    }
}
