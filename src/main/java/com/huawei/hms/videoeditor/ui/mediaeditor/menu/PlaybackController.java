package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEStickerAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;

/**
 * Moves the preview after the menu changes the timeline: it plays an effect just added, sizes a
 * sticker to the frame, and shows the frame again after a deletion.
 */
public class PlaybackController {
    final EditPreviewViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaybackController(EditPreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Adds an effect on the video lane at the play position. Within the content it is replayed
     * with 300 ms around it; added at the end, the play position goes past it.
     */
    void addEffect(MaterialsCutContent content) {
        HVETimeLine timeLine = viewModel.getTimeLine();
        long start = timeLine.getCurrentTime();
        boolean withinContent = start < timeLine.getDuration();
        HVEVideoLane lane = null;
        for (HVELane each : timeLine.getLanes()) {
            if (each instanceof HVEVideoLane) {
                lane = (HVEVideoLane) each;
            }
        }
        if (lane == null) {
            lane = timeLine.appendLane(new HVEVideoLane());
        }
        viewModel.getEditor().getHistoryManager().record(R.string.menu_effect, "");
        HVEEffect effect = lane.appendAsset(new HVEEffect(content.getLocalPath(), start, start + content.getDuration() * 1000L));
        handler.post(new LaneRefreshRunnable(this, lane));
        handler.post(new EffectSeekRunnable(this, lane, effect, withinContent));
    }

    /**
     * Adds a sticker at the play position, sized to the whole frame and locked there.
     */
    void addFullSizeSticker(MaterialsCutContent content) {
        long start = viewModel.getTimeLine().getCurrentTime();
        HVEStickerAsset sticker = viewModel.addAsset(new HVEStickerAsset(content.getLocalPath(), start, start + 3000), R.string.menu_sticker);
        HuaweiVideoEditor editor = viewModel.getEditor();
        editor.seekTimeLine(start, new StickerSizeSeekCallback(this, editor, sticker));
    }

    void delete(HVEAsset asset) {
        viewModel.getEditor().getHistoryManager().record(R.string.menu_delete, "");
        for (HVELane lane : viewModel.getTimeLine().getLanes()) {
            lane.removeAsset(asset);
        }
        viewModel.setSelectedAsset(null);
        viewModel.seekTimeLine(viewModel.getTimeLine().getCurrentTime(), new FinishSeekCallback(this));
        updateMenuState();
    }

    void updateMenuState() {
        viewModel.refreshMenuState();
    }
}
