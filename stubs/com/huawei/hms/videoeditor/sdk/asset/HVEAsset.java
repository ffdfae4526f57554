// Stand-in for the editor SDK: a piece of a lane, from its start to its end time (ms).
package com.huawei.hms.videoeditor.sdk.asset;

import java.io.Serializable;
import java.util.UUID;

public class HVEAsset implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String path;
    private long startTime;
    private long endTime;

    public HVEAsset(String path, long startTime, long endTime) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
