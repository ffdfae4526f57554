/*
 * Bar of play controls: its buttons are looked up once the layout inflates, and their clicks are
 * forwarded to an OnPlayControlListener. The play button flips its own selected state and reports
 * the new value. Mute instead asks the listener for the opposite of the current state, then reads
 * the editor's global mute back, so the icon shows what the editor actually holds.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;

/**
 * The play controls under the preview: undo, redo, play/pause, the time, mute and full screen.
 */
public class DefaultPlayControlView extends LinearLayout {
    View playButton;
    TextView timeText;
    /**
     * Must be set before any button is tapped, because every click handler calls it directly.
     */
    OnPlayControlListener listener;

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playButton = findViewById(R.id.play);
        timeText = findViewById(R.id.time);
        View mute = findViewById(R.id.mute);
        // true means undo and false means redo.
        findViewById(R.id.undo).setOnClickListener(v -> listener.onUndoRedo(true));
        findViewById(R.id.redo).setOnClickListener(v -> listener.onUndoRedo(false));
        playButton.setOnClickListener(v -> {
            playButton.setSelected(!playButton.isSelected());
            listener.onPlayPause(playButton.isSelected());
        });
        mute.setOnClickListener(v -> {
            listener.onMuteChanged(!mute.isSelected());
            mute.setSelected(EditorHolder.getInstance().getEditor().isGlobalMute());
        });
        findViewById(R.id.full_screen).setOnClickListener(v -> listener.onFullScreenClicked());
    }

    void onFullScreenEntered() {
        setVisibility(GONE);
    }

    public interface OnPlayControlListener {
        void onUndoRedo(boolean isUndo);

        void onPlayPause(boolean isPlay);

        void onMuteChanged(boolean isMute);

        void onFullScreenClicked();
    }
}
