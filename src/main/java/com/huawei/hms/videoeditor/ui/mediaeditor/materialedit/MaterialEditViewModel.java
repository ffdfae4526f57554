/*
 * Holds the state of a material edit panel as LiveData fields that fragments and observers read
 * and write. After selectItem the item list holds exactly one entry, and getSelectedVisibleAsset
 * reads that first entry, so it returns null until an item has been selected. Every setter
 * publishes with postValue, so observers see changes later on the main thread, and several quick
 * posts may collapse into the last value. applyTextToAsset writes text into a word asset and
 * republishes, through the text LiveData, the part the asset accepted. The editing flag and
 * selected index are plain fields that notify no one.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditViewModel extends AndroidViewModel {

    /**
     * Resolved once, when the class is loaded, through the shared context, so it keeps the string
     * of the locale active at that moment.
     */
    public static final String inputTextHint = CommonUtils.getContext().getString(R.string.inputtext);
    /**
     * Shared by reference: itemListLiveData is posted this same instance and getItemList returns
     * it, so changes made to it are visible to every holder even without a new post.
     */
    private final List<MaterialEditData> itemList = new ArrayList<>();
    public MutableLiveData<List<MaterialEditData>> itemListLiveData = new MutableLiveData<>();
    /**
     * Starts as true, while the other boolean flags start as false or have no value.
     */
    public final MutableLiveData<Boolean> enableLiveData = new MutableLiveData<>(true);
    public MutableLiveData<MaterialEditData> selectedItemLiveData = new MutableLiveData<>();
    public MutableLiveData<MaterialEditData> actionLiveData = new MutableLiveData<>();
    public MutableLiveData<MaterialEditData> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<MaterialEditData> replaceLiveData = new MutableLiveData<>();
    public MutableLiveData<MaterialEditData> copyLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> textLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasPrevLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> hasNextLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> mutedLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> lockedLiveData = new MutableLiveData<>(false);
    /**
     * Has no initial value, so getValue returns null until showLoading posts true.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Plain fields rather than LiveData: changing them notifies nobody, so callers must read
     * isEditing and getSelectedIndex themselves.
     */
    private boolean editing = false;
    /**
     * -1 means no index has been set yet.
     */
    private int selectedIndex = -1;

    public MaterialEditViewModel(Application application) {
        super(application);
    }

    /**
     * Clears the list in place and posts the same object, so observers receive an empty list.
     */
    public void clearItems() {
        itemList.clear();
        itemListLiveData.postValue(itemList);
    }

    public void setEnableLiveData(boolean isEnable) {
        enableLiveData.postValue(isEnable);
    }

    public void setCopyLiveData(MaterialEditData item) {
        copyLiveData.postValue(item);
    }

    public MutableLiveData<Boolean> getEnableLiveData() {
        return enableLiveData;
    }

    public void setActionLiveData(MaterialEditData item) {
        actionLiveData.postValue(item);
    }

    public void setDeleteLiveData(MaterialEditData item) {
        deleteLiveData.postValue(item);
    }

    public MutableLiveData<Boolean> getLockedLiveData() {
        return lockedLiveData;
    }

    public MutableLiveData<MaterialEditData> getReplaceLiveData() {
        return replaceLiveData;
    }

    public MutableLiveData<MaterialEditData> getCopyLiveData() {
        return copyLiveData;
    }

    public List<MaterialEditData> getItemList() {
        return itemList;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Returns the asset of the first item, which after selectItem is the only one, or null when
     * the list is empty.
     */
    public HVEVisibleAsset getSelectedVisibleAsset() {
        if (itemList.isEmpty()) {
            return null;
        }
        return itemList.get(0).getAsset();
    }

    public MutableLiveData<List<MaterialEditData>> getItemListLiveData() {
        return itemListLiveData;
    }

    public MutableLiveData<MaterialEditData> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    public MutableLiveData<String> getTextLiveData() {
        return textLiveData;
    }

    public MutableLiveData<MaterialEditData> getActionLiveData() {
        return actionLiveData;
    }

    public MutableLiveData<MaterialEditData> getDeleteLiveData() {
        return deleteLiveData;
    }

    public boolean isEditing() {
        return editing;
    }

    public void showLoading() {
        loadingLiveData.postValue(true);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public MutableLiveData<Boolean> getMutedLiveData() {
        return mutedLiveData;
    }

    public void setSelectedItemLiveData(MaterialEditData item) {
        selectedItemLiveData.postValue(item);
    }

    public MutableLiveData<Boolean> getHasPrevLiveData() {
        return hasPrevLiveData;
    }

    public MutableLiveData<Boolean> getHasNextLiveData() {
        return hasNextLiveData;
    }

    /**
     * Replaces the whole list with this single item; a null item, or an item without an asset, is
     * ignored, and the previous list stays in place with nothing posted.
     */
    public void selectItem(MaterialEditData item) {
        if (item == null || item.getAsset() == null) {
            return;
        }
        itemList.clear();
        itemList.add(item);
        itemListLiveData.postValue(itemList);
    }

    public void setReplaceLiveData(MaterialEditData item) {
        replaceLiveData.postValue(item);
    }

    public void setMutedLiveData(Boolean muted) {
        mutedLiveData.postValue(muted);
    }

    public void setLockedLiveData(Boolean locked) {
        lockedLiveData.postValue(locked);
    }

    public void setHasNextLiveData(Boolean hasNext) {
        hasNextLiveData.postValue(hasNext);
    }

    public void setEditing(boolean isEditing) {
        editing = isEditing;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setHasPrevLiveData(Boolean hasPrev) {
        hasPrevLiveData.postValue(hasPrev);
    }

    public void setTextLiveData(String text) {
        textLiveData.postValue(text);
    }

    /**
     * Returns -1 for a null or non-word asset, or when the accepted length is out of range;
     * returns 0 for null or empty text; otherwise returns the length that setText reports.
     */
    public int applyTextToAsset(String text, HVEAsset asset) {
        if (asset == null) {
            return -1;
        }
        if (!(asset instanceof HVEWordAsset)) {
            return -1;
        }
        // Null or empty text is posted as it is, and the asset is left unchanged.
        if (TextUtils.isEmpty(text) || text.length() == 0) {
            setTextLiveData(text);
            return 0;
        }
        // setText reports how many characters the asset kept; for example, text "hello" with a
        // result of 3 posts "hel" and returns 3.
        int lineLength = ((HVEWordAsset) asset).setText(text);
        // A result outside 0 to text.length() posts nothing and returns -1, which also keeps the
        // substring call within bounds.
        if (lineLength >= 0 && lineLength <= text.length()) {
            setTextLiveData(text.substring(0, lineLength));
            return lineLength;
        } else {
            return -1;
        }
    }
}
