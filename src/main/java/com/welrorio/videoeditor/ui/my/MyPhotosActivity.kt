/*
 * Lists the user's video editor drafts in a three-column grid and lets each one be reopened or
 * deleted. The adapter is filled from MediaApplication's draftList. Tapping a cover launches the
 * editor on that draft's id. Tapping delete either removes the draft at once or, when
 * SuperAdUtils.isShow() is true, first goes through DeleteVideoActivity and deletes in
 * onActivityResult. After each deletion the draft list is read again and handed to the adapter, so
 * the grid shows what the editor still stores.
 */
package com.welrorio.videoeditor.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.hms.videoeditor.ui.api.DraftInfo
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.huawei.hms.videoeditor.ui.api.VideoEditorLaunchOption
import com.welrorio.videoeditor.R
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.ad.tt.TTBannerAdUtils
import com.welrorio.videoeditor.base.BaseActivity
import com.welrorio.videoeditor.base.Const
import com.welrorio.videoeditor.databinding.ActivityMyPhotosBinding
import com.welrorio.videoeditor.ui.dialog.DeleteVideoActivity

class MyPhotosActivity : BaseActivity<ActivityMyPhotosBinding>() {
    private lateinit var photosListAdapter: PhotosListAdapter
    private lateinit var dataList: MutableList<DraftInfo>
    override fun onViewDidLoad(savedInstanceState: Bundle?) {
        baseViewBinding.rlActionbar.tvTitle.text = "我的作品集"
        baseViewBinding.statusBar.visibility = View.VISIBLE

        photosListAdapter = PhotosListAdapter()
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.adapter = photosListAdapter
        photosListAdapter.setEmptyView(R.layout.recycler_no_data)
        // Only these two child views report clicks, and the listener below tells them apart by id.
        photosListAdapter.addChildClickViewIds(R.id.iv_image, R.id.iv_delete)
        photosListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_image -> {
                    val draftId: String = photosListAdapter.getItem(position).draftId

                    MediaApplication.getInstance().launchEditorActivity(
                        this,
                        VideoEditorLaunchOption.Builder().setStartMode(2)
                            .setDraftId(draftId).build()
                    )
                }
                R.id.iv_delete -> {
                    val draftId: String = photosListAdapter.getItem(position).draftId
                    // When this check is true, deletion waits for DeleteVideoActivity under
                    // request code 101. The draft id goes out in the "draftId" extra and is read
                    // back from the result intent.
                    if (SuperAdUtils.isShow()) {
                        startActivityForResult(Intent(mContext, DeleteVideoActivity::class.java)
                            .putExtra("draftId", draftId), 101)
                    } else {
                        val draftIds: ArrayList<String> = ArrayList()
                        draftIds.add(draftId)
                        MediaApplication.getInstance().deleteDrafts(draftIds)
                        // The list is fetched again after deleteDrafts instead of dropping the one
                        // item locally.
                        dataList = MediaApplication.getInstance().draftList
                        photosListAdapter.setList(dataList)
                    }


                }
            }
        }

        dataList = MediaApplication.getInstance().draftList
        photosListAdapter.setList(dataList)

        TTBannerAdUtils.loadExpressBannerAd130(
            this,
            viewBinding.mExpressContainer
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The draft is deleted only when all three hold: request code 101, a result code equal to
        // Const.RequestCode and a non-null result intent. Any other result leaves the draft in
        // place.
        if (requestCode == 101 && resultCode == Const.RequestCode && data != null) {
            val draftId: String = data.getStringExtra("draftId")!!
            val draftIds: ArrayList<String> = ArrayList()
            draftIds.add(draftId)

            MediaApplication.getInstance().deleteDrafts(draftIds)
            dataList = MediaApplication.getInstance().draftList
            photosListAdapter.setList(dataList)
        }
    }

    override fun onClick(v: View?) {

    }
}
