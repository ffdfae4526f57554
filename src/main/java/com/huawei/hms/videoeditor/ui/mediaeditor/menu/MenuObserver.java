/*
 * Reacts to material selection changes for a MenuFragment by syncing the preview's selected asset
 * and then closing or resetting the menu panels. Only stickers that carry an asset, words and word
 * templates are handled; other changes are ignored.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;

class MenuObserver implements Observer<MaterialEditData> {
    final MenuFragment fragment;

    MenuObserver(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public void onChanged(MaterialEditData data) {
        // Words and word templates pass this check even when their asset is null; a sticker passes
        // only with an asset.
        if ((data.getAsset() == null || data.getMaterialType() != MaterialEditData.MaterialType.STICKER)
                && data.getMaterialType() != MaterialEditData.MaterialType.WORD
                && data.getMaterialType() != MaterialEditData.MaterialType.WORD_TEMPLATE) {
            return;
        }
        // Clears earlier edit items and leaves edit mode before the new selection is applied.
        this.fragment.materialEditViewModel.clearItems();
        this.fragment.editPreviewViewModel.setEditMode(false);
        // Except for a word during word editing, the selection leaves the panels for the menu.
        if (!this.fragment.editPreviewViewModel.isWordEditing() || data.getMaterialType() != MaterialEditData.MaterialType.WORD) {
            this.fragment.editPreviewViewModel.setSelectedAsset(data.getAsset());
            this.fragment.editPreviewViewModel.refreshMenuState();
            // If panels are open, the top one is closed by a back press only when it is a
            // BaseFragment; otherwise nothing more happens. If no panels are open, the default
            // menu is shown.
            if (this.fragment.getMenuStack() != null && !this.fragment.getMenuStack().isEmpty()) {
                if (this.fragment.getMenuStack().lastElement().fragment instanceof BaseFragment) {
                    this.fragment.activity.onBackPressed();
                    return;
                }
                return;
            }
            this.fragment.showDefaultMenu();
            return;
        }
        this.fragment.editPreviewViewModel.setSelectedAsset(data.getAsset());
        this.fragment.editPreviewViewModel.refreshMenuState();
        // During word editing only an EditPanelFragment on top is closed, so other panels stay
        // open.
        if (this.fragment.getMenuStack() != null && !this.fragment.getMenuStack().isEmpty()
                && this.fragment.getMenuStack().lastElement().fragment instanceof EditPanelFragment) {
            this.fragment.activity.onBackPressed();
        }
    }
}
