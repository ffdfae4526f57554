/*
 * Refreshes the controller's view model timeline when run, so that a refresh can be queued for
 * later; with a null lane it returns without refreshing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;

class LaneRefreshRunnable implements Runnable {

    final PlaybackController controller;

    final HVEVideoLane lane;

    LaneRefreshRunnable(PlaybackController controller, HVEVideoLane lane) {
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
