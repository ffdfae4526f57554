// Stand-in for the editor SDK: a text on the frame; it takes at most MAX_LENGTH characters, is as
// wide as its characters, and carries a colour, a flower style, a bubble and animations. A
// template holds several texts, one in each slot.
package com.huawei.hms.videoeditor.sdk.asset;

import android.graphics.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HVEWordAsset extends HVEVisibleAsset {
    public static final int MAX_LENGTH = 50;
    private String text = "";
    private int textColor = Color.WHITE;
    private final MaterialInfo flower = new MaterialInfo();
    private final MaterialInfo bubble = new MaterialInfo();
    /** Animation paths by type: 0 in, 1 out, 3 loop. */
    private final String[] animations = new String[4];
    private final List<String> templateTexts = new ArrayList<>();

    public HVEWordAsset(String text, long startTime, long endTime) {
        super(null, startTime, endTime);
        setText(text);
    }

    /** A template with these texts in its slots. */
    public HVEWordAsset(List<String> templateTexts, long startTime, long endTime) {
        this(String.join("\n", templateTexts), startTime, endTime);
        this.templateTexts.addAll(templateTexts);
    }

    public HVEWordAssetType getWordAssetType() {
        return templateTexts.isEmpty() ? HVEWordAssetType.NORMAL : HVEWordAssetType.NORMAL_TEMPLATE;
    }

    public List<String> getAllTextInTemplate() {
        return templateTexts;
    }

    public void setTextInTemplate(String text, int index) {
        templateTexts.set(index, text);
        setText(String.join("\n", templateTexts));
    }

    public String getText() {
        return text;
    }

    /** Keeps what fits and returns how many characters it took. */
    public int setText(String text) {
        this.text = text.substring(0, Math.min(text.length(), MAX_LENGTH));
        width = 40 * Math.max(1, this.text.length());
        return this.text.length();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public MaterialInfo getFlowerMaterialInfo() {
        return flower;
    }

    /** An empty path takes the flower style off. */
    public void setFlowerPath(String path, String contentId) {
        flower.set(path, contentId);
    }

    public MaterialInfo getBubbleMaterialInfo() {
        return bubble;
    }

    /** An empty path takes the bubble off. */
    public void setBubblePath(String path, String contentId) {
        bubble.set(path, contentId);
    }

    public String getAnimation(int type) {
        return animations[type];
    }

    /** A null path takes the animation of that type off. */
    public void setAnimation(int type, String path) {
        animations[type] = path;
    }

    public enum HVEWordAssetType {
        NORMAL, NORMAL_TEMPLATE
    }

    /** A material put on the text; localPath is null when there is none. */
    public static final class MaterialInfo implements Serializable {
        public String localPath;
        public String contentId;

        void set(String path, String contentId) {
            localPath = path.isEmpty() ? null : path;
            this.contentId = contentId;
        }
    }
}
