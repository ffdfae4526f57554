/*
 * Writes typed text into the selected word asset, then seeks the timeline to its current time so
 * the frame renders again. When the seek completes, it redraws the asset view and resizes the box
 * of the matching text default view. When the preview has no selected asset but is in text edit
 * mode, the asset comes from the material edit view model's first item instead. The seek and the
 * redraw run only when both the editor and the timeline exist; otherwise only the text is set.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;

class TextInputObserver implements Observer<String> {

    final MaterialEditFragment fragment;

    TextInputObserver(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String text) {
        HVEAsset selectedAsset = fragment.editPreviewViewModel.getSelectedAsset();
        // The fallback to the material edit list applies only while text editing is active and
        // nothing is selected in the preview.
        if (selectedAsset == null && fragment.editPreviewViewModel.isEditTextStatus()) {
            selectedAsset = fragment.materialEditViewModel.getSelectedVisibleAsset();
        }
        if (!(selectedAsset instanceof HVEVisibleAsset)) {
            return;
        }
        HVEVisibleAsset visibleAsset = (HVEVisibleAsset) selectedAsset;
        String uuid = selectedAsset.getUuid();
        ((HVEWordAsset) visibleAsset).setText(text);
        if (EditorHolder.getInstance().getEditor() != null && EditorHolder.getInstance().getTimeLine() != null) {
            // The view updates are posted to the UI thread through the activity, not run directly
            // inside the seek callback.
            EditorHolder.getInstance().getEditor().seekTimeLine(EditorHolder.getInstance().getTimeLine().getCurrentTime(), () -> fragment.activity.runOnUiThread(() -> {
                fragment.editPreviewViewModel.refreshAssetView();
                for (int i = 0; i < fragment.materialEditLayout.getChildCount(); i++) {
                    View view = fragment.materialEditLayout.getChildAt(i);
                    if (view instanceof TextDefaultView) {
                        TextDefaultView wordView = (TextDefaultView) view;
                        if (EditorMessageUtils.isEmpty((String) wordView.getTag())) {
                            continue;
                        }
                        // The uuid was captured before the seek; the first text default view
                        // tagged with it gets its box updated, and the loop then stops.
                        if (uuid.equals(wordView.getTag())) {
                            wordView.setBoxState(true, false, false, true);
                            wordView.setTag(visibleAsset.getUuid());
                            wordView.setBoxBounds(visibleAsset.getRect(), visibleAsset.getSize(), visibleAsset.getRotation());
                            return;
                        }
                    }
                }
            }));
        }
    }
}
