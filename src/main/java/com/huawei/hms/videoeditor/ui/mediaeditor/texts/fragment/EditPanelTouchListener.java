/*
 * On each touch-down in the panel, focuses the input field and, unless the text-style list is
 * reported empty, selects the first tab. It returns false so the touch is not consumed.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.MotionEvent;
import android.view.View;

class EditPanelTouchListener implements View.OnTouchListener {
    final EditPanelFragment fragment;

    EditPanelTouchListener(EditPanelFragment editPanelFragment) {
        this.fragment = editPanelFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Retry once if the first focus request fails
            if (!fragment.inputEditText.requestFocus()){
                fragment.inputEditText.requestFocus();
            }
            // A null LiveData value leaves the last known textStyleEmpty unchanged.
            Boolean isTextStyleAdapterEmpty = fragment.editViewModel.getTextStyleEmpty().getValue();
            if (isTextStyleAdapterEmpty != null) {
                fragment.textStyleEmpty = isTextStyleAdapterEmpty;
            }
            // The first tab is selected only when styles exist and tabList holds at least one tab.
            if (!fragment.textStyleEmpty&&fragment.tabList!=null && fragment.tabList.size() > 0) {
                fragment.tabLayout.selectTab(fragment.tabList.get(0));
            }

        }

        return false;
    }
}
