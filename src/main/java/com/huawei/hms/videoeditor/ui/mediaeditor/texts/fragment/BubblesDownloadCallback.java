/*
 * Receives the download URL fetched for a bubble material, a request started from
 * BubblesItemListener.onDownloadClick. On finish it stores the URL and encryption key on the
 * material, adds the material to the adapter's download materials and starts the fragment's
 * downloadMaterial with the same positions and list index. On error it restores the previous
 * adapter selection, redraws the tapped row and shows a short toast.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.widget.Toast;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;

class BubblesDownloadCallback implements MaterialsCallBackListener<MaterialsDownLoadUrlResp> {
    final BubblesItemListener listener;

    final MaterialsCutContent content;

    final int previousIndex;

    final int newIndex;

    /**
     * Index into the fragment's materialList, kept separately from the two adapter positions
     * above.
     */
    final int index;

    BubblesDownloadCallback(BubblesItemListener listener, MaterialsCutContent content, int previousIndex, int newIndex, int index) {
        this.listener = listener;
        this.content = content;
        this.previousIndex = previousIndex;
        this.newIndex = newIndex;
        this.index = index;
    }

    @Override
    public void onError(Exception exception) {
        // The selection goes back only if the tap moved it.
        if (this.previousIndex != this.newIndex) {
            this.listener.fragment.bubblesAdapter.setSelectedPosition(this.previousIndex);
        }
        this.listener.fragment.bubblesAdapter.notifyItemChanged(this.newIndex);
        SmartLog.e("EditTextBubblesFragment", exception.getMessage());
        ToastWrapper.makeText(this.listener.fragment.activity, this.listener.fragment.getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdate(MaterialsDownLoadUrlResp result) {
        // The download starts from onFinish.
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        String downloadUrl = result.getDownloadUrl();
        // The encryption key is stored along with the URL, so the download that follows has both.
        this.content.setDownloadUrl(downloadUrl);
        this.content.setEncryptionKey(result.getEncryptionKey());
        this.listener.fragment.bubblesAdapter.addDownloadMaterial(this.content);
        this.listener.fragment.downloadMaterial(this.previousIndex, this.newIndex, this.index, this.content);
    }
}
