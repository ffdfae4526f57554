package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.R;

/**
 * The play controls in full screen: edit/exit, play/pause, the time and a seek bar in ms.
 */
public class FullScreenPlayControlView extends LinearLayout {
    View editButton;
    View playButton;
    TextView currentTimeText;
    SeekBar seekBar;
    /** The editor's start mode; in mode 2 (a draft) the edit button goes back to editing. */
    int mode;
    boolean isPlaying;
    DefaultPlayControlView.OnPlayControlListener playControlListener;

    public FullScreenPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editButton = findViewById(R.id.edit);
        playButton = findViewById(R.id.full_screen_play);
        currentTimeText = findViewById(R.id.current_time);
        seekBar = findViewById(R.id.seek_bar);
        editButton.setOnClickListener(new EditClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
    }
}
