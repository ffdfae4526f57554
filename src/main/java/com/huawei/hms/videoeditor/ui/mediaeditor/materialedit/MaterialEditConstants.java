package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

public class MaterialEditConstants {
    /**
     * The words of a text just added.
     */
    public static final String DEFAULT_WORD = "请输入文字";
}
