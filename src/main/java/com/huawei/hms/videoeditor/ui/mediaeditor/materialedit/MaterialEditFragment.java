/*
 * Overlay on the preview that maps touches to the assets under them and draws a selection box for
 * each item in the edit view model. A touch is converted from view pixels to render pixels, and
 * the lanes are searched for a visible asset that shows at the current time and contains the
 * point. A release over that asset selects it in the view model. Each change of the item list
 * rebuilds every box from scratch, while other observers handle edit mode, asset refreshes and
 * typed text.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEStickerAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;

import java.util.List;

/**
 * Lies over the preview and draws a box around each material being edited. Typed text goes into
 * the selected text, and the boxes follow their assets. A tap on a text or sticker selects it.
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
        // Touches that hit no material go on to the preview's controls.
        materialEditLayout.setOnTouchListener((v, event) -> {
            MaterialEditData data = materialAt(event.getX(), event.getY());
            // Every event over a material is consumed, but only ACTION_UP selects it.
            if (data != null && event.getAction() == MotionEvent.ACTION_UP) {
                materialEditViewModel.selectItem(data);
                materialEditViewModel.setSelectedItemLiveData(data);
            }
            return data != null;
        });
        return materialEditLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        editPreviewViewModel.editMode.observe(getViewLifecycleOwner(), new EditStateObserver(this));
        editPreviewViewModel.assetViewRefresh.observe(getViewLifecycleOwner(), new SelectedAssetObserver(this));
        materialEditViewModel.getTextLiveData().observe(getViewLifecycleOwner(), new TextInputObserver(this));
        materialEditViewModel.getItemListLiveData().observe(getViewLifecycleOwner(), items -> {
            // All boxes are removed and rebuilt on each list change, so no box outlives its item.
            materialEditLayout.removeAllViews();
            for (MaterialEditData item : items) {
                HVEVisibleAsset asset = item.getAsset();
                // Templates get a TextTemplateView; texts and stickers get the TextDefaultView
                // subclass.
                TextTemplateView box = item.getMaterialType() == MaterialEditData.MaterialType.WORD_TEMPLATE
                        ? new TextTemplateView(activity) : new TextDefaultView(activity);
                // Added before its bounds are set, because setBoxBounds reads the parent's size
                // through getParent.
                materialEditLayout.addView(box);
                // The UUID tag links the box to its asset.
                box.setTag(asset.getUuid());
                // Visible, solid and selected; white for both text kinds and yellow for stickers.
                box.setBoxState(true, false, item.getMaterialType() != MaterialEditData.MaterialType.STICKER, true);
                box.setBoxBounds(asset.getRect(), asset.getSize(), asset.getRotation());
            }
        });
    }

    /**
     * The text or sticker shown under a point of the preview; for a template, the point picks its
     * slot. A sticker locked from selection is passed over.
     */
    private MaterialEditData materialAt(float x, float y) {
        HuaweiVideoEditor editor = EditorHolder.getInstance().getEditor();
        HuaweiVideoEditor.RenderManager render = editor.getRenderManager();
        // The same fit-to-view scale as TextTemplateView.setBoxBounds. For example, a 1080x1920
        // render in a 540x1200 view gives min(0.5, 0.625) = 0.5.
        float scale = Math.min((float) materialEditLayout.getWidth() / render.getWidth(),
                (float) materialEditLayout.getHeight() / render.getHeight());
        // Reverses the box placement. With that scale, a tap at x = 270 (the view centre) maps to
        // 540 (the render centre), and x = 370 maps to 540 + 100 / 0.5 = 740.
        float renderX = (x - materialEditLayout.getWidth() / 2f) / scale + render.getWidth() / 2f;
        float renderY = (y - materialEditLayout.getHeight() / 2f) / scale + render.getHeight() / 2f;
        // An asset counts at time t when start <= t < end.
        long time = editor.getTimeLine().getCurrentTime();
        // Lanes and assets are searched in order and the first match wins, so when assets overlap,
        // the one met first is picked.
        for (HVELane lane : editor.getTimeLine().getLanes()) {
            for (HVEAsset asset : lane.getAssets()) {
                if (!(asset instanceof HVEVisibleAsset) || time < asset.getStartTime() || time >= asset.getEndTime()
                        || !((HVEVisibleAsset) asset).getRect().contains(renderX, renderY)
                        || asset instanceof HVEStickerAsset && ((HVEStickerAsset) asset).isLockedSelected()) {
                    continue;
                }
                // Any visible asset that is not text is treated as a sticker.
                if (!(asset instanceof HVEWordAsset)) {
                    return new MaterialEditData((HVEVisibleAsset) asset, MaterialEditData.MaterialType.STICKER);
                }
                List<String> slots = ((HVEWordAsset) asset).getAllTextInTemplate();
                if (slots.isEmpty()) {
                    return new MaterialEditData((HVEVisibleAsset) asset, MaterialEditData.MaterialType.WORD);
                }
                RectF rect = ((HVEVisibleAsset) asset).getRect();
                // The slot is the tap's share of the box height times the slot count. With two
                // slots, a top of 100, a height of 200 and a tap at y = 250: 150 / 200 * 2 = 1.5,
                // truncated to slot 1. RectF.contains excludes the bottom edge, so the index stays
                // below the count. This runs on every hitting event, not only on release.
                editPreviewViewModel.setTemplateTextIndex((int) ((renderY - rect.top) / rect.height() * slots.size()));
                return new MaterialEditData((HVEVisibleAsset) asset, MaterialEditData.MaterialType.WORD_TEMPLATE);
            }
        }
        return null;
    }

    void onEditFinished() {
        materialEditViewModel.clearItems();
    }
}
