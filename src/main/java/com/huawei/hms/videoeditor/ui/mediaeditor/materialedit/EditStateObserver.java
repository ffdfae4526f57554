package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import androidx.lifecycle.Observer;

/**
 * Calls onEditFinished when editing turns false.
 */
class EditStateObserver implements Observer {

    final MaterialEditFragment fragment;

    EditStateObserver(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean isEditing;
        isEditing = (Boolean) value;
        // The value must not be null; true does nothing.
        if (!isEditing) {
            fragment.onEditFinished();
        }
    }
}
