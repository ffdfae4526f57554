/*
 * Editor menu: builds its items from a fixed name list, opens panels through a FragmentStack and
 * keeps item enablement in step with the preview selection. A tap records the item in
 * MenuViewModel, then acts on its id: it adds a text or a template, fetches and applies the first
 * sticker or effect, opens a text or audio panel, or deletes the selection. The back callback is
 * on only while a panel is open, and popping the last panel restores the default menu.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditPreviewViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.MaterialsResult;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.AudioCutFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.function.Consumer;

/**
 * The editor's menu under the preview. Its items add texts, stickers, effects and sounds, or open
 * their panels over the menu; back closes the panel on top.
 */
public class MenuFragment extends Fragment {
    /**
     * Each name's index becomes its item id, so EDIT_TEXT, DELETE and the cases in onMenuClick all
     * depend on this order.
     */
    private static final String[] NAMES = {"menu_text", "menu_template", "menu_edit_text", "menu_sticker",
        "menu_effect", "menu_music", "menu_sound", "menu_delete"};
    private static final int EDIT_TEXT = 2;
    private static final int DELETE = 7;

    MaterialEditViewModel materialEditViewModel;
    EditPreviewViewModel editPreviewViewModel;
    MenuViewModel menuViewModel;
    ViewGroup menuContainer;
    Activity activity;
    private final List<EditMenuBean> items = new ArrayList<>();
    private FragmentStack fragmentStack;
    private MenuAdapter adapter;
    private PlaybackController controller;
    private View addTextView;
    /**
     * Starts disabled, so back presses go to the activity until a panel opens.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Disabling after the last pop hands later back presses to the activity again.
            fragmentStack.pop();
            if (fragmentStack.getStack().isEmpty()) {
                setEnabled(false);
                showDefaultMenu();
            }
        }
    };

    public MenuFragment() {
        super(R.layout.fragment_menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        activity = requireActivity();
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        materialEditViewModel = provider.get(MaterialEditViewModel.class);
        editPreviewViewModel = provider.get(EditPreviewViewModel.class);
        menuViewModel = provider.get(MenuViewModel.class);
        menuContainer = view.findViewById(R.id.menu_layout);
        addTextView = view.findViewById(R.id.add_text_sticker);
        fragmentStack = new FragmentStack(getChildFragmentManager(), R.id.menu_panel_container);
        controller = new PlaybackController(editPreviewViewModel);
        // For example, index 3 gives id 3, the name menu_sticker and the icon ic_menu_sticker.
        for (int i = 0; i < NAMES.length; i++) {
            items.add(new EditMenuBean(i, NAMES[i], "ic_" + NAMES[i]));
        }
        adapter = new MenuAdapter(activity, items, R.layout.item_edit_menu, true);
        // The adapter position indexes items directly.
        adapter.setOnItemClickListener((type, position) -> onMenuClick(items.get(position)));
        RecyclerView list = view.findViewById(R.id.menu_list);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        menuContainer.getLayoutTransition().addTransitionListener(new TextStickerTransitionListener(this));
        materialEditViewModel.getSelectedItemLiveData().observe(getViewLifecycleOwner(), new MenuObserver(this));
        materialEditViewModel.getTextLiveData().observe(getViewLifecycleOwner(), new TemplateTextObserver(this));
        editPreviewViewModel.menuState.observe(getViewLifecycleOwner(), refresh -> updateItems());
        // Posted to the decor view, so the first enablement update runs later on the main thread
        // rather than during this method.
        activity.getWindow().getDecorView().post(this::updateItems);
        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    Stack<FragmentStack.Entry> getMenuStack() {
        return fragmentStack.getStack();
    }

    void showDefaultMenu() {
        addTextView.setVisibility(View.GONE);
        // A null selected item tells MenuViewModel observers that no menu item is active.
        menuViewModel.getSelectedData().setValue(null);
        updateItems();
    }

    void openPanel(Fragment panel) {
        // The panel is committed before back is enabled, so an enabled back press always has a
        // panel to pop.
        fragmentStack.push(panel);
        backCallback.setEnabled(true);
    }

    /** Editing a text and deleting need something selected on the preview. */
    private void updateItems() {
        // For example, a selected sticker enables delete but not edit text, and no selection
        // disables both.
        HVEAsset selected = editPreviewViewModel.getSelectedAsset();
        items.get(EDIT_TEXT).setEnable(selected instanceof HVEWordAsset);
        items.get(DELETE).setEnable(selected != null);
        adapter.notifyDataSetChanged();
    }

    private void onMenuClick(EditMenuBean bean) {
        menuViewModel.getSelectedData().setValue(bean);
        // Read before the switch; only the template case uses it.
        long now = editPreviewViewModel.getTimeLine().getCurrentTime();
        switch (bean.id) {
            case 0:
                // Appearing, it makes TextStickerTransitionListener add a text.
                addTextView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The title and subtitle strings fill two slots, and the template spans now to now
                // + 3000, for example 10000 to 13000.
                HVEWordAsset template = editPreviewViewModel.addAsset(new HVEWordAsset(Arrays.asList(
                    getString(R.string.template_title), getString(R.string.template_subtitle)), now, now + 3000),
                    R.string.menu_template);
                // The new template is selected in both view models and its first slot is made
                // current before the edit panel opens on it.
                materialEditViewModel.selectItem(new MaterialEditData(template, MaterialEditData.MaterialType.WORD_TEMPLATE));
                editPreviewViewModel.setSelectedAsset(template);
                editPreviewViewModel.setTemplateTextIndex(0);
                openPanel(new EditPanelFragment());
                break;
            case EDIT_TEXT:
                openPanel(new EditPanelFragment());
                break;
            case 3:
                useFirst("sticker", controller::addFullSizeSticker);
                break;
            case 4:
                useFirst("effect", controller::addEffect);
                break;
            case 5:
                openPanel(new AudioCutFragment());
                break;
            case 6:
                openPanel(new SoundEffectFragment());
                break;
            // Delete, which is the only id not matched above; the selection is passed as it is,
            // even when null.
            default:
                controller.delete(editPreviewViewModel.getSelectedAsset());
        }
    }

    /** Downloads the first material of the type, then uses it. */
    private void useFirst(String type, Consumer<MaterialsCutContent> use) {
        // Asks for a single material of the type, downloads the first one returned and passes it
        // to use. A failure at either step is ignored.
        MaterialsCloudDataManager.queryMaterials(type, 0, 1, new MaterialsResult<>(page -> MaterialsCloudDataManager
            .downloadMaterial(page.getContents().get(0), new MaterialsResult<>(use, () -> { })), () -> { }));
    }
}
