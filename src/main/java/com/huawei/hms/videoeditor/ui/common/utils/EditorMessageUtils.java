package com.huawei.hms.videoeditor.ui.common.utils;

public class EditorMessageUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
