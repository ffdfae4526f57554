// Stand-in for the editor SDK: a text on the frame; it takes at most MAX_LENGTH characters.
package com.huawei.hms.videoeditor.sdk.asset;

public class HVEWordAsset extends HVEVisibleAsset {
    public static final int MAX_LENGTH = 50;
    private String text = "";

    public HVEWordAsset(String text, long startTime, long endTime) {
        super(null, startTime, endTime);
        setText(text);
    }

    public String getText() {
        return text;
    }

    /** Keeps what fits and returns how many characters it took. */
    public int setText(String text) {
        this.text = text.substring(0, Math.min(text.length(), MAX_LENGTH));
        return this.text.length();
    }
}
