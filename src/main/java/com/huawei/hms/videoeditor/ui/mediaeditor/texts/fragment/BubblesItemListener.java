/*
 * Handles taps on the bubble grid of EditTextBubblesFragment. A normal tap toggles the selection:
 * tapping the selected item deselects it, and tapping another item moves the highlight, applies
 * that material's local path and content id, and previews it. A download tap records the start
 * time and selects the item. It then either fetches a missing URL through BubblesDownloadCallback
 * or goes straight to downloadMaterial.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.support.BubblesAdapter;

class BubblesItemListener implements BubblesAdapter.OnItemClickListener {
    final EditTextBubblesFragment fragment;

    BubblesItemListener(EditTextBubblesFragment editTextBubblesFragment) {
        this.fragment = editTextBubblesFragment;
    }

    /**
     * position is the adapter position and index the index into materialList; they are passed on
     * separately.
     */
    @Override
    public void onDownloadClick(int position, int index) {
        EditTextBubblesFragment.setDownloadStart(this.fragment, System.currentTimeMillis());
        // The old selection is passed along so that a failed URL request can restore it.
        int previousPosition = this.fragment.bubblesAdapter.getSelectedPosition();
        this.fragment.bubblesAdapter.setSelectedPosition(position);
        MaterialsCutContent materialsCutContent = this.fragment.materialList.get(index);
        String downloadUrl = materialsCutContent.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
            materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
            MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new BubblesDownloadCallback(this, materialsCutContent, previousPosition, position, index));
            return;
        }
        this.fragment.bubblesAdapter.addDownloadMaterial(materialsCutContent);
        this.fragment.downloadMaterial(previousPosition, position, index, materialsCutContent);
    }

    @Override
    public void onItemClick(int position, int index) {
        // Any item tap resets the no-bubble button to its normal background.
        this.fragment.noBubbleView.setBackground(this.fragment.getResources().getDrawable(R.drawable.text_bubble_normal_bg));
        int previousPosition = this.fragment.bubblesAdapter.getSelectedPosition();
        // Tapping the selected item again clears the selection to -1. Nothing is applied or
        // previewed in that case, so the bubble already applied stays as it is.
        if (previousPosition == position) {
            this.fragment.bubblesAdapter.setSelectedPosition(-1);
            this.fragment.bubblesAdapter.notifyItemChanged(position);
        }
        if (previousPosition != position) {
            this.fragment.bubblesAdapter.setSelectedPosition(position);
            if (previousPosition != -1) {
                this.fragment.bubblesAdapter.notifyItemChanged(previousPosition);
            }
            this.fragment.bubblesAdapter.notifyItemChanged(position);
            // The material is looked up by index, not by position, because the adapter positions
            // may differ from the list order.
            this.fragment.applyBubble(this.fragment.materialList.get(index).getLocalPath(), this.fragment.materialList.get(index).getContentId(), this.fragment.materialList.get(index));
            EditTextBubblesFragment.previewBubble(this.fragment, this.fragment.materialList.get(index));
        }
    }
}
