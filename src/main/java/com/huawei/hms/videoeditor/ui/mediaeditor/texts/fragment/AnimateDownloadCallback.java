/*
 * Receives the result of asking the materials cloud service for an animation material's download
 * URL, a request started from AnimateItemListener.onDownloadClick. On success it hands the
 * response back to the fragment's onDownloadUrlLoaded, together with the material and the two
 * adapter positions. On failure it restores the adapter's selection and click state and shows a
 * short toast.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.widget.Toast;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;

class AnimateDownloadCallback implements MaterialsCallBackListener<MaterialsDownLoadUrlResp> {
    final AnimateItemListener listener;

    final MaterialsCutContent content;

    /**
     * Adapter position that was selected before the download tap, put back when the request fails.
     */
    final int previousIndex;

    /**
     * Adapter position of the tapped material, redrawn when the request fails.
     */
    final int newIndex;

    AnimateDownloadCallback(AnimateItemListener listener, MaterialsCutContent content, int previousIndex, int newIndex) {
        this.listener = listener;
        this.content = content;
        this.previousIndex = previousIndex;
        this.newIndex = newIndex;
    }

    @Override
    public void onError(Exception exception) {
        // The selection is rolled back only if the tap moved it. onDownloadClick disabled clicks
        // before the request, so they are enabled again here; otherwise the list would stay
        // unresponsive.
        if (this.previousIndex != this.newIndex) {
            this.listener.fragment.animationItemAdapter.setSelectedPosition(this.previousIndex);
        }
        this.listener.fragment.animationItemAdapter.notifyItemChanged(this.newIndex);
        this.listener.fragment.animationItemAdapter.setClickEnabled(true);
        SmartLog.e("EditTextAnimateFragment", exception.getMessage());
        ToastWrapper.makeText(this.listener.fragment.activity, this.listener.fragment.getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdate(MaterialsDownLoadUrlResp result) {
        // onUpdate and onFinish both hand the result on the same way.
        this.listener.fragment.onDownloadUrlLoaded(result, this.content, this.previousIndex, this.newIndex);
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        this.listener.fragment.onDownloadUrlLoaded(result, this.content, this.previousIndex, this.newIndex);
    }
}
