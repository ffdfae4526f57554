/*
 * Loads further bubble pages as the grid reaches its end, and records the first screen of
 * materials once. onScrolled requests the next page when the last item is fully visible during a
 * downward scroll. onScrollStateChanged does the same when scrolling stops, but only if the
 * fragment's loadedOnScroll flag is false and the adapter's item count has reached its total
 * count. The first onScrolled call with visible children passes the leading materials to the
 * adapter's addFirstScreenMaterial and sets firstScreenAdded.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

class BubblesScrollListener extends RecyclerView.OnScrollListener {
    final EditTextBubblesFragment fragment;

    BubblesScrollListener(EditTextBubblesFragment editTextBubblesFragment) {
        this.fragment = editTextBubblesFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int totalCount = this.fragment.bubblesAdapter.getTotalCount();
            // While the adapter holds fewer items than its total count, an idle grid does not
            // request another page.
            if (this.fragment.bubblesAdapter.getItemCount() < totalCount) {
                return;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (!this.fragment.loadedOnScroll && this.fragment.hasNextPage && gridLayoutManager != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1) {
                this.fragment.currentPage++;
                this.fragment.loadMaterials(this.fragment.currentPage);
                this.fragment.loadedOnScroll = false;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // dy above zero limits this to downward scrolls. currentPage is advanced first, so
        // loadMaterials asks for the following page.
        if (this.fragment.hasNextPage && gridLayoutManager != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1 && dy > 0) {
            this.fragment.currentPage++;
            this.fragment.loadMaterials(this.fragment.currentPage);
            this.fragment.loadedOnScroll = true;
        }
        if (gridLayoutManager != null) {
            int childCount = gridLayoutManager.getChildCount();
            if (gridLayoutManager.findFirstVisibleItemPosition() != -1 && childCount > 0 && !this.fragment.firstScreenAdded && this.fragment.materialList.size() > 0) {
                this.fragment.firstScreenAdded = true;
                for (int i = 0; i < childCount - 1; i++) {
                    MaterialsCutContent materialsCutContent = this.fragment.materialList.get(i);
                    this.fragment.bubblesAdapter.addFirstScreenMaterial(materialsCutContent);
                }
            }
        }
    }
}
