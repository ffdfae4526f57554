/*
 * Shows the result of a redo request. On failure it shows the redo failed text as a toast with 700
 * as the duration. On success it passes the redo label, padded with spaces, to the fragment's
 * history toast with false as the first argument, together with the message, or the text looked up
 * from the message id when the message is empty.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.history.HistoryCallback;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.util.CommonUtils;

class RedoHistoryCallback implements HistoryCallback {

    final PlayControlListener owner;

    RedoHistoryCallback(PlayControlListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {
        owner.fragment.toastHelper.showToast(owner.fragment.activity, owner.fragment.getString(R.string.redo_failed), 700);
    }

    @Override
    public void success(int messageId, String message) {
        owner.fragment.showHistoryToast(false, CommonUtils.newStringBuilder(" ").append(owner.fragment.getResources()
                .getString(R.string.redo)).append(" ").toString(), TextUtils.isEmpty(message) ? EditorMessageUtils.getMessage(messageId, owner.fragment.activity) : message);
    }
}
