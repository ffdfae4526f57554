/*
 * Toggles the full screen play button. The content description is chosen from the state before the
 * toggle; then the flag flips, the button's selected state follows it, and the fragment is told
 * the new play state when a listener is set.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;

class PlayPauseClickListener implements View.OnClickListener {

    final FullScreenPlayControlView view;

    PlayPauseClickListener(FullScreenPlayControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.isPlaying) {
            view.playButton.setContentDescription(view.getResources().getString(R.string.play_pause));
        } else {
            view.playButton.setContentDescription(view.getResources().getString(R.string.play));
        }
        view.isPlaying = !view.isPlaying;
        view.playButton.setSelected(view.isPlaying);
        if (view.playControlListener != null) {
            ((PlaybackBridge) view.playControlListener).fragment.changePlayState(view.isPlaying);
        }
    }
}
