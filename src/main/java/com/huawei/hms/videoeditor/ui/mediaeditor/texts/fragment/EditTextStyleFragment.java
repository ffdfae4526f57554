/*
 * Shows a row of text colours, read from the text_styles resource array, inside a single-page
 * ViewPager2, and applies a chosen colour to the word asset being edited. onCreateView gets both
 * view models from the activity, builds one SelectAdapter over the colour array, and tells
 * editViewModel whether the array is empty. The pager's adapter binds its only page to a
 * horizontal list that reuses that same SelectAdapter. setSelectedStyle and applyStyle both use
 * state set in onCreateView, so they must not run before it.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.SelectAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;

/**
 * The text styles: the colours of the resources' list, the first the default.
 */
public class EditTextStyleFragment extends Fragment {
    EditPreviewViewModel editViewModel;
    MaterialEditViewModel textEditViewModel;
    private int[] styles;
    private SelectAdapter styleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to the activity rather than to this fragment, so other
        // fragments of the same activity get these same instances.
        editViewModel = new ViewModelProvider(requireActivity()).get(EditPreviewViewModel.class);
        textEditViewModel = new ViewModelProvider(requireActivity()).get(MaterialEditViewModel.class);
        // Each entry is a packed colour int, passed as is to setTextColor in applyStyle.
        styles = getResources().getIntArray(R.array.text_styles);
        styleAdapter = new SelectAdapter(styles);
        // setValue delivers synchronously and has to be called on the main thread, which
        // onCreateView runs on.
        editViewModel.getTextStyleEmpty().setValue(styles.length == 0);
        ViewPager2 pager = new ViewPager2(requireContext());
        pager.setAdapter(new ViewPagerAdapter());
        return pager;
    }

    /**
     * Only moves the adapter's highlight; the edited asset keeps its colour until applyStyle is
     * called.
     */
    void setSelectedStyle(int position) {
        styleAdapter.setSelectedPosition(position);
    }

    /**
     * position indexes styles directly, so it must lie in 0..styles.length-1 or the array access
     * throws; an edited asset that is not a word asset is left unchanged.
     */
    void applyStyle(int position) {
        HVEAsset asset = EditPanelFragment.editedAsset(requireActivity());
        if (asset instanceof HVEWordAsset) {
            ((HVEWordAsset) asset).setTextColor(styles[position]);
        }
    }

    /**
     * The one page of styles: their row over the seek bar.
     */
    class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.TextStyleHolder> {
        final EditTextStyleFragment fragment = EditTextStyleFragment.this;

        @Override
        public TextStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextStyleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_style_page, parent, false));
        }

        @Override
        public void onBindViewHolder(TextStyleHolder holder, int position) {
            RecyclerView list = holder.itemView.findViewById(R.id.style_list);
            list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            list.setAdapter(styleAdapter);
            // Every bind replaces the adapter's click listener, so the listener always refers to
            // the most recently bound page holder.
            styleAdapter.setOnItemClickListener(new TextStyleSelectListener(holder, this));
        }

        @Override
        public int getItemCount() {
            // Always one page, so the colour list is bound exactly once per holder.
            return 1;
        }

        class TextStyleHolder extends RecyclerView.ViewHolder {
            final ViewPagerAdapter adapter = ViewPagerAdapter.this;
            final View mSeekBarLayout;

            TextStyleHolder(View view) {
                super(view);
                mSeekBarLayout = view.findViewById(R.id.style_seek_bar);
            }
        }
    }
}
