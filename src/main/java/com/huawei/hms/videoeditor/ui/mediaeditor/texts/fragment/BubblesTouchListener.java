/*
 * Stops the bubble preview on each touch event forwarded by VideoClipsActivity, then returns false
 * so the event is reported as not consumed.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.MotionEvent;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

class BubblesTouchListener implements VideoClipsActivity.OnTouchEventListener {
    final EditTextBubblesFragment fragment;

    BubblesTouchListener(EditTextBubblesFragment editTextBubblesFragment) {
        this.fragment = editTextBubblesFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        EditTextBubblesFragment.stopBubblePreview(this.fragment);
        return false;
    }
}
