/*
 * After the backward seek for an effect, refreshes the timeline and plays a span reaching 300
 * beyond each end of the effect, with the start clamped at 0; for example, start 200 and end 1000
 * play 0 to 1300.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

class EffectSeekCallback implements HuaweiVideoEditor.SeekCallback {

    final EffectSeekRunnable task;

    EffectSeekCallback(EffectSeekRunnable task) {
        this.task = task;
    }

    @Override
    public void onSeekFinished() {
        task.controller.viewModel.refreshTimeLine();
        task.controller.viewModel.playTimeLine(Math.max(0, task.effect.getStartTime() - 300), task.effect.getEndTime() + 300);
    }
}
