/*
 * Handles the result of saving a picture. On success it asks the media scanner to index the new
 * file and shows a success toast; if the folder cannot be created it shows an error toast. Toasts
 * go through runOnUiThread, so these callbacks may be invoked from any thread.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;

class ScanResultCallback implements PictureSaver.Callback {
    final FrameSaveTask host;

    ScanResultCallback(FrameSaveTask task) {
        this.host = task;
    }

    @Override
    public void onPictureSaved(String path) {
        MediaScannerConnection.scanFile(this.host.activity, new String[]{path}, null, null);
        this.host.activity.runOnUiThread(() -> ToastWrapper.makeText(this.host.activity, this.host.activity.getString(R.string.pic_save_sucess), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onFolderCreateFailed() {
        this.host.activity.runOnUiThread(() -> ToastWrapper.makeText(this.host.activity, this.host.activity.getString(R.string.create_folder_failer), Toast.LENGTH_SHORT).show());
    }
}
