/*
 * Handles a colour-style pick in the text style pager. It finds the asset being styled and clears
 * a word asset's flower path if one is set. It then records the selection, shows the seek bar for
 * any style except the first, and applies the style.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.common.adapter.SelectAdapter;

class TextStyleSelectListener implements SelectAdapter.OnItemClickListener<Integer> {
    final EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder holder;

    TextStyleSelectListener(EditTextStyleFragment.ViewPagerAdapter.TextStyleHolder textStyleHolder, EditTextStyleFragment.ViewPagerAdapter viewPagerAdapter) {
        this.holder = textStyleHolder;
    }

    @Override
    public void onItemClick(Integer color, int position) {
        boolean isEditing = this.holder.adapter.fragment.textEditViewModel.isEditing();

        HVEAsset asset = this.holder.adapter.fragment.editViewModel.getSelectedAsset();
        // While editing, the visible asset is styled instead of the selected one.
        if (isEditing) {
            asset = this.holder.adapter.fragment.textEditViewModel.getSelectedVisibleAsset();
        }
        if (asset instanceof HVEWordAsset) {
            HVEWordAsset wordAsset = (HVEWordAsset) asset;
            // A set flower path is cleared with empty strings before the new style is applied.
            if (wordAsset.getFlowerMaterialInfo().localPath != null) {
                wordAsset.setFlowerPath("", "");
            }
        }
        this.holder.adapter.fragment.setSelectedStyle(position);
        // Position 0 hides the seek bar layout; every other position shows it.
        if (position == 0) {
            this.holder.mSeekBarLayout.setVisibility(View.GONE);
        } else {
            this.holder.mSeekBarLayout.setVisibility(View.VISIBLE);
        }
        this.holder.adapter.fragment.applyStyle(position);
    }
}
