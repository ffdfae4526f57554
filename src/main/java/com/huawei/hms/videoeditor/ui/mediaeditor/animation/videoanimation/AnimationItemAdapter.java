/*
 * Sends taps on animation materials, which are shown the way bubbles are, to a listener, and
 * splits them by whether the material has a local file. A downloaded item always reports its click
 * together with the current enabled flag, so the listener decides what to do. An item not yet
 * downloaded asks for a download only while clicks are enabled and it is not already downloading.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.support.BubblesAdapter;

import java.util.List;

/**
 * Animation materials, shown as bubbles are; taps can be turned off while one is applied or
 * downloaded.
 */
public class AnimationItemAdapter extends BubblesAdapter {
    private OnItemClickListener listener;
    /**
     * Starts true. When false it blocks new downloads, but it is still passed through for
     * downloaded items.
     */
    private boolean clickEnabled = true;

    public AnimationItemAdapter(List<MaterialsCutContent> list) {
        super(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    @Override
    protected void onClick(int position) {
        MaterialsCutContent content = list.get(position);
        if (content.getLocalPath() != null) {
            listener.onItemClick(position, clickEnabled);
        } else if (clickEnabled && !isDownloading(content)) {
            listener.onDownloadClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean enabled);

        void onDownloadClick(int position);
    }
}
