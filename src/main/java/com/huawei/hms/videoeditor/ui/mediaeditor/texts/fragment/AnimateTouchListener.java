/*
 * Forwards each touch event from VideoClipsActivity to the animate fragment's handleTouch, then
 * returns false so the event is reported as not consumed.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.MotionEvent;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

class AnimateTouchListener implements VideoClipsActivity.OnTouchEventListener {
    final EditTextAnimateFragment fragment;

    AnimateTouchListener(EditTextAnimateFragment editTextAnimateFragment) {
        this.fragment = editTextAnimateFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.fragment.handleTouch();
        return false;
    }
}
