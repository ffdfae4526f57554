/*
 * Shows the result of an undo request. On failure it shows the undo failed text, padded with
 * spaces, as a toast with 700 as the duration. On success it passes the padded undo label to the
 * fragment's history toast, together with the message, or the text looked up from the message id
 * when the message is empty. It passes true as the first argument, where redo passes false.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.history.HistoryCallback;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.util.CommonUtils;

class UndoHistoryCallback implements HistoryCallback {

    final PlayControlListener owner;

    UndoHistoryCallback(PlayControlListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {
        owner.fragment.toastHelper.showToast(owner.fragment.activity, CommonUtils.newStringBuilder(" ")
                .append(owner.fragment.getString(R.string.undo_failed)).append(" ").toString(), 700);
    }

    @Override
    public void success(int messageId, String message) {
        owner.fragment.showHistoryToast(true, CommonUtils.newStringBuilder(" ").append(owner.fragment.getResources()
                .getString(R.string.undo)).append(" ").toString(), TextUtils.isEmpty(message) ? EditorMessageUtils.getMessage(messageId, owner.fragment.activity) : message);
    }
}
