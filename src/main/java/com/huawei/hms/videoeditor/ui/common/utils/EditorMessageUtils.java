package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;

public class EditorMessageUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The text of a string resource, or "" for 0.
     */
    public static String getMessage(int messageId, Context context) {
        return messageId == 0 ? "" : context.getString(messageId);
    }

    /**
     * A drawable of the app by name; 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A string of the app by name; 0 when there is none.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
