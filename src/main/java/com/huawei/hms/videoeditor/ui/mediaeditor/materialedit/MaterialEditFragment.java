package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;

/**
 * Lies over the preview and draws a box around each material being edited. Typed text goes into
 * the selected text, and the boxes follow their assets.
 */
public class MaterialEditFragment extends Fragment {
    EditPreviewViewModel editPreviewViewModel;
    MaterialEditViewModel materialEditViewModel;
    FrameLayout materialEditLayout;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = requireActivity();
        editPreviewViewModel = new ViewModelProvider(requireActivity()).get(EditPreviewViewModel.class);
        materialEditViewModel = new ViewModelProvider(requireActivity()).get(MaterialEditViewModel.class);
        materialEditLayout = new FrameLayout(activity);
        return materialEditLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        editPreviewViewModel.editMode.observe(getViewLifecycleOwner(), new EditStateObserver(this));
        editPreviewViewModel.assetViewRefresh.observe(getViewLifecycleOwner(), new SelectedAssetObserver(this));
        materialEditViewModel.getTextLiveData().observe(getViewLifecycleOwner(), new TextInputObserver(this));
        materialEditViewModel.getItemListLiveData().observe(getViewLifecycleOwner(), items -> {
            materialEditLayout.removeAllViews();
            for (MaterialEditData item : items) {
                HVEVisibleAsset asset = item.getAsset();
                TextTemplateView box = item.getMaterialType() == MaterialEditData.MaterialType.WORD_TEMPLATE
                        ? new TextTemplateView(activity) : new TextDefaultView(activity);
                materialEditLayout.addView(box);
                box.setTag(asset.getUuid());
                box.a(true, false, item.getMaterialType() != MaterialEditData.MaterialType.STICKER, true);
                box.a(asset.getRect(), asset.getSize(), asset.getRotation());
            }
        });
    }

    void onEditFinished() {
        materialEditViewModel.clearItems();
    }
}
