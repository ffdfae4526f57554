/*
 * Sends each edit in the panel's input field to the selected text asset, and reacts to the result
 * code that comes back.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;

class EditPanelTextWatcher implements TextWatcher {
    final EditPanelFragment fragment;

    EditPanelTextWatcher(EditPanelFragment editPanelFragment) {
        this.fragment = editPanelFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Pushes every edit to the current asset. The result of applyTextToAsset decides what happens next.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        HVEAsset asset = this.fragment.editViewModel.getSelectedAsset();
        // When useEditingAsset is set, the visible asset being edited replaces the selected one.
        if (this.fragment.useEditingAsset) {
            asset = this.fragment.textEditViewModel.getSelectedVisibleAsset();
        }
        int result = this.fragment.textEditViewModel.applyTextToAsset(editable.toString(), asset);
        // A result of 0 refills the asset with the inputtext string, and -1 closes the panel. Any
        // other value is treated as the length at which the field is cut: for example, a result of
        // 20 on a 25-character edit deletes characters 20 to 24.
        if (result == 0) {
            this.fragment.textEditViewModel.applyTextToAsset(this.fragment.getString(R.string.inputtext), asset);
        } else if (result == -1) {
            EditPanelFragment.closePanel(this.fragment);
        } else {
            editable.delete(result, editable.length());
        }
    }
}
