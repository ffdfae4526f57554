package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The menu item picked last; null when the default menu shows.
 */
public class MenuViewModel extends ViewModel {
    private final MutableLiveData<EditMenuBean> selectedData = new MutableLiveData<>();

    public MutableLiveData<EditMenuBean> getSelectedData() {
        return selectedData;
    }
}
