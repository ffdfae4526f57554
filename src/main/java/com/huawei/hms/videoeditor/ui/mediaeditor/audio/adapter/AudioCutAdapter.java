/*
 * Binds downloadable music items to list rows and turns taps into select, download or use calls on
 * a listener. Each bind picks the row's look from three pieces of adapter state. The selected
 * index shows the audio column view, a local path shows the use button, and the map of content ids
 * in progress shows the progress layout. The owner changes this state through setSelectedPosition,
 * addDownloadedContent, removeDownloadedContent and setDownloading, and rows show a change only
 * when they are bound again.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.videoeditor.ui.common.utils.TimeFormatUtils;
import com.huawei.hms.videoeditor.ui.common.view.audio.AudioColumnView;
import com.huawei.hms.videoeditor.ui.listener.SafeClickListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioCutAdapter extends RCommonAdapter<MaterialsCutContent> {
    // 选中的item下标
    private volatile int mSelectedPosition = -1;

    /**
     * Content ids of items whose download is under way, used only through containsKey. A repeated
     * id replaces the stored item, so each id is marked once.
     */
    private final Map<String, MaterialsCutContent> mDownloadedContents = new LinkedHashMap<>();

    private AudioCutActionListener mActionListener;

    /**
     * A single flag for the whole adapter, not one per row. It is read only right after a row's
     * onDownload call.
     */
    private boolean isDownloading;

    public AudioCutAdapter(Context context, List<MaterialsCutContent> data, int layoutId) {
        super(context, data, layoutId);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setActionListener(AudioCutActionListener actionListener) {
        mActionListener = actionListener;
    }

    // 数据类型：MaterialsCutContent
    @Override
    protected void convert(RViewHolder holder, MaterialsCutContent item, int position, final int currentPosition) {
        // position indexes mList, while currentPosition is what gets compared with the selected
        // index. The listener receives both values, with position passed as realPosition.
        AudioColumnView audioColumnView = holder.getView(R.id.audio_column_view);
        ImageView musicIconIv = holder.getView(R.id.music_icon);
        TextView musicNameTv = holder.getView(R.id.music_name_tv);
        TextView localDurationTv = holder.getView(R.id.local_duration_tv);
        ImageView musicDownloadIcon = holder.getView(R.id.music_download_icon);
        TextView musicUseTv = holder.getView(R.id.music_use_tv);
        FrameLayout musicDownloadProgressLayout = holder.getView(R.id.music_download_progress_layout);

        // 获取当前项数据游标
        MaterialsCutContent currentItem = mList.get(position);

        // Every row other than the selected one stops its audio column view and then hides it.
        if (currentPosition == mSelectedPosition) {
            audioColumnView.setVisibility(View.VISIBLE);
        } else {
            audioColumnView.stop();
            audioColumnView.setVisibility(View.GONE);
        }
        // 加载图片
        Glide.with(mContext).load(currentItem.getPreviewImageUrl()).apply(
            new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(ScreenUtils.dp2Px(mContext, 8)))))
            .placeholder(R.drawable.music_placeholder_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(musicIconIv);
        musicNameTv.setText(currentItem.getContentName());
        // The duration is multiplied by 1000 as a long, so 95 becomes 95000 before formatting. The
        // L suffix keeps large durations from overflowing int.
        localDurationTv.setText(TimeFormatUtils.formatDuration(currentItem.getDuration() * 1000L));

        //区分 下载状态
        if (!EditorMessageUtils.isEmpty(currentItem.getLocalPath())) {
            // A local file means the item is ready, so the progress layout and download icon hide
            // and the use button shows.
            musicDownloadProgressLayout.setVisibility(View.GONE);
            musicDownloadIcon.setVisibility(View.GONE);
            musicUseTv.setVisibility(View.VISIBLE);
        } else {
            // Only a row whose download is still under way keeps its progress.
            boolean downloading = mDownloadedContents.containsKey(currentItem.getContentId());
            musicDownloadProgressLayout.setVisibility(downloading ? View.VISIBLE : View.GONE);
            musicDownloadIcon.setVisibility(downloading ? View.GONE : View.VISIBLE);
            musicUseTv.setVisibility(View.GONE);
        }

        // 点击监听事件
        holder.itemView.setOnClickListener(new SafeClickListener(v -> {
            // Taps do nothing while no listener is set. A row whose id is in the in-progress map
            // also ignores taps, so it cannot ask for a second download.
            if (mActionListener != null) {
                //判断 本地是否存在
                if (!EditorMessageUtils.isEmpty(currentItem.getLocalPath())) {
                    // Items that already have a local path are selected instead of downloaded.
                    mActionListener.onSelect(currentPosition, position);
                } else if (!mDownloadedContents.containsKey(currentItem.getContentId())) {
                    // isDownloading is read after onDownload returns, so a listener that calls
                    // setDownloading(true) inside it gets the progress shown at once.
                    mActionListener.onDownload(currentPosition, position);
                    if (isDownloading) {
                        musicDownloadProgressLayout.setVisibility(View.VISIBLE);
                        musicDownloadIcon.setVisibility(View.GONE);
                    } else {
                        musicDownloadProgressLayout.setVisibility(View.GONE);
                        musicDownloadIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));

        // The use button is visible only for items with a local path, so only those rows can reach
        // onUse.
        musicUseTv.setOnClickListener(new SafeClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onUse(currentPosition, position);
            }
        }));

    }

    /**
     * Only stores the index; rows change their look when convert binds them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public void addDownloadedContent(MaterialsCutContent content) {
        // Marks the item as in progress by its content id. Any row bound after this shows progress
        // and ignores taps until the mark is removed.
        mDownloadedContents.put(content.getContentId(), content);
    }

    public void removeDownloadedContent(String id) {
        // Clears the in-progress mark; an id that is not in the map is ignored.
        mDownloadedContents.remove(id);
    }

    public void setDownloading(boolean downloading) {
        // Set this inside onDownload to decide whether the tapped row shows progress or keeps its
        // download icon.
        isDownloading = downloading;
    }

    /**
     * Each callback gets the row's currentPosition and, as realPosition, the row's index into the
     * adapter's list.
     */
    public interface AudioCutActionListener {
        // 点击下载
        void onDownload(int currentPosition, int realPosition);

        // 点击选中
        void onSelect(int currentPosition, int realPosition);

        // 点击使用
        void onUse(int currentPosition, int realPosition);
    }
}
