/*
 * Holds the editor of the open project in one static instance. VideoClipsActivity.onCreate sets
 * it, and EditPreviewViewModel reads it for the editor screen's parts.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

/**
 * The editor of the open project.
 */
public class EditorHolder {
    private static final EditorHolder INSTANCE = new EditorHolder();

    private HuaweiVideoEditor editor;

    public static EditorHolder getInstance() {
        return INSTANCE;
    }

    public HuaweiVideoEditor getEditor() {
        return editor;
    }

    public void setEditor(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    public HVETimeLine getTimeLine() {
        // Null until an editor is set, so callers get null here rather than an exception.
        return editor == null ? null : editor.getTimeLine();
    }
}
