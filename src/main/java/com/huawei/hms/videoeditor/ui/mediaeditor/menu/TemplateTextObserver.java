/*
 * Writes edited text into one slot of the selected word asset when that asset is a normal
 * template, then refreshes the editor at the current time and redraws the asset view. It does
 * nothing without a timeline, a selected word asset of that template type, a slot index within the
 * asset's template text list, and non-empty text.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

class TemplateTextObserver implements Observer<String> {

    final MenuFragment fragment;

    TemplateTextObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String templateText) {
        if (fragment.editPreviewViewModel.getTimeLine() == null) {
            return;
        }
        HVEAsset hveAsset = fragment.editPreviewViewModel.getSelectedAsset();
        if (!(hveAsset instanceof HVEWordAsset)) {
            return;
        }
        HVEWordAsset hveWordAsset = (HVEWordAsset) hveAsset;
        if (hveWordAsset.getWordAssetType() != HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
            return;
        }
        // The index must lie between 0 and size minus 1; for example, with three template texts,
        // indexes 0, 1 and 2 pass and 3 returns.
        if (fragment.editPreviewViewModel.getTemplateTextIndex() < 0
                || fragment.editPreviewViewModel.getTemplateTextIndex() >= hveWordAsset.getAllTextInTemplate().size()) {
            return;
        }
        if (templateText == null || templateText.length() == 0) {
            return;
        }
        hveWordAsset.setTextInTemplate(templateText, fragment.editPreviewViewModel.getTemplateTextIndex());
        fragment.editPreviewViewModel.getEditor().refresh(fragment.editPreviewViewModel.getTimeLine().getCurrentTime());
        fragment.editPreviewViewModel.refreshAssetView();
    }
}
