/*
 * Refreshes the controller's view model timeline when run; when built with a null lane, it returns
 * before the refresh.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;

class LaneUpdateRunnable implements Runnable {

    final PlaybackController controller;

    final HVEVideoLane lane;

    LaneUpdateRunnable(PlaybackController controller, HVEVideoLane lane) {
        this.controller = controller;
        this.lane = lane;
    }

    @Override
    public void run() {
        if (lane == null) {
            return;
        }
        controller.viewModel.refreshTimeLine();
    }
}
