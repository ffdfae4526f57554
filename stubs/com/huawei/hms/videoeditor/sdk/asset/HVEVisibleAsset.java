// Stand-in for the editor SDK: an asset drawn on the frame, by its centre, size and rotation in
// render pixels.
package com.huawei.hms.videoeditor.sdk.asset;

import android.graphics.RectF;
import android.util.SizeF;

public class HVEVisibleAsset extends HVEAsset {
    float centerX = 360;
    float centerY = 640;
    float width = 400;
    float height = 120;
    float rotation;

    public HVEVisibleAsset(String path, long startTime, long endTime) {
        super(path, startTime, endTime);
    }

    public RectF getRect() {
        return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    public float getRotation() {
        return rotation;
    }

    public void setPosition(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
