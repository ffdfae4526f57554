/*
 * Handles taps on the text animation list of EditTextAnimateFragment, reading and writing the
 * fragment's fields such as selectedPosition, selectedTab, materialList and currentAsset. A normal
 * tap moves the adapter selection and removes the animation kinds that clash with the current tab.
 * It then either stops the preview for position 0 or below, or applies and previews the tapped
 * material. A download tap disables clicks, then either fetches a missing URL by content id
 * through AnimateDownloadCallback or downloads the material directly; the early exits shown here
 * enable clicks again.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.support.LogHelper;

class AnimateItemListener implements AnimationItemAdapter.OnItemClickListener {
    final EditTextAnimateFragment fragment;

    AnimateItemListener(EditTextAnimateFragment editTextAnimateFragment) {
        this.fragment = editTextAnimateFragment;
    }

    @Override
    public void onItemClick(int position, boolean enabled) {
        // Clicks while disabled are ignored, and nothing happens without a current asset.
        if (!enabled) {
            return;
        }
        if (this.fragment.currentAsset == null) {
            return;
        }
        LogHelper.log("initEvent:", position, "EditTextAnimateFragment");
        // selectedPosition is first loaded from the adapter so it can be compared with the tap.
        // The old and new rows are both redrawn so the highlight moves; -1 means nothing was
        // selected, so there is no old row to redraw.
        this.fragment.selectedPosition = this.fragment.animationItemAdapter.getSelectedPosition();
        if (this.fragment.selectedPosition != position) {
            this.fragment.animationItemAdapter.setSelectedPosition(position);
            if (this.fragment.selectedPosition != -1) {
                this.fragment.animationItemAdapter.notifyItemChanged(this.fragment.selectedPosition);
            }
            this.fragment.animationItemAdapter.notifyItemChanged(position);
        }
        this.fragment.selectedPosition = position;
        // Each tab removes its clashing animation kinds before a new one is applied: tab 0 clears
        // kinds 0 and 3, tab 1 clears 1 and 3, and tab 2 clears 0, 1 and 3. Tabs 0 and 1 disable
        // clicks, tab 2 leaves the click state as it is, and any other tab value enables clicks.
        if (this.fragment.selectedTab == 0) {
            this.fragment.animationItemAdapter.setClickEnabled(false);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 0);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 3);
            // Tab 0 also resets the running preview by passing a null material.
            EditTextAnimateFragment.previewAnimation(this.fragment, null);
        } else if (this.fragment.selectedTab == 1) {
            this.fragment.animationItemAdapter.setClickEnabled(false);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 1);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 3);
        } else if (this.fragment.selectedTab == 2) {
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 0);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 1);
            this.fragment.removeAnimation(this.fragment.editor, this.fragment.currentAsset, this.fragment.animationTarget, 3);
        } else {
            this.fragment.animationItemAdapter.setClickEnabled(true);
        }
        // The target is posted before the early return below, so observers receive it even when no
        // animation ends up chosen.
        this.fragment.getAnimationTargetData().postValue(this.fragment.animationTarget);
        // Position 0 or below, for example the first entry or -1, means no animation. The preview
        // is stopped and clicks are enabled, because nothing will be applied.
        if (this.fragment.selectedPosition <= 0) {
            EditTextAnimateFragment.stopAnimationPreview(this.fragment, this.fragment.animationTarget, this.fragment.selectedPosition);
            this.fragment.animationItemAdapter.setClickEnabled(true);
            return;
        }
        // materialList is indexed by the adapter position, so it must hold more entries than the
        // local materials before a tapped entry is applied. The flag passed to applyAnimation is
        // false only on tab 2.
        if (this.fragment.materialList != null && this.fragment.materialList.size() > this.fragment.localMaterialList.size()) {
            MaterialsCutContent materialsCutContent = this.fragment.materialList.get(this.fragment.selectedPosition);
            EditTextAnimateFragment.applyAnimation(this.fragment, materialsCutContent, this.fragment.selectedTab != 2);
            EditTextAnimateFragment.previewAnimation(this.fragment, materialsCutContent);
        }
    }

    @Override
    public void onDownloadClick(int position) {
        // Clicks are disabled before anything else. Nothing is downloaded when the list holds one
        // material or fewer, and clicks are enabled again.
        this.fragment.animationItemAdapter.setClickEnabled(false);
        if (this.fragment.materialList == null || this.fragment.materialList.size() <= 1) {
            this.fragment.animationItemAdapter.setClickEnabled(true);
            return;
        }
        EditTextAnimateFragment.setDownloadStart(this.fragment, System.currentTimeMillis());
        // The old selection is passed on so that a failed URL request can restore it, as
        // AnimateDownloadCallback.onError does.
        int previousPosition = this.fragment.animationItemAdapter.getSelectedPosition();
        this.fragment.animationItemAdapter.setSelectedPosition(position);
        MaterialsCutContent materialsCutContent = this.fragment.materialList.get(position);
        if (materialsCutContent == null) {
            this.fragment.animationItemAdapter.setClickEnabled(true);
            return;
        }
        // A material without a URL has one requested by its content id. A material that already
        // has one is added to the adapter's download materials and passed straight to the
        // fragment's downloadMaterial.
        String downloadUrl = materialsCutContent.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
            materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
            MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new AnimateDownloadCallback(this, materialsCutContent, previousPosition, position));
        } else {
            this.fragment.animationItemAdapter.addDownloadMaterial(materialsCutContent);
            this.fragment.downloadMaterial(previousPosition, position, materialsCutContent);
        }
    }
}
