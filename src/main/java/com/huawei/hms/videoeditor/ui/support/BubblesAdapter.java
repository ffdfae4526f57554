/*
 * Binds a list of materials to rows that show a Glide-loaded preview, the name, a progress view
 * while downloading, and a background colour that marks the selected position. The downloading set
 * and selectedPosition are the adapter's own state. Callers add a material to the set when its
 * download starts and remove it when the download ends, and each of these changes redraws that
 * material's row. Taps go through onClick, which sends a material with a local path to onItemClick
 * and any other material to onDownloadClick, unless it is already downloading.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10007;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Materials by their preview and name, one of them selected and those downloading marked. A tap
 * uses a material that is on the device and downloads the others.
 */
public class BubblesAdapter extends RecyclerView.Adapter<RViewHolder> {
    /**
     * The caller's list itself is kept, not a copy, so changes made to it outside need a matching
     * notify call.
     */
    protected final List<MaterialsCutContent> list;
    /**
     * Membership depends on MaterialsCutContent's equals and hashCode.
     */
    private final Set<MaterialsCutContent> downloading = new HashSet<>();
    /**
     * -1 means nothing is selected, because no row has that position.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public BubblesAdapter(List<MaterialsCutContent> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the position and redraws no row, so the caller has to notify the adapter
        // before the highlight moves.
        selectedPosition = position;
    }

    public void addDownloadMaterial(MaterialsCutContent content) {
        downloading.add(content);
        // Redraws only this material's row, found by indexOf, so its progress view shows on the
        // next bind.
        notifyItemChanged(list.indexOf(content));
    }

    public void removeDownloadMaterial(MaterialsCutContent content) {
        downloading.remove(content);
        notifyItemChanged(list.indexOf(content));
    }

    protected boolean isDownloading(MaterialsCutContent content) {
        return downloading.contains(content);
    }

    /**
     * The materials loaded so far.
     */
    public int getTotalCount() {
        return list.size();
    }

    /**
     * Reports a material shown on the panel's first screen.
     */
    public void addFirstScreenMaterial(MaterialsCutContent content) {
        HianalyticsEvent10007.postEvent(content, 1, System.currentTimeMillis(), true, 200);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        MaterialsCutContent content = list.get(position);
        Glide.with(holder.itemView).load(content.getPreviewImageUrl()).into((ImageView) holder.getView(R.id.material_image));
        ((TextView) holder.getView(R.id.material_name)).setText(content.getContentName());
        // The progress view shows only while the material is in the downloading set.
        holder.getView(R.id.material_progress).setVisibility(downloading.contains(content) ? View.VISIBLE : View.GONE);
        // The blue background marks the selected row and the grey one marks every other row.
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0xFF2979FF : 0xFF3A3A3A);
        // The position is read at tap time rather than captured at bind time, so a row that has
        // moved since binding still reports its current index.
        holder.itemView.setOnClickListener(v -> onClick(holder.getAdapterPosition()));
    }

    protected void onClick(int position) {
        MaterialsCutContent content = list.get(position);
        // A non-null local path counts as already downloaded. A tap on a material that is
        // mid-download does nothing, so repeated taps start no second download.
        if (content.getLocalPath() != null) {
            // The listener must be set before any tap, because a null listener throws here.
            listener.onItemClick(position, position);
        } else if (!isDownloading(content)) {
            listener.onDownloadClick(position, position);
        }
    }

    /**
     * Gets the adapter position and the index in the materials, here the same.
     */
    public interface OnItemClickListener {
        void onDownloadClick(int position, int index);

        void onItemClick(int position, int index);
    }
}
