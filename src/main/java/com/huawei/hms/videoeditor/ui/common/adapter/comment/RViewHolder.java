/*
 * Caches each row's child views by id in a SparseArray, so findViewById runs once per id and the
 * setters reuse the cached view.
 */
package com.huawei.hms.videoeditor.ui.common.adapter.comment;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds a row's views by id once and keeps them.
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A null result is stored but still reads back as null, so an id missing from the row is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a V that does not match the view surfaces as a ClassCastException where
        // the caller uses the result.
        return (V) view;
    }

    public void setViewAlpha(int id, float alpha) {
        getView(id).setAlpha(alpha);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setText(int id, int stringResId) {
        ((TextView) getView(id)).setText(stringResId);
    }
}
