/*
 * Shows text bubble materials in a four-column grid fed by pages from the materials service, with
 * a separate view for no bubble. Loading starts with page 0 when the view is created, and each
 * page that arrives is appended to materialList. A picked bubble is downloaded; if it is still
 * selected when the download finishes, it is set on the edited text and previewed. applyBubble
 * writes only to word assets. A touch listener is registered with the activity for the view's
 * lifetime.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.MaterialsResult;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.support.BubblesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubbles of the text: pages of them from the materials service, downloaded when picked, and
 * a button for none.
 */
public class EditTextBubblesFragment extends Fragment {
    private static final String TAG = "EditTextBubblesFragment";
    /**
     * Bubbles asked for per page.
     */
    private static final int PAGE_SIZE = 8;
    final List<MaterialsCutContent> materialList = new ArrayList<>();
    BubblesAdapter bubblesAdapter;
    View noBubbleView;
    Activity activity;
    boolean hasNextPage;
    int currentPage;
    boolean loadedOnScroll;
    boolean firstScreenAdded;
    private BubblesItemListener itemListener;
    private final BubblesTouchListener touchListener = new BubblesTouchListener(this);
    private long downloadStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_bubbles, container, false);
        activity = requireActivity();
        noBubbleView = view.findViewById(R.id.no_bubble);
        noBubbleView.setOnClickListener(new BubblesClickListener(this));
        bubblesAdapter = new BubblesAdapter(materialList);
        bubblesAdapter.setOnItemClickListener(itemListener = new BubblesItemListener(this));
        RecyclerView list = view.findViewById(R.id.bubble_list);
        // Four bubbles per grid row.
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(bubblesAdapter);
        list.addOnScrollListener(new BubblesScrollListener(this));
        ((VideoClipsActivity) activity).registerTouchEventListener(touchListener);
        // Unlike the animation panel, which loads on tab selection, this panel loads its first
        // page as soon as the view exists.
        loadMaterials(0);
        return view;
    }

    /**
     * Pairs with the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((VideoClipsActivity) activity).unregisterTouchEventListener(touchListener);
    }

    void loadMaterials(Integer page) {
        // Pages are appended without checking which request they answer, so materialList grows in
        // arrival order.
        MaterialsCloudDataManager.queryMaterials("bubble", page, PAGE_SIZE, new MaterialsResult<>(result -> {
            materialList.addAll(result.getContents());
            hasNextPage = result.isHasNextPage();
            // Cleared whenever a page arrives.
            loadedOnScroll = false;
            bubblesAdapter.notifyDataSetChanged();
        }, () -> { }));
    }

    void downloadMaterial(int previous, int position, int index, MaterialsCutContent content) {
        MaterialsCloudDataManager.downloadMaterial(content, new MaterialsCallBackListener<MaterialsCutContent>() {
            @Override
            public void onError(Exception exception) {
                // The content leaves the adapter's downloading set before either outcome is
                // handled.
                bubblesAdapter.removeDownloadMaterial(content);
                // Failure handling goes to a BubblesDownloadCallback that carries the previous and
                // new positions and the index.
                new BubblesDownloadCallback(itemListener, content, previous, position, index).onError(exception);
            }

            @Override
            public void onUpdate(MaterialsCutContent result) {
            }

            @Override
            public void onFinish(MaterialsCutContent result) {
                bubblesAdapter.removeDownloadMaterial(content);
                SmartLog.i(TAG, "downloaded in " + (System.currentTimeMillis() - downloadStart) + " ms");
                // Skipped when the user picked another bubble during the download, so a late
                // finish does not override the newer choice.
                if (bubblesAdapter.getSelectedPosition() == position) {
                    applyBubble(content.getLocalPath(), content.getContentId(), content);
                    // Applied before the preview starts, so playback shows the text with the new
                    // bubble.
                    previewBubble(EditTextBubblesFragment.this, content);
                }
            }
        });
    }

    /**
     * Puts the bubble on the text; an empty path takes it off.
     */
    void applyBubble(String localPath, String contentId, MaterialsCutContent content) {
        HVEAsset asset = EditPanelFragment.editedAsset(requireActivity());
        // Does nothing when there is no edited asset or when the selection is another asset type.
        if (asset instanceof HVEWordAsset) {
            ((HVEWordAsset) asset).setBubblePath(localPath, contentId);
        }
    }

    /**
     * A touch stops the preview of the bubble.
     */
    static void stopBubblePreview(EditTextBubblesFragment fragment) {
        EditPanelFragment.previewText(fragment.requireActivity(), null);
    }

    static void previewBubble(EditTextBubblesFragment fragment, MaterialsCutContent applied) {
        EditPanelFragment.previewText(fragment.requireActivity(), applied);
    }

    /**
     * When the download of a bubble starts.
     */
    static void setDownloadStart(EditTextBubblesFragment fragment, long time) {
        // Read in onFinish to log how long the download took.
        fragment.downloadStart = time;
    }
}
