/*
 * Lists text animation materials under enter, leave and cycle tabs, putting a local none entry
 * first and then the pages fetched from the materials service into materialList. A tab change
 * clears the list, reseeds it with the local entries and asks for page 0 of that tab's column;
 * results that arrive for another column are dropped. Picking goes through AnimateItemListener.
 * onDownloadUrlLoaded stores the URL and key and then starts the file download, and when the
 * download finishes the click is replayed. Applying sets the animation on animationTarget, and
 * each change to animationTargetData makes the editor redraw the current frame.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.MaterialsResult;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The animations of the text, on tabs for in, out and loop: pages of them from the materials
 * service, downloaded when picked; the first item is none.
 */
public class EditTextAnimateFragment extends Fragment {
    private static final String TAG = "EditTextAnimateFragment";
    /**
     * Items asked for per page.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Indexed by the selected tab position: 0 enter, 1 leave, 2 cycle.
     */
    final List<String> columnList = Arrays.asList("animation_enter", "animation_leave", "animation_cycle");
    final List<MaterialsCutContent> materialList = new ArrayList<>();
    /**
     * Entries that head every tab's list and are reseeded on each tab change; only the none item
     * is added here.
     */
    final List<MaterialsCutContent> localMaterialList = new ArrayList<>();
    private final MutableLiveData<HVEWordAsset> animationTargetData = new MutableLiveData<>();
    AnimationItemAdapter animationItemAdapter;
    HuaweiVideoEditor editor;
    HVEWordAsset currentAsset;
    HVEWordAsset animationTarget;
    Activity activity;
    int selectedPosition;
    int selectedTab;
    boolean hasNextPage;
    int currentPage;
    boolean firstScreenReported;
    private AnimateItemListener itemListener;
    private final AnimateTouchListener touchListener = new AnimateTouchListener(this);
    private long downloadStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_animate, container, false);
        activity = requireActivity();
        editor = EditorHolder.getInstance().getEditor();
        HVEAsset asset = EditPanelFragment.editedAsset(requireActivity());
        // Both stay null when the edited asset is not text.
        currentAsset = animationTarget = asset instanceof HVEWordAsset ? (HVEWordAsset) asset : null;
        // The none item, labelled from resources, sits first in each tab's list.
        MaterialsCutContent none = new MaterialsCutContent("", getString(R.string.text_animation_none), 0);
        none.setLocalPath("");
        localMaterialList.add(none);
        animationItemAdapter = new AnimationItemAdapter(materialList);
        animationItemAdapter.setOnItemClickListener(itemListener = new AnimateItemListener(this));
        RecyclerView list = view.findViewById(R.id.animate_list);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(animationItemAdapter);
        list.addOnScrollListener(new AnimateScrollListener(this));
        TabLayout tabs = view.findViewById(R.id.animate_tabs);
        // Added before the tabs, so adding the first tab selects it and this listener loads the
        // first page of the enter column.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                currentPage = 0;
                materialList.clear();
                materialList.addAll(localMaterialList);
                // No item stays highlighted after the switch, since positions in the new list do
                // not match the old ones.
                animationItemAdapter.setSelectedPosition(-1);
                animationItemAdapter.notifyDataSetChanged();
                loadMaterials(columnList.get(selectedTab), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String title : getResources().getStringArray(R.array.text_animate_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // Observed with the fragment as owner: each new target redraws the editor at the current
        // time, so the changed animation shows.
        animationTargetData.observe(this, target -> editor.refresh(editor.getTimeLine().getCurrentTime()));
        ((VideoClipsActivity) activity).registerTouchEventListener(touchListener);
        return view;
    }

    /**
     * Unregisters the touch listener added in onCreateView, so the activity stops calling into
     * this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((VideoClipsActivity) activity).unregisterTouchEventListener(touchListener);
    }

    void loadMaterials(String column, Integer page) {
        MaterialsCloudDataManager.queryMaterials(column, page, PAGE_SIZE, new MaterialsResult<>(result -> {
            // Example: a page for animation_enter that arrives after the user moved to the leave
            // tab fails this check and is dropped, so a list never mixes columns.
            if (column.equals(columnList.get(selectedTab))) {
                materialList.addAll(result.getContents());
                hasNextPage = result.isHasNextPage();
                animationItemAdapter.notifyDataSetChanged();
            }
        }, () -> { }));
    }

    void removeAnimation(HuaweiVideoEditor editor, HVEWordAsset asset, HVEWordAsset target, int type) {
        // Clearing means setting a null path for that type.
        target.setAnimation(type, null);
    }

    /**
     * The text whose animations changed; the preview redraws it.
     */
    MutableLiveData<HVEWordAsset> getAnimationTargetData() {
        return animationTargetData;
    }

    void downloadMaterial(int previous, int position, MaterialsCutContent content) {
        MaterialsCloudDataManager.downloadMaterial(content, new MaterialsCallBackListener<MaterialsCutContent>() {
            @Override
            public void onError(Exception exception) {
                // On both error and finish, the content leaves the adapter's downloading set
                // first.
                animationItemAdapter.removeDownloadMaterial(content);
                new AnimateDownloadCallback(itemListener, content, previous, position).onError(exception);
            }

            @Override
            public void onUpdate(MaterialsCutContent result) {
            }

            @Override
            public void onFinish(MaterialsCutContent result) {
                animationItemAdapter.removeDownloadMaterial(content);
                SmartLog.i(TAG, "downloaded in " + (System.currentTimeMillis() - downloadStart) + " ms");
                animationItemAdapter.setClickEnabled(true);
                // Only the item that is still selected is applied; if the user picked another item
                // during this download, nothing is applied.
                if (animationItemAdapter.getSelectedPosition() == position) {
                    // Replays the click for that position through the item listener, now that the
                    // file is local.
                    itemListener.onItemClick(position, true);
                }
            }
        });
    }

    void onDownloadUrlLoaded(MaterialsDownLoadUrlResp resp, MaterialsCutContent content, int previous, int position) {
        // The URL and key must be on the content before the download starts, and the adapter marks
        // the content as downloading meanwhile.
        content.setDownloadUrl(resp.getDownloadUrl());
        content.setEncryptionKey(resp.getEncryptionKey());
        animationItemAdapter.addDownloadMaterial(content);
        downloadMaterial(previous, position, content);
    }

    /**
     * A touch stops the preview of the animation.
     */
    void handleTouch() {
        EditPanelFragment.previewText(requireActivity(), null);
    }

    /**
     * No animation chosen: nothing to preview.
     */
    static void stopAnimationPreview(EditTextAnimateFragment fragment, HVEWordAsset target, int position) {
        EditPanelFragment.previewText(fragment.requireActivity(), null);
    }

    /**
     * Puts the animation on the text: of the tab's type when it plays once, else as its loop.
     */
    static void applyAnimation(EditTextAnimateFragment fragment, MaterialsCutContent content, boolean once) {
        // Example: on the leave tab (position 1), a one-shot animation is set as type 1, while a
        // looping one is set as type 3 on any tab.
        fragment.animationTarget.setAnimation(once ? fragment.selectedTab : 3, content.getLocalPath());
        // Clicks are enabled again once the animation is set.
        fragment.animationItemAdapter.setClickEnabled(true);
    }

    static void previewAnimation(EditTextAnimateFragment fragment, MaterialsCutContent applied) {
        EditPanelFragment.previewText(fragment.requireActivity(), applied);
    }

    /**
     * When the download of an animation starts.
     */
    static void setDownloadStart(EditTextAnimateFragment fragment, long time) {
        fragment.downloadStart = time;
    }
}
