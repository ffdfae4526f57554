// Stand-in for the editor SDK: a lane of the timeline and its assets.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HVELane implements Serializable {
    private final List<HVEAsset> assets = new ArrayList<>();

    public List<HVEAsset> getAssets() {
        return assets;
    }

    public <T extends HVEAsset> T appendAsset(T asset) {
        assets.add(asset);
        return asset;
    }

    public boolean removeAsset(HVEAsset asset) {
        return assets.remove(asset);
    }
}
