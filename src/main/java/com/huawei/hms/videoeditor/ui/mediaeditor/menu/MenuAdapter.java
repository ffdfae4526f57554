/*
 * Binds edit-menu entries to list rows. Each row shows an icon and a label looked up from the
 * bean's resource names, is dimmed and ignores clicks when the bean is disabled, and reports
 * enabled clicks to a registered listener as (type, position). Row size is computed once in the
 * constructor and applied only when the adapter was built for the wide layout or switched to
 * compact.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.CommonAdapter;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.common.utils.DeviceUtils;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.videoeditor.ui.listener.OnSingleClickListener;

import java.util.List;

/**
 * Menu adapter
 */
public class MenuAdapter extends CommonAdapter<EditMenuBean> {
    /**
     * Optional; while it is null, clicks on enabled rows do nothing.
     */
    private OnItemClickListener listener;

    private final boolean wideLayout;

    /**
     * Read in bindItem, so a change only affects rows bound after it.
     */
    private boolean compactLayout = false;

    /**
     * Built once in the constructor and set on every row that uses the fixed size.
     */
    private final ConstraintLayout.LayoutParams itemLayoutParams;

    public MenuAdapter(Context context, List<EditMenuBean> data, int itemLayoutId, boolean isHor) {
        super(context, data, itemLayoutId);
        wideLayout = isHor;
        // The width fits 6.5 items across the screen: a 1080 px screen gives 1080 / 6.5 = 166 px
        // after truncation. On a large-screen device showing a large screen the divisor is 12.5,
        // which gives 86 px.
        int itemWidth = (int) (ScreenUtils.getScreenWidth(mContext) / 6.5f);
        if (DeviceUtils.isLargeScreenDevice() && DeviceUtils.isLargeScreen(context)) {
            itemWidth = (int) (ScreenUtils.getScreenWidth(mContext) / 12.5f);
        }
        // The height is a fixed 64 dp whatever the screen size.
        int itemHeight = ScreenUtils.dp2Px(mContext, 64.0f);
        itemLayoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemHeight);
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    /**
     * Set list item click listener
     *
     * @param listener callback
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(RViewHolder holder, final EditMenuBean bean, final int position, final int type) {
        // Otherwise the row keeps the size from its inflated layout.
        if (wideLayout || compactLayout) {
            holder.itemView.setLayoutParams(itemLayoutParams);
        }

        // Disabled rows stay visible, with both icon and label at 45% opacity.
        holder.itemView.setEnabled(bean.isEnable());
        holder.setViewAlpha(R.id.iv_icon, bean.isEnable() ? 1.0f : 0.45f);
        holder.setViewAlpha(R.id.tv_name, bean.isEnable() ? 1.0f : 0.45f);
        // An id of 0 means the drawable name did not resolve, so the row falls back to the logo.
        int id = EditorMessageUtils.getDrawableId(mContext, bean.getDrawableName());
        if (id != 0) {
            int nameId = EditorMessageUtils.getStringId(mContext, bean.getName());
            String name = nameId == 0 ? "" : mContext.getString(nameId);
            SmartLog.d("MenuAdapter","name:" + name + " name-length:" + name.length());
            holder.setImageResource(R.id.iv_icon, id);
        } else {
            holder.setImageResource(R.id.iv_icon, R.drawable.logo);
        }
        // The same lookup is used for the label; a name that does not resolve shows the "none"
        // string instead.
        if (EditorMessageUtils.getStringId(mContext, bean.getName()) != 0) {
            holder.setText(R.id.tv_name, EditorMessageUtils.getStringId(mContext, bean.getName()));
        } else {
            holder.setText(R.id.tv_name, R.string.none);
        }
        // Stores the bean on the view so the row's menu item can be read from the view alone.
        holder.itemView.setTag(R.id.editMenuTag, bean);
        holder.itemView.setOnClickListener(new OnSingleClickListener(view -> {
            // Checked again at click time, on top of setEnabled above.
            if (!bean.isEnable()) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(type, position);
            }
        }));
    }

    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        /**
         * Called when an enabled item is clicked
         */
        void onItemClick(int type, int position);
    }
}
