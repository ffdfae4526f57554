/*
 * Shows the editor preview with a default and a full-screen play control, both driven by one
 * PlaybackBridge. The editor's play callback pushes each position into the activity-scoped
 * FullScreenViewModel and TimeLineViewModel. By observing playTime, the fragment writes the time
 * into both controls, and by observing fullScreen, it swaps which control and the menu container
 * show. The fields isPlaying, currentTime and totalTime hold the state both controls are redrawn
 * from. totalTime is read from the timeline only on demand, so it must be refreshed after edits.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.common.utils.TimeFormatUtils;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

/**
 * The editor's preview with its play controls, which follow the editor's play position.
 */
public class VideoClipsPlayFragment extends Fragment implements HuaweiVideoEditor.PlayCallback {
    final ToastHelper toastHelper = new ToastHelper();
    boolean isPlaying;
    long currentTime;
    long totalTime;
    int statusBarColor = R.color.color_20;
    FragmentActivity activity;
    EditPreviewViewModel editViewModel;
    FullScreenViewModel fullScreenViewModel;
    TimeLineViewModel timeLineViewModel;
    DefaultPlayControlView playControlView;
    private FullScreenPlayControlView fullScreenView;
    private PlaybackBridge playControlListener;

    public VideoClipsPlayFragment() {
        super(R.layout.fragment_video_clips_play);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        activity = requireActivity();
        // Scoped to the activity, so these view models are the same instances the other editor
        // fragments get.
        ViewModelProvider provider = new ViewModelProvider(activity);
        editViewModel = provider.get(EditPreviewViewModel.class);
        fullScreenViewModel = provider.get(FullScreenViewModel.class);
        timeLineViewModel = provider.get(TimeLineViewModel.class);
        playControlListener = new PlaybackBridge(this);
        playControlView = view.findViewById(R.id.play_control);
        playControlView.listener = playControlListener;
        fullScreenView = view.findViewById(R.id.full_screen_control);
        fullScreenView.playControlListener = playControlListener;
        // Without the extra, the mode is 1.
        fullScreenView.mode = activity.getIntent().getIntExtra(VideoClipsActivity.START_MODE, 1);
        View preview = view.findViewById(R.id.preview);
        // Frames are saved on a new thread, so the click does not block the main thread.
        view.findViewById(R.id.save_frame).setOnClickListener(v -> new Thread(new FrameSaveTask(activity, preview)).start());
        // Registers this fragment for play progress and play finish events from the shared editor.
        EditorHolder.getInstance().getEditor().setPlayCallback(this);
        // Read before the observers attach, because LiveData hands an observer its current value
        // right away, and showTime and showFullScreen both use totalTime.
        updateTotalTime();
        fullScreenViewModel.fullScreen.observe(getViewLifecycleOwner(), this::showFullScreen);
        fullScreenViewModel.playTime.observe(getViewLifecycleOwner(), this::showTime);
    }

    /** The timeline's length, which edits change. */
    void updateTotalTime() {
        totalTime = EditorHolder.getInstance().getTimeLine().getDuration();
    }

    void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(statusBarColor));
    }

    void showHistoryToast(boolean isUndo, String label, String message) {
        // The label and message are joined with no separator and shown for 700 ms.
        toastHelper.showToast(activity, label + message, 700);
    }

    /** Leaves full screen to edit: playback stops at the current frame. */
    void handleEditClick() {
        // Playback stops first, then the status bar color is restored, and only then does the
        // fullScreen change reach showFullScreen.
        changePlayState(false);
        statusBarColor = R.color.color_20;
        setStatusBarColor(activity);
        fullScreenViewModel.setFullScreen(false);
    }

    void changePlayState(boolean playing) {
        playControlListener.onPlayPause(playing);
    }

    @Override
    public void onPlayProgress(long time) {
        currentTime = time;
        fullScreenViewModel.setPlayTime(time);
        timeLineViewModel.setCurrentTime(time);
    }

    @Override
    public void onPlayFinished() {
        isPlaying = false;
        showPlayState();
    }

    private void showFullScreen(boolean full) {
        updateTotalTime();
        // The bar works in milliseconds, so its max is the timeline length and showTime sets its
        // progress to the play time.
        fullScreenView.seekBar.setMax((int) totalTime);
        fullScreenView.setVisibility(full ? View.VISIBLE : View.GONE);
        if (!full) {
            playControlView.setVisibility(View.VISIBLE);
        }
        activity.findViewById(R.id.menu_container).setVisibility(full ? View.GONE : View.VISIBLE);
        showPlayState();
        showTime(currentTime);
    }

    private void showPlayState() {
        playControlView.playButton.setSelected(isPlaying);
        fullScreenView.isPlaying = isPlaying;
        fullScreenView.playButton.setSelected(isPlaying);
    }

    private void showTime(long time) {
        playControlView.timeText.setText(TimeFormatUtils.formatTime(time) + "/" + TimeFormatUtils.formatTime(totalTime));
        fullScreenView.currentTimeText.setText(TimeFormatUtils.formatTime(time));
        fullScreenView.seekBar.setProgress((int) time);
    }
}
