/*
 * Binds each DraftInfo to one grid cell of item_photos_list. The draft's cover image is loaded
 * into iv_image through GlideUtils, and its name is shown in tv_title.
 */
package com.welrorio.videoeditor.ui.my

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.hms.videoeditor.ui.api.DraftInfo
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.utils.GlideUtils

class PhotosListAdapter :
    BaseQuickAdapter<DraftInfo, BaseViewHolder>(R.layout.item_photos_list) {
    /**
     * Runs for each cell as it is bound or reused, so both views are set every time.
     */
    override fun convert(holder: BaseViewHolder, item: DraftInfo) {
        GlideUtils.instance
            .loadGridImage(context, item.draftCoverPath, holder.getView<ImageView>(R.id.iv_image))

        holder.setText(R.id.tv_title,item.draftName)
    }
}
