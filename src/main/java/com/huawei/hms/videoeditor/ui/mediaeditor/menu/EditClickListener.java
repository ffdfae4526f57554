/*
 * Handles the edit button of the full screen play control. It resets the button's content
 * description, and then, only if a play control listener is set, either calls the fragment's edit
 * handler when mode equals 2 or leaves full screen, after first restoring the status bar color.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;

class EditClickListener implements View.OnClickListener {

    final FullScreenPlayControlView view;

    EditClickListener(FullScreenPlayControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.editButton.setContentDescription(view.getContext().getString(R.string.edit));
        if (view.playControlListener != null) {
            if (view.mode == 2) {
                ((PlaybackBridge) view.playControlListener).fragment.handleEditClick();
            } else {
                ((PlaybackBridge) view.playControlListener).fragment.statusBarColor = R.color.color_20;
                ((PlaybackBridge) view.playControlListener).fragment.setStatusBarColor(((PlaybackBridge) view.playControlListener).fragment.activity);
                ((PlaybackBridge) view.playControlListener).fragment.fullScreenViewModel.setFullScreen(false);
            }
        }
    }
}
