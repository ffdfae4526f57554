// Stand-in for the editor SDK: the outcome of an undo or redo.
package com.huawei.hms.videoeditor.sdk.history;

public interface HistoryCallback {
    void onFailed();

    void success(int messageId, String message);
}
