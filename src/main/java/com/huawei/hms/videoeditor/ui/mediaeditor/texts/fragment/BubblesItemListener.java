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
     * i is the adapter position and i2 the index into materialList; they are passed on separately.
     */
    @Override
    public void onDownloadClick(int i, int i2) {
        EditTextBubblesFragment.setDownloadStart(this.fragment, System.currentTimeMillis());
        // Saved so a failed lookup can restore the earlier selection.
        int previousPosition = this.fragment.bubblesAdapter.getSelectedPosition();
        this.fragment.bubblesAdapter.setSelectedPosition(i);
        MaterialsCutContent materialsCutContent = this.fragment.materialList.get(i2);
        String downloadUrl = materialsCutContent.getDownloadUrl();
        // Without a URL the address is first fetched by content ID, and BubblesDownloadCallback
        // carries on.
        if (TextUtils.isEmpty(downloadUrl)) {
            MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
            materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
            MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new BubblesDownloadCallback(this, materialsCutContent, previousPosition, i, i2));
            return;
        }
        this.fragment.bubblesAdapter.addDownloadMaterial(materialsCutContent);
        this.fragment.downloadMaterial(previousPosition, i, i2, materialsCutContent);
    }

    /**
     * Tapping the selected item deselects it and leaves the applied bubble in place. Tapping
     * another item selects it, redraws both rows and applies its bubble.
     */
    @Override
    public void onItemClick(int i, int i2) {
        this.fragment.noBubbleView.setBackground(this.fragment.getResources().getDrawable(R.drawable.text_bubble_normal_bg));
        int previousPosition = this.fragment.bubblesAdapter.getSelectedPosition();
        if (previousPosition == i) {
            this.fragment.bubblesAdapter.setSelectedPosition(-1);
            this.fragment.bubblesAdapter.notifyItemChanged(i);
        }
        if (previousPosition != i) {
            this.fragment.bubblesAdapter.setSelectedPosition(i);
            // -1 means nothing was selected, so there is no old row to redraw.
            if (previousPosition != -1) {
                this.fragment.bubblesAdapter.notifyItemChanged(previousPosition);
            }
            this.fragment.bubblesAdapter.notifyItemChanged(i);
            this.fragment.applyBubble(this.fragment.materialList.get(i2).getLocalPath(), this.fragment.materialList.get(i2).getContentId(), this.fragment.materialList.get(i2));
            EditTextBubblesFragment.previewBubble(this.fragment, this.fragment.materialList.get(i2));
        }
    }
}
