/*
 * Music panel: builds an AudioCutAdapter over the inherited materials list and answers its row
 * actions. A download marks the adapter busy and records the content as downloading; when it ends,
 * both are cleared and the row is redrawn. Selecting a row highlights it and plays its file
 * through the base class's player.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioCutAdapter;

/**
 * The music panel.
 */
public class AudioCutFragment extends AudioPanelFragment implements AudioCutAdapter.AudioCutActionListener {
    private AudioCutAdapter adapter;

    public AudioCutFragment() {
        super("music");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        adapter = new AudioCutAdapter(requireContext(), materials, R.layout.item_audio_material);
        adapter.setActionListener(this);
        return adapter;
    }

    /**
     * The busy flag and the downloading entry are undone in the same callback, which download runs
     * on success and on failure alike.
     */
    @Override
    public void onDownload(int currentPosition, int realPosition) {
        MaterialsCutContent content = materials.get(realPosition);
        adapter.setDownloading(true);
        adapter.addDownloadedContent(content);
        download(content, () -> {
            adapter.setDownloading(false);
            adapter.removeDownloadedContent(content.getContentId());
            adapter.notifyItemChanged(realPosition);
        });
    }

    /**
     * The whole list is redrawn so the previously highlighted row loses its highlight.
     */
    @Override
    public void onSelect(int currentPosition, int realPosition) {
        adapter.setSelectedPosition(currentPosition);
        adapter.notifyDataSetChanged();
        play(materials.get(realPosition));
    }
}
