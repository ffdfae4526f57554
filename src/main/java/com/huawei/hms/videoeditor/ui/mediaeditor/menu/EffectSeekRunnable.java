/*
 * Moves the playhead relative to an effect when run. Going forward sets the current time to the
 * effect's end and refreshes the timeline. Going backward seeks to 300 before the effect's start
 * and leaves playback to EffectSeekCallback. A null lane or a null effect makes the run do
 * nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;

class EffectSeekRunnable implements Runnable {

    final PlaybackController controller;

    final HVEVideoLane lane;

    final HVEEffect effect;

    final boolean seekBackward;

    EffectSeekRunnable(PlaybackController controller, HVEVideoLane lane, HVEEffect effect, boolean
        seekBackward) {
        this.controller = controller;
        this.lane = lane;
        this.effect = effect;
        this.seekBackward = seekBackward;
    }

    @Override
    public void run() {
        if (lane == null) {
            return;
        }
        if (effect == null) {
            return;
        }
        if (!seekBackward) {
            controller.viewModel.setCurrentTime(effect.getEndTime());
            controller.viewModel.refreshTimeLine();
        } else {
            // Playback begins only after this seek completes, inside EffectSeekCallback.
            controller.viewModel.seekTimeLine((effect.getStartTime() - 300), new EffectSeekCallback(this));
        }
    }
}
