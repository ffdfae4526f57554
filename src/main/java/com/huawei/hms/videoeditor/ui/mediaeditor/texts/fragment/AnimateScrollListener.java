/*
 * Drives paging and a one-time first-screen analytics report for the animation list. onScrolled
 * records whether the latest scroll moved right. Once the list shows children and holds more than
 * one material, it also posts HianalyticsEvent10007 for the material at index 1 and sets the
 * fragment's firstScreenReported flag so the report is sent once. onScrollStateChanged loads the
 * next page for the current tab's column when scrolling settles at the end of the list.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.hianalytics.imp.HianalyticsEvent10007;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;

class AnimateScrollListener extends RecyclerView.OnScrollListener {
    final EditTextAnimateFragment fragment;

    /**
     * True when the latest onScrolled call had dx above zero. It is overwritten on every scroll
     * callback, so a leftward final step prevents paging.
     */
    private boolean scrolledDown = false;

    AnimateScrollListener(EditTextAnimateFragment editTextAnimateFragment) {
        this.fragment = editTextAnimateFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A page loads only when the list is idle, the last item is fully visible, more pages exist
        // and the last scroll moved right.
        if (this.fragment.hasNextPage && linearLayoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                && scrolledDown) {
            // currentPage is advanced before loadMaterials so the request asks for the following
            // page. columnList is indexed by selectedTab.
            this.fragment.currentPage++;
            this.fragment.loadMaterials(this.fragment.columnList.get(this.fragment.selectedTab), this.fragment.currentPage);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dx > 0;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int childCount = linearLayoutManager.getChildCount();
            if (linearLayoutManager.findFirstVisibleItemPosition() != -1 && childCount > 0 && !this.fragment.firstScreenReported && this.fragment.materialList.size() > 1) {
                this.fragment.firstScreenReported = true;
                SmartLog.w("EditTextAnimateFragment", "HianalyticsEvent10007 postEvent");
                HianalyticsEvent10007.postEvent(this.fragment.materialList.get(1), childCount, System.currentTimeMillis(), true, 200);
            }
        }
    }
}
