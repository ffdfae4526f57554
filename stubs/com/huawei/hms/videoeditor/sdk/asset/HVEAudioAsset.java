// Stand-in for the editor SDK: an audio file played on a lane from its start to its end time (ms).
package com.huawei.hms.videoeditor.sdk.asset;

public class HVEAudioAsset extends HVEAsset {
    public HVEAudioAsset(String path, long startTime, long endTime) {
        super(path, startTime, endTime);
    }
}
