/*
 * Finds the text template view on the fragment's edit layout whose tag equals the selected asset's
 * uuid, then refreshes that view's selection box from the asset's rect, size and rotation. The
 * observed flag sets one box state argument: a sticker passes false in the third position and
 * anything else passes true. Only the first matching view is updated.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;

class SelectedAssetObserver implements Observer<Boolean> {

    final MaterialEditFragment fragment;

    SelectedAssetObserver(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isSticker) {
        HVEAsset selectedAsset = fragment.editPreviewViewModel.getSelectedAsset();
        // When the selection is null or not a visible asset, the method logs an error and makes no
        // change.
        if (!(selectedAsset instanceof HVEVisibleAsset)) {
            SmartLog.e("MaterialEditFragment", "selectedAsset is unValid");
            return;
        }
        HVEVisibleAsset hveVisibleAsset = (HVEVisibleAsset) selectedAsset;
        String uuid = selectedAsset.getUuid();
        for (int i = 0; i < fragment.materialEditLayout.getChildCount(); i++) {
            View view = fragment.materialEditLayout.getChildAt(i);
            if (!(view instanceof TextTemplateView)) {
                continue;
            }
            TextTemplateView templateView = (TextTemplateView) view;
            // Views with an empty tag are skipped before the uuid comparison.
            if (EditorMessageUtils.isEmpty((String) templateView.getTag())) {
                continue;
            }
            if (uuid.equals(templateView.getTag())) {
                templateView.setBoxState(true, false, !isSticker, true);
                // Writes back the same uuid that matched, since both come from the same asset.
                templateView.setTag(hveVisibleAsset.getUuid());
                templateView.setBoxBounds(hveVisibleAsset.getRect(), hveVisibleAsset.getSize(), hveVisibleAsset.getRotation());
                return;
            }
        }
    }
}
