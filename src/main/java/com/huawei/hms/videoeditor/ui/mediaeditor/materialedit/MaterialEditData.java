package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset;

/**
 * A material edited on the preview: its asset and what kind it is.
 */
public class MaterialEditData {
    private final HVEVisibleAsset asset;
    private final MaterialType materialType;

    public MaterialEditData(HVEVisibleAsset asset, MaterialType materialType) {
        this.asset = asset;
        this.materialType = materialType;
    }

    public HVEVisibleAsset getAsset() {
        return asset;
    }

    public MaterialType getMaterialType() {
        return materialType;
    }

    public enum MaterialType {
        STICKER, WORD, WORD_TEMPLATE
    }
}
