package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Whether the preview is in full screen, and the play time its time texts show.
 */
public class FullScreenViewModel extends ViewModel {
    final MutableLiveData<Boolean> fullScreen = new MutableLiveData<>();
    final MutableLiveData<Long> playTime = new MutableLiveData<>(0L);

    void setFullScreen(boolean full) {
        fullScreen.setValue(full);
    }

    void setPlayTime(long time) {
        playTime.setValue(time);
    }
}
