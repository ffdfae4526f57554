// Stand-in for the editor SDK: an effect over the frames from its start to its end time (ms).
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

public class HVEEffect extends HVEAsset {
    public HVEEffect(String path, long startTime, long endTime) {
        super(path, startTime, endTime);
    }
}
