/*
 * Connects the default play control bar to the editor and the play fragment. Undo and redo go to
 * the editor's history manager, with callbacks that show toasts. Play and pause drive the editor's
 * timeline using the fragment's current and total times. A mute change applies globally unless the
 * edit view model's mute lock is set. The full screen click changes the status bar color, the view
 * model state and the control view. The three methods that use the editor return early when it is
 * absent.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.hianalytics.DottingUtils;
import com.huawei.hms.videoeditor.sdk.history.HistoryManager;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;

class PlayControlListener implements DefaultPlayControlView.OnPlayControlListener {

    final VideoClipsPlayFragment fragment;

    PlayControlListener(VideoClipsPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUndoRedo(boolean isUndo) {
        if (EditorHolder.getInstance().getEditor() == null) {
            return;
        }
        HistoryManager historyManager = EditorHolder.getInstance().getEditor().getHistoryManager();
        if (isUndo) {
            historyManager.undo(new UndoHistoryCallback(this));
        } else {
            historyManager.redo(new RedoHistoryCallback(this));
        }
    }

    @Override
    public void onPlayPause(boolean isPlay) {
        if (EditorHolder.getInstance().getEditor() == null) {
            return;
        }
        fragment.isPlaying = isPlay;
        if (fragment.isPlaying) {
            // Restart from the beginning when playback is at the end
            if (fragment.totalTime - fragment.currentTime < 40) {
                // For example, a total of 10000 and a current time of 9970 differ by 30, which is
                // under 40, so playback restarts at 0; at 9950 the gap is 50, and playback resumes
                // from there.
                fragment.currentTime = 0;
            }
            // Plays from the current time to the end of the timeline.
            EditorHolder.getInstance().getEditor().playTimeLine(fragment.currentTime, fragment.totalTime);
        } else {
            EditorHolder.getInstance().getEditor().pauseTimeLine();
        }
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        HuaweiVideoEditor editor = EditorHolder.getInstance().getEditor();
        if (editor == null || fragment.editViewModel == null) {
            return;
        }
        MutableLiveData<Boolean> enableLiveData = fragment.editViewModel.getMuteLockState();
        if (enableLiveData == null) {
            return;
        }
        Boolean enable = enableLiveData.getValue();
        // A lock value of true blocks the change; a null or false value lets it through.
        if (enable != null && enable) {
            return;
        }
        editor.setGlobalMuteState(isMute);
    }

    @Override
    public void onFullScreenClicked() {
        // Reports an analytics event before switching to full screen.
        DottingUtils.postEvent11005(" Preview area", "Full screen", null, null);
        fragment.statusBarColor = R.color.home_color_FF181818;
        fragment.setStatusBarColor(fragment.activity);
        fragment.fullScreenViewModel.setFullScreen(true);
        fragment.playControlView.onFullScreenEntered();
    }
}
