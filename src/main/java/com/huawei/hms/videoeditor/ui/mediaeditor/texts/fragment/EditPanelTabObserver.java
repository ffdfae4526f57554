package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import androidx.lifecycle.Observer;

class EditPanelTabObserver implements Observer<Integer> {
    final EditPanelFragment fragment;

    EditPanelTabObserver(EditPanelFragment editPanelFragment) {
        this.fragment = editPanelFragment;
    }

    /**
     * tab must be non-null and a valid index into tabList.
     */
    @Override
    public void onChanged(Integer tab) {
        fragment.tabLayout.selectTab(fragment.tabList.get(tab));
    }
}
