/*
 * Binds sound effect items to list rows, choosing each row's look from the selected index, the
 * item's local path and a map of content ids in progress. convert applies these in that order, and
 * each later step overrides views set by an earlier one. Row taps on items without a local path,
 * and taps on the download icon, call onDownload unless the item is in progress, then show the
 * progress layout at once. Row taps on local items call onSelect, and the use button calls onUse.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.videoeditor.ui.common.utils.TimeFormatUtils;
import com.huawei.hms.videoeditor.ui.common.view.audio.AudioColumnView;
import com.huawei.hms.videoeditor.ui.listener.SafeClickListener;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.view.SoundEffectMarqueTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoundEffectAdapter extends RCommonAdapter<MaterialsCutContent> {
    // 选中的item下标
    private volatile int mSelectedPosition = -1;

    /**
     * Content ids of items being downloaded. An id in this map makes convert show progress
     * regardless of the other state and blocks further download taps.
     */
    private final Map<String, MaterialsCutContent> mDownloadedContents = new LinkedHashMap<>();

    private SoundEffectActionListener mActionListener;

    public SoundEffectAdapter(Context context, List<MaterialsCutContent> data, int layoutId) {
        super(context, data, layoutId);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setActionListener(SoundEffectActionListener actionListener) {
        mActionListener = actionListener;
    }

    // 数据类型：MaterialsCutContent
    @Override
    protected void convert(RViewHolder holder, MaterialsCutContent item, int position, final int currentPosition) {
        AudioColumnView audioColumnView = holder.getView(R.id.audio_column_view);
        ImageView musicIconIv = holder.getView(R.id.music_icon);
        SoundEffectMarqueTextView musicNameTv = holder.getView(R.id.music_name_tv);
        TextView localDurationTv = holder.getView(R.id.local_duration_tv);
        ImageView musicDownloadIcon = holder.getView(R.id.music_download_icon);
        TextView musicUseTv = holder.getView(R.id.music_use_tv);
        FrameLayout musicDownloadProgressLayout = holder.getView(R.id.music_download_progress_layout);
        // Leaves 148dp of the screen width for the rest of the row. For example, if 148dp converts
        // to 444px on a 1080px-wide screen, the name may take at most 636px.
        musicNameTv.setMaxWidth(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 148));

        // 获取当前项数据游标
        MaterialsCutContent currentItem = mList.get(position);

        // Selection swaps the icon for the audio column view and shows the progress layout; the
        // steps below can still hide that layout again.
        if (currentPosition == mSelectedPosition) {

            musicIconIv.setVisibility(View.GONE);
            audioColumnView.setVisibility(View.VISIBLE);
            musicDownloadProgressLayout.setVisibility(View.VISIBLE);

        } else {
            musicIconIv.setVisibility(View.VISIBLE);
            audioColumnView.stop();
            audioColumnView.setVisibility(View.GONE);
            musicDownloadProgressLayout.setVisibility(View.GONE);
        }

        musicNameTv.setText(currentItem.getContentName());
        localDurationTv.setText(TimeFormatUtils.formatTime(currentItem.getDuration() * 1000L));

        //区分 下载状态
        if (!EditorMessageUtils.isEmpty(currentItem.getLocalPath())) {
            // A local file overrides the progress layout set by selection, even on the selected
            // row.
            musicDownloadProgressLayout.setVisibility(View.GONE);
            musicDownloadIcon.setVisibility(View.GONE);
            musicUseTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the view's space, so the row's layout does not shift
            // when the selection moves.
            musicDownloadIcon.setVisibility(mSelectedPosition == currentPosition ? View.INVISIBLE : View.VISIBLE);
            musicDownloadProgressLayout.setVisibility(mSelectedPosition == currentPosition ? View.VISIBLE : View.INVISIBLE);
            musicUseTv.setVisibility(View.GONE);
        }

        // Checked last, so an in-progress mark wins over both selection and a local path: progress
        // shows while the download icon and use button hide.
        if (mDownloadedContents.containsKey(currentItem.getContentId())) {
            musicDownloadProgressLayout.setVisibility(View.VISIBLE);
            musicDownloadIcon.setVisibility(View.GONE);
            musicUseTv.setVisibility(View.GONE);
        }
        // 点击监听事件
        holder.itemView.setOnClickListener(new SafeClickListener(v -> {
            if (mActionListener != null) {
                //判断 本地是否存在
                if (!EditorMessageUtils.isEmpty(currentItem.getLocalPath())) {
                    // Items already on the device are selected instead of downloaded; taps on
                    // items in progress do nothing.
                    mActionListener.onSelect(currentPosition, position);

                } else if (!mDownloadedContents.containsKey(currentItem.getContentId())) {
                    mActionListener.onDownload(currentPosition, position);
                    // Progress shows at once, without waiting for a rebind, whatever onDownload
                    // did.
                    musicDownloadProgressLayout.setVisibility(View.VISIBLE);
                    musicDownloadIcon.setVisibility(View.INVISIBLE);

                }
            }
        }));

        // The icon gets its own tap path with the same in-progress guard. It is hidden for items
        // with a local path, so it only fires for items without one.
        musicDownloadIcon.setOnClickListener(new SafeClickListener(v -> {
            if (mActionListener != null) {
                if (!mDownloadedContents.containsKey(currentItem.getContentId())) {
                    mActionListener.onDownload(currentPosition, position);
                    musicDownloadProgressLayout.setVisibility(View.VISIBLE);
                    musicDownloadIcon.setVisibility(View.INVISIBLE);
                }
            }
        }));

        musicUseTv.setOnClickListener(new SafeClickListener(v -> {
            if (mActionListener != null) {
                // The use button shows only for items with a local path, unless they are marked in
                // progress.
                mActionListener.onUse(currentPosition, position);
            }
        }));

    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows change their look when convert binds them again.
        mSelectedPosition = selectedPosition;
    }

    public void addDownloadedContent(MaterialsCutContent content) {
        // Marks the item as in progress; a repeated id replaces the stored item.
        mDownloadedContents.put(content.getContentId(), content);
    }

    public void removeDownloadedContent(String id) {
        // Clears the mark so the next bind falls back to the selection and local-path rules.
        mDownloadedContents.remove(id);
    }

    /**
     * Each callback gets the row's currentPosition and, as realPosition, the row's index into the
     * adapter's list.
     */
    public interface SoundEffectActionListener {
        // 点击下载
        void onDownload(int currentPosition, int realPosition);

        // 点击选中
        void onSelect(int currentPosition, int realPosition);

        // 点击使用
        void onUse(int currentPosition, int realPosition);
    }
}
