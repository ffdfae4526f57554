package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;

/**
 * The editor screen's shared state, one per VideoClipsActivity: the open editor and the asset
 * selected on the preview.
 */
public class EditPreviewViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> muteLockState = new MutableLiveData<>();
    private HVEAsset selectedAsset;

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
    }

    /** True while the sound's mute state may not be changed. */
    public MutableLiveData<Boolean> getMuteLockState() {
        return muteLockState;
    }
}
