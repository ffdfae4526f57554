/*
 * Copies text posted by the observed LiveData into the panel's input field. It skips empty text,
 * the input hint, and the case where the field itself is empty.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;

class EditPanelTextObserver implements Observer<String> {
    final EditPanelFragment fragment;

    EditPanelTextObserver(EditPanelFragment editPanelFragment) {
        this.fragment = editPanelFragment;
    }

    @Override
    public void onChanged(String text) {
        // After the text is set, the cursor moves to its end; a runtime failure there is logged,
        // not thrown.
        if (!EditorMessageUtils.isEmpty(text) && !text.equals(MaterialEditViewModel.inputTextHint) && !EditorMessageUtils.isEmpty(fragment.inputEditText.getText().toString())) {
            fragment.inputEditText.setText(text);
            try {
                fragment.inputEditText.setSelection(text.length());
            } catch (RuntimeException e) {
                SmartLog.w("EditPanelFragment", "initEvent onChanged setSelection " + e.getMessage());

            }
        }
    }
}
