/*
 * Calls the owning fragment's onEditFinished whenever the observed editing flag turns false; a
 * true value does nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import androidx.lifecycle.Observer;

class EditStateObserver implements Observer<Boolean> {

    final MaterialEditFragment fragment;

    EditStateObserver(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isEditing) {
        if (!isEditing) {
            fragment.onEditFinished();
        }
    }
}
