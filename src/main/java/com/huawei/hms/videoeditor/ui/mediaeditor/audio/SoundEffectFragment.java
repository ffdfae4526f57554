/*
 * Sound effects panel, built on the audio panel base with the type sound_effect. Unlike the music
 * panel, it marks only the single content as downloading and sets no adapter-wide busy flag.
 * Selecting a row highlights it and plays the effect.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter;

/**
 * The sound effects panel.
 */
public class SoundEffectFragment extends AudioPanelFragment implements SoundEffectAdapter.SoundEffectActionListener {
    private SoundEffectAdapter adapter;

    public SoundEffectFragment() {
        super("sound_effect");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        adapter = new SoundEffectAdapter(requireContext(), materials, R.layout.item_audio_material);
        adapter.setActionListener(this);
        return adapter;
    }

    @Override
    public void onDownload(int currentPosition, int realPosition) {
        MaterialsCutContent content = materials.get(realPosition);
        adapter.addDownloadedContent(content);
        // The row at realPosition is redrawn once the download ends, whether it succeeded or
        // failed.
        download(content, () -> {
            adapter.removeDownloadedContent(content.getContentId());
            adapter.notifyItemChanged(realPosition);
        });
    }

    @Override
    public void onSelect(int currentPosition, int realPosition) {
        adapter.setSelectedPosition(currentPosition);
        adapter.notifyDataSetChanged();
        play(materials.get(realPosition));
    }
}
