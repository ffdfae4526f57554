/*
 * Single entry object for the host app. initApplication must run first: it hands the application
 * to HVEApplication and registers the activity tracker. getDraftList and deleteDrafts read back
 * the context HVEApplication stored. launchEditorActivity turns a launch option into
 * VideoClipsActivity extras, which choose between a new project and a draft.
 */
package com.huawei.hms.videoeditor.ui.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.videoeditor.common.agc.HVEApplication;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.ActivityLifecycleTracker;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's entry for the app: starting it, and the drafts it keeps.
 */
public class MediaApplication {
    private static final MediaApplication INSTANCE = new MediaApplication();

    public static MediaApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the application once: the editor runs in it and tracks its activities.
     */
    public void initApplication(Application application) {
        HVEApplication.getInstance().setAppContext(application);
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
    }

    public void launchEditorActivity(Context context, VideoEditorLaunchOption option) {
        context.startActivity(new Intent(context, VideoClipsActivity.class)
                .putExtra(VideoClipsActivity.START_MODE, option.startMode)
                .putExtra(VideoClipsActivity.DRAFT_ID, option.draftId));
    }

    public List<DraftInfo> getDraftList() {
        List<DraftInfo> drafts = new ArrayList<>();
        // Builds a new list on each call, one DraftInfo per draft in the order getDrafts returns
        // them, so changing the list touches no stored draft.
        for (HuaweiVideoEditor.Draft draft : HuaweiVideoEditor.getDrafts(HVEApplication.getInstance().getAppContext())) {
            drafts.add(new DraftInfo(draft.id, draft.name, draft.coverPath));
        }
        return drafts;
    }

    public void deleteDrafts(List<String> draftIds) {
        // Each id is deleted in its own call; an empty list deletes nothing.
        for (String draftId : draftIds) {
            HuaweiVideoEditor.deleteDraft(HVEApplication.getInstance().getAppContext(), draftId);
        }
    }
}
