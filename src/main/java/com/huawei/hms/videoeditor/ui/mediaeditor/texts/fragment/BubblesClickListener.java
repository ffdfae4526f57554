/*
 * Handles the no-bubble button. It restyles that button, applies an empty bubble with a null
 * material, clears the preview and clears the adapter selection.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;

class BubblesClickListener implements View.OnClickListener {
    final EditTextBubblesFragment fragment;

    BubblesClickListener(EditTextBubblesFragment editTextBubblesFragment) {
        this.fragment = editTextBubblesFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.noBubbleView.setBackground(fragment.getResources().getDrawable(R.drawable.edit_text_style_shape));
        fragment.applyBubble("", "", null);
        EditTextBubblesFragment.previewBubble(fragment,null);
        int previousPosition = fragment.bubblesAdapter.getSelectedPosition();
        // -1 marks no selection. The old row is redrawn only when one was selected, so that its
        // highlight is removed.
        fragment.bubblesAdapter.setSelectedPosition(-1);
        if (previousPosition != -1) {
            fragment.bubblesAdapter.notifyItemChanged(previousPosition);
        }
    }
}
