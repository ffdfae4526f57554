/*
 * A seek callback whose only effect is to tell the controller's view model, through
 * notifySeekFinished, that the seek has finished.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

class FinishSeekCallback implements HuaweiVideoEditor.SeekCallback {

    final PlaybackController controller;

    FinishSeekCallback(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekFinished() {
        controller.viewModel.notifySeekFinished();
    }
}
