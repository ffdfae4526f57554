package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;

/**
 * The editor screen's shared state, one per VideoClipsActivity: the open editor and the asset
 * selected on the preview.
 */
public class EditPreviewViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> muteLockState = new MutableLiveData<>();
    /** False when editing on the preview ends. */
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    /** Whether the selected asset is no text, each time the boxes on the preview are to follow it. */
    public final MutableLiveData<Boolean> assetViewRefresh = new MutableLiveData<>();
    /** The words of each text selected. */
    public final MutableLiveData<String> selectedText = new MutableLiveData<>();
    /** The tab the text panel shows. */
    public final MutableLiveData<Integer> textPanelTab = new MutableLiveData<>();
    private final MutableLiveData<Boolean> textStyleEmpty = new MutableLiveData<>();
    private HVEAsset selectedAsset;
    private boolean editTextStatus;

    public EditPreviewViewModel(@NonNull Application application) {
        super(application);
    }

    public HuaweiVideoEditor getEditor() {
        return EditorHolder.getInstance().getEditor();
    }

    public HVETimeLine getTimeLine() {
        return EditorHolder.getInstance().getTimeLine();
    }

    public HVEAsset getSelectedAsset() {
        return selectedAsset;
    }

    public void setSelectedAsset(HVEAsset selectedAsset) {
        this.selectedAsset = selectedAsset;
        if (selectedAsset instanceof HVEWordAsset) {
            selectedText.setValue(((HVEWordAsset) selectedAsset).getText());
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode.setValue(editMode);
    }

    public void refreshAssetView() {
        assetViewRefresh.postValue(!(selectedAsset instanceof HVEWordAsset));
    }

    /** Whether the text panel is open. */
    public boolean isEditTextStatus() {
        return editTextStatus;
    }

    public void setEditTextStatus(boolean editTextStatus) {
        this.editTextStatus = editTextStatus;
    }

    public MutableLiveData<Boolean> getTextStyleEmpty() {
        return textStyleEmpty;
    }

    /** True while the sound's mute state may not be changed. */
    public MutableLiveData<Boolean> getMuteLockState() {
        return muteLockState;
    }
}
