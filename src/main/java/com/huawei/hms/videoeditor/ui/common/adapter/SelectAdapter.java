/*
 * Shows one "Aa" TextView per colour, built in code rather than inflated, with its text in that
 * colour. setSelectedPosition greys the chosen row, and a tap hands the colour and its position to
 * the listener.
 */
package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;

/**
 * A row of colours, each shown as "Aa" in it, one of them marked as selected; a tap tells the
 * listener the colour and its position.
 */
public class SelectAdapter extends RecyclerView.Adapter<RViewHolder> {
    private final int[] colors;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener<Integer> listener;

    public SelectAdapter(int[] colors) {
        this.colors = colors;
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the old selection loses its grey as the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setText("Aa");
        view.setTextSize(20);
        view.setPadding(24, 12, 24, 12);
        return new RViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setTextColor(colors[position]);
        // 0 is fully transparent, which clears any grey a recycled row still carries from an
        // earlier bind.
        view.setBackgroundColor(position == selectedPosition ? 0xFF555555 : 0);
        view.setOnClickListener(v -> listener.onItemClick(colors[position], position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
