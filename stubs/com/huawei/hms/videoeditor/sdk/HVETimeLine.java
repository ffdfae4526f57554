// Stand-in for the editor SDK: a project's timeline, its lanes and the play position.
package com.huawei.hms.videoeditor.sdk;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HVETimeLine implements Serializable {
    long currentTime;
    private final List<HVELane> lanes = new ArrayList<>();

    public long getCurrentTime() {
        return currentTime;
    }

    /** The end of the last asset. */
    public long getDuration() {
        long duration = 0;
        for (HVELane lane : lanes) {
            for (HVEAsset asset : lane.getAssets()) duration = Math.max(duration, asset.getEndTime());
        }
        return duration;
    }

    public List<HVELane> getLanes() {
        return lanes;
    }

    public <T extends HVELane> T appendLane(T lane) {
        lanes.add(lane);
        return lane;
    }
}
