package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.ui.R;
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
    /** Set each time the menu is to show again which of its items apply. */
    public final MutableLiveData<Boolean> menuState = new MutableLiveData<>();
    private HVEAsset selectedAsset;
    private int templateTextIndex;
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

    /** A text is selected on the preview. */
    public boolean isWordEditing() {
        return selectedAsset instanceof HVEWordAsset;
    }

    public void refreshMenuState() {
        menuState.postValue(true);
    }

    /** The slot of the selected template that its text goes to. */
    public int getTemplateTextIndex() {
        return templateTextIndex;
    }

    public void setTemplateTextIndex(int templateTextIndex) {
        this.templateTextIndex = templateTextIndex;
    }

    /** No text is added while the text panel is open. */
    public boolean isTextTransitionBlocked() {
        return editTextStatus;
    }

    public HVEWordAsset addText(String text) {
        long start = getTimeLine().getCurrentTime();
        return addAsset(new HVEWordAsset(text, start, start + 3000), R.string.add_text);
    }

    /** Records the operation, then puts the asset on a lane of its own. */
    public <T extends HVEAsset> T addAsset(T asset, int messageId) {
        getEditor().getHistoryManager().record(messageId, "");
        return getTimeLine().appendLane(new HVELane()).appendAsset(asset);
    }

    public void refreshTimeLine() {
        getEditor().refresh(getTimeLine().getCurrentTime());
    }

    public void playTimeLine(long startTime, long endTime) {
        getEditor().playTimeLine(startTime, endTime);
    }

    public void setCurrentTime(long time) {
        getEditor().seekTimeLine(time);
    }

    public void seekTimeLine(long time, HuaweiVideoEditor.SeekCallback callback) {
        getEditor().seekTimeLine(time, callback);
    }

    /** The preview shows the frame the seek reached. */
    public void notifySeekFinished() {
        refreshTimeLine();
    }

    public void refreshAssetState() {
        refreshAssetView();
    }
}
