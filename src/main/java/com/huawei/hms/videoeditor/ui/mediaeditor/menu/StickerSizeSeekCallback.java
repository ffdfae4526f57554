/*
 * When a seek finishes, sizes the sticker to the render manager's width and height and locks its
 * size, position, rotation and selection. It then updates the controller's menu and the asset
 * state, in that order, so both see the locked sticker.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEStickerAsset;

class StickerSizeSeekCallback implements HuaweiVideoEditor.SeekCallback {

    final PlaybackController controller;

    final HuaweiVideoEditor editor;

    final HVEStickerAsset stickerAsset;

    StickerSizeSeekCallback(PlaybackController controller, HuaweiVideoEditor editor,
                            HVEStickerAsset stickerAsset) {
        this.controller = controller;
        this.editor = editor;
        this.stickerAsset = stickerAsset;
    }

    @Override
    public void onSeekFinished() {
        // Width and height are read when the callback runs, after the seek, not when the callback
        // was created.
        int originImageWidth = editor.getRenderManager().getWidth();
        int originImageHeight = editor.getRenderManager().getHeight();
        stickerAsset.setSizeImpl(originImageWidth, originImageHeight);
        stickerAsset.setLockedSize(true);
        stickerAsset.setLockedPosition(true);
        stickerAsset.setLockedRotation(true);
        stickerAsset.setLockedSelected(true);
        controller.updateMenuState();
        controller.viewModel.refreshAssetState();
    }
}
