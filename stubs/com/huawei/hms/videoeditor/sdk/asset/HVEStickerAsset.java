// Stand-in for the editor SDK: a picture on the frame, whose size, position, rotation and
// selection can be locked.
package com.huawei.hms.videoeditor.sdk.asset;

public class HVEStickerAsset extends HVEVisibleAsset {
    private boolean lockedSize;
    private boolean lockedPosition;
    private boolean lockedRotation;
    private boolean lockedSelected;

    public HVEStickerAsset(String path, long startTime, long endTime) {
        super(path, startTime, endTime);
    }

    public void setSizeImpl(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLockedSize(boolean lockedSize) {
        this.lockedSize = lockedSize;
    }

    public void setLockedPosition(boolean lockedPosition) {
        this.lockedPosition = lockedPosition;
    }

    public void setLockedRotation(boolean lockedRotation) {
        this.lockedRotation = lockedRotation;
    }

    public void setLockedSelected(boolean lockedSelected) {
        this.lockedSelected = lockedSelected;
    }




    public boolean isLockedSelected() {
        return lockedSelected;
    }
}
