/*
 * Hosts the text panel: an input field for the text's words above a TabLayout that swaps the
 * style, bubble and animation panels into one child container. editedAsset chooses the text being
 * worked on, and the child panels call it too; previewText plays that text's span when a material
 * is applied. While the view exists, EditPreviewViewModel's edit-text status is true. The
 * observers of the selected text and of the requested tab are bound to the view lifecycle.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The text panel: a field for the words of the text over tabs of its styles, bubbles and
 * animations.
 */
public class EditPanelFragment extends Fragment {
    TabLayout tabLayout;
    final List<TabLayout.Tab> tabList = new ArrayList<>();
    EditText inputEditText;
    EditPreviewViewModel editViewModel;
    MaterialEditViewModel textEditViewModel;
    boolean useEditingAsset;
    boolean textStyleEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        editViewModel = new ViewModelProvider(requireActivity()).get(EditPreviewViewModel.class);
        textEditViewModel = new ViewModelProvider(requireActivity()).get(MaterialEditViewModel.class);
        // A snapshot of whether a material was being edited when the panel opened; later changes
        // do not update it.
        useEditingAsset = textEditViewModel.isEditing();
        editViewModel.setEditTextStatus(true);
        inputEditText = view.findViewById(R.id.input_text);
        // When this is null or not a word asset, the field is left as inflated.
        HVEAsset asset = editedAsset(requireActivity());
        if (asset instanceof HVEWordAsset) {
            inputEditText.setText(((HVEWordAsset) asset).getText());
        }
        inputEditText.addTextChangedListener(new EditPanelTextWatcher(this));
        inputEditText.setOnTouchListener(new EditPanelTouchListener(this));
        tabLayout = view.findViewById(R.id.tab_layout);
        // Added before the tabs: TabLayout selects the first tab added, so this listener fires for
        // tab 0 and the style panel shows at once.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives the style panel, 1 the bubbles panel, and any other the
                // animation panel; replace keeps one panel in the container.
                Fragment panel = tab.getPosition() == 0 ? new EditTextStyleFragment()
                        : tab.getPosition() == 1 ? new EditTextBubblesFragment() : new EditTextAnimateFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.text_panel_container, panel).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String title : getResources().getStringArray(R.array.text_panel_tabs)) {
            // The tabs are also kept in tabList, in the order of the string array, so they can be
            // reached by index.
            tabList.add(tabLayout.newTab().setText(title));
            tabLayout.addTab(tabList.get(tabList.size() - 1));
        }
        editViewModel.selectedText.observe(getViewLifecycleOwner(), new EditPanelTextObserver(this));
        editViewModel.textPanelTab.observe(getViewLifecycleOwner(), new EditPanelTabObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the true set in onViewCreated.
        editViewModel.setEditTextStatus(false);
    }

    /**
     * There is no text to write to: the panel closes.
     */
    static void closePanel(EditPanelFragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * The text the panels work on: the material being edited, else the asset selected on the
     * preview.
     */
    static HVEAsset editedAsset(FragmentActivity activity) {
        MaterialEditViewModel textEditViewModel = new ViewModelProvider(activity).get(MaterialEditViewModel.class);
        // Decided at each call from the current editing state, not from useEditingAsset.
        return textEditViewModel.isEditing() ? textEditViewModel.getSelectedVisibleAsset()
                : new ViewModelProvider(activity).get(EditPreviewViewModel.class).getSelectedAsset();
    }

    /**
     * Plays the text's time on the preview to show the material just applied; with none, stops.
     */
    static void previewText(FragmentActivity activity, MaterialsCutContent applied) {
        HuaweiVideoEditor editor = EditorHolder.getInstance().getEditor();
        HVEAsset asset = editedAsset(activity);
        // Example: an applied of null (from a touch or the none item) pauses playback, while an
        // applied material on a text spanning 2000 to 5000 ms plays exactly that span.
        if (applied == null || asset == null) {
            editor.pauseTimeLine();
        } else {
            editor.playTimeLine(asset.getStartTime(), asset.getEndTime());
        }
    }
}
