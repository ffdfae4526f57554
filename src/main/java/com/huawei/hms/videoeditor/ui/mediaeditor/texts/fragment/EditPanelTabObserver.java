package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import androidx.lifecycle.Observer;

class EditPanelTabObserver implements Observer<Integer> {
    final EditPanelFragment fragment;

    EditPanelTabObserver(EditPanelFragment editPanelFragment) {
        this.fragment = editPanelFragment;
    }

    /**
     * num must be non-null and a valid index into tabList.
     */
    @Override
    public void onChanged(Integer num) {
        fragment.tabLayout.selectTab(fragment.tabList.get(num));
    }
}
