/*
 * Base adapter over a list the caller passes in and that is kept by reference. Each row is
 * inflated from the single layout id, then handed with its item to convert, which subclasses such
 * as CommonAdapter implement. Later changes to the list show once the caller notifies the adapter.
 */
package com.huawei.hms.videoeditor.ui.common.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items, each shown in a row inflated from one layout and filled by convert.
 */
public abstract class RCommonAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
    protected final Context mContext;

    protected final List<T> mList;

    private final int layoutId;

    public RCommonAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new RViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // Both position arguments receive the same adapter position.
        convert(holder, mList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract void convert(RViewHolder holder, T item, int position, int currentPosition);
}
