package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The timeline's current time, shared by the editor screen's parts.
 */
public class TimeLineViewModel extends ViewModel {
    public final MutableLiveData<Long> currentTime = new MutableLiveData<>(0L);

    void setCurrentTime(long time) {
        currentTime.setValue(time);
    }
}
