// Stand-in for the editor SDK: the lane of the project's main video.
package com.huawei.hms.videoeditor.sdk.lane;

public class HVEVideoLane extends HVELane {
}
