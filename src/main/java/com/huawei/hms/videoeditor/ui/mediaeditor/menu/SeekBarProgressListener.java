/*
 * Lets the full screen seek bar scrub the timeline. Touching the bar pauses playback if it was
 * playing. Each progress change made by the user is treated as a time: it is stored on the
 * fragment, sent to the editor as a seek, passed to both view models and shown in the time label.
 * Releasing the bar does nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.widget.SeekBar;

import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.common.utils.TimeFormatUtils;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    final FullScreenPlayControlView view;

    SeekBarProgressListener(FullScreenPlayControlView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes not made by the user are ignored, so code that sets the bar's progress
        // does not cause a seek.
        if (!fromUser || view.playControlListener == null) {
            return;
        }
        long seekTime = progress;
        ((PlaybackBridge) view.playControlListener).fragment.currentTime = seekTime;
        EditorHolder.getInstance().getEditor().seekTimeLine(seekTime);
        ((PlaybackBridge) view.playControlListener).fragment.fullScreenViewModel.setPlayTime(seekTime);
        ((PlaybackBridge) view.playControlListener).fragment.timeLineViewModel.setCurrentTime(seekTime);
        view.currentTimeText.setText(TimeFormatUtils.formatTime(seekTime));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (view.isPlaying) {
            view.isPlaying = false;
            view.playButton.setSelected(false);
            if (view.playControlListener != null) {
                ((PlaybackBridge) view.playControlListener).fragment.changePlayState(view.isPlaying);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //empty
    }
}
