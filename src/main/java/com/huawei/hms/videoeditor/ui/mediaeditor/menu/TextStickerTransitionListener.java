/*
 * Adds a default text asset when the view tagged "addTextSticker" appears in the menu container.
 * It then seeks the timeline, passing the new asset to a TextStickerSeekCallback. The end of the
 * layout transition is the trigger, and viewmodel state can stop it: a transition block, neither
 * word editing nor a selected menu item, or an active material edit.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditConstants;

class TextStickerTransitionListener implements LayoutTransition.TransitionListener {
    final MenuFragment fragment;

    TextStickerTransitionListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // Only appear animations in the fragment's own menu container count; disappearing views
        // and other containers are ignored.
        if (transitionType != LayoutTransition.APPEARING || container != this.fragment.menuContainer) {
            return;
        }
        if (this.fragment.editPreviewViewModel.isTextTransitionBlocked()) {
            return;
        }
        // Needs either word editing or a selected menu item; both branches below then add the same
        // default word.
        if (this.fragment.editPreviewViewModel.isWordEditing() || this.fragment.menuViewModel.getSelectedData().getValue() != null) {
            // Other views appearing in the container do not trigger an add.
            if ("addTextSticker".equals(view.getTag())) {
                if (this.fragment.materialEditViewModel.isEditing()) {
                    SmartLog.e("MenuFragment", "isEditModel is true");
                    return;
                }
                HVEWordAsset wordAsset = null;
                // Word editing takes precedence over the selected menu item.
                if (this.fragment.editPreviewViewModel.isWordEditing()) {
                    wordAsset = this.fragment.editPreviewViewModel.addText(MaterialEditConstants.DEFAULT_WORD);
                } else if (this.fragment.menuViewModel.getSelectedData().getValue() != null) {
                    wordAsset = this.fragment.editPreviewViewModel.addText(MaterialEditConstants.DEFAULT_WORD);
                }
                if (wordAsset == null) {
                    SmartLog.e("MenuFragment", "wordAsset is null");
                } else {
                    // Seeks to the time the timeline already reports, giving the callback the
                    // asset that was just added.
                    this.fragment.editPreviewViewModel.getEditor().seekTimeLine(this.fragment.editPreviewViewModel.getTimeLine().getCurrentTime(), new TextStickerSeekCallback(this, wordAsset));
                }
            }
        }
    }
}
