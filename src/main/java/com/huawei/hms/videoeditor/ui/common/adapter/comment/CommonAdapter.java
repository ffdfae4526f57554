package com.huawei.hms.videoeditor.ui.common.adapter.comment;

import android.content.Context;

import java.util.List;

/**
 * A list adapter whose rows are filled by bindItem, with the row's view type.
 */
public abstract class CommonAdapter<T> extends RCommonAdapter<T> {
    public CommonAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(RViewHolder holder, T item, int position, int currentPosition) {
        bindItem(holder, item, position, getItemViewType(position));
    }

    protected abstract void bindItem(RViewHolder holder, T bean, int position, int type);
}
