/*
 * Runs after the editor's seek to a just-added text finishes: it marks that word asset as selected
 * for material editing and on the preview, redraws the asset view, and opens the text panel.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;

/**
 * Once the preview shows the text just added, selects it and opens its text panel.
 */
class TextStickerSeekCallback implements HuaweiVideoEditor.SeekCallback {
    final TextStickerTransitionListener listener;
    final HVEWordAsset wordAsset;

    TextStickerSeekCallback(TextStickerTransitionListener listener, HVEWordAsset wordAsset) {
        this.listener = listener;
        this.wordAsset = wordAsset;
    }

    @Override
    public void onSeekFinished() {
        MenuFragment fragment = listener.fragment;
        fragment.materialEditViewModel.selectItem(new MaterialEditData(wordAsset, MaterialEditData.MaterialType.WORD));
        fragment.editPreviewViewModel.setSelectedAsset(wordAsset);
        fragment.editPreviewViewModel.refreshAssetView();
        // Opened last, so EditPanelFragment, which reads the edited asset when its view is
        // created, finds this text already selected.
        fragment.openPanel(new EditPanelFragment());
    }
}
