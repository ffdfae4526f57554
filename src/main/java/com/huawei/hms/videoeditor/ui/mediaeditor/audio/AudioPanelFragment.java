/*
 * Shared base of the audio panels. Each subclass passes a material type and supplies the adapter,
 * and the base fills the shared list, shows it, downloads and plays entries, and adds them to the
 * timeline. onCreate creates the adapter before it queries, so the query callback always has an
 * adapter to notify. play keeps a single MediaPlayer, releasing the previous one before creating
 * the next, and onDestroy releases the last.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAudioAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.videoeditor.ui.mediaeditor.MaterialsResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A panel listing the audio materials of one type; its rows are downloaded, played and added to
 * the timeline.
 */
abstract class AudioPanelFragment extends BaseFragment {
    /**
     * Package-visible so subclasses and their adapters share one list; the realPosition passed to
     * onDownload, onSelect and onUse indexes into it.
     */
    final List<MaterialsCutContent> materials = new ArrayList<>();

    private final String type;

    private RecyclerView.Adapter<?> adapter;

    private MediaPlayer player;

    AudioPanelFragment(String type) {
        this.type = type;
    }

    abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here, before any view exists, so the adapter can be handed to the list in
        // onCreateView; subclasses call requireContext inside it, which works because the fragment
        // is attached by now.
        adapter = createAdapter();
        // Results arrive in a callback that appends to the list and refreshes the whole adapter;
        // the failure callback does nothing, so the list stays empty.
        MaterialsCloudDataManager.queryMaterials(type, 0, 100, new MaterialsResult<>(page -> {
            materials.addAll(page.getContents());
            adapter.notifyDataSetChanged();
        }, () -> { }));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Fixed height of 240 dp converted to pixels; the width fills the parent.
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2Px(inflater.getContext(), 240)));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Downloads content, looking its URL up by id first when the list has none, then runs done.
     */
    void download(MaterialsCutContent content, Runnable done) {
        // One result object serves both paths, and done runs whether the download succeeds or
        // fails, so callers cannot assume the file exists when done runs.
        MaterialsResult<MaterialsCutContent> downloaded = new MaterialsResult<>(c -> done.run(), done);
        if (!TextUtils.isEmpty(content.getDownloadUrl())) {
            MaterialsCloudDataManager.downloadMaterial(content, downloaded);
            return;
        }
        // With no URL, the URL is first fetched by content id and stored on the content so a later
        // download skips this step. A failed lookup also ends in done.
        MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
        event.setMaterialsId(content.getContentId());
        MaterialsCloudDataManager.getDownLoadUrlById(event, new MaterialsResult<>(url -> {
            content.setDownloadUrl(url.getDownloadUrl());
            MaterialsCloudDataManager.downloadMaterial(content, downloaded);
        }, done));
    }

    void play(MaterialsCutContent content) {
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns null when the file cannot be prepared, so the field may be
        // null afterwards; the check below and onDestroy both allow for that.
        player = MediaPlayer.create(requireContext(), Uri.fromFile(new File(content.getLocalPath())));
        if (player != null) {
            player.start();
        }
    }

    /**
     * Adds the audio of the row at the current time, on a lane of its own.
     */
    public void onUse(int currentPosition, int realPosition) {
        // The history entry is recorded before the timeline is changed.
        MaterialsCutContent content = materials.get(realPosition);
        HuaweiVideoEditor editor = EditorHolder.getInstance().getEditor();
        editor.getHistoryManager().record(R.string.audio_add, "");
        HVETimeLine timeLine = editor.getTimeLine();
        long start = timeLine.getCurrentTime();
        // The duration times 1000 is added to the start: a duration of 5 at current time 2000
        // spans 2000 to 7000. Each use appends a new lane, so added sounds never share one.
        timeLine.appendLane(new HVELane())
            .appendAsset(new HVEAudioAsset(content.getLocalPath(), start, start + content.getDuration() * 1000L));
    }
}
