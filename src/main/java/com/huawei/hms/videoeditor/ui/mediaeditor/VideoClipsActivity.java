/*
 * The editor screen. It creates the editor for a new project or for the draft named in the intent,
 * publishes it in EditorHolder, and adds the preview, material-edit and menu fragments. It passes
 * initLicense a table of refusal messages. On stop it saves the project when any lane has an
 * asset. Every touch goes to the registered listeners before normal dispatch.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.AppLicenseManager;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen, on a new project (start mode 1) or on a draft (start mode 2 with its id).
 * Leaving it with content keeps the project as a draft.
 */
public class VideoClipsActivity extends AppCompatActivity {
    public static final String START_MODE = "startMode";
    public static final String DRAFT_ID = "draftId";
    /**
     * Each of these codes is mapped below to the same license_refused message.
     */
    private static final String[] LICENSE_REFUSALS = {"10103", "10104", "10105", "10106", "10107", "10108"};

    private final List<OnTouchEventListener> touchEventListeners = new ArrayList<>();
    private HuaweiVideoEditor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clips);
        Intent intent = getIntent();
        editor = HuaweiVideoEditor.create(this,
                intent.getIntExtra(START_MODE, 1) == 2 ? intent.getStringExtra(DRAFT_ID) : null);
        // Set before the fragments are added, so view models reading EditorHolder get this editor.
        EditorHolder.getInstance().setEditor(editor);
        // On recreation the fragment manager restores the fragments itself; adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.play_container, new VideoClipsPlayFragment())
                    .add(R.id.play_container, new MaterialEditFragment())
                    .add(R.id.menu_container, new MenuFragment()).commit();
        }
        Intent licenseMessages = new Intent();
        for (String code : LICENSE_REFUSALS) {
            licenseMessages.putExtra(code, R.string.license_refused);
        }
        AppLicenseManager.getInstance().initLicense(licenseMessages);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves once, at the first lane holding an asset, then returns. When every lane is empty
        // nothing is saved.
        for (HVELane lane : editor.getTimeLine().getLanes()) {
            if (!lane.getAssets().isEmpty()) {
                try {
                    editor.saveProject();
                } catch (IOException e) {
                    // A failed save is only logged; stopping goes on.
                    SmartLog.e("VideoClipsActivity", "draft not saved: " + e.getMessage());
                }
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Iterates over a copy, so a listener may register or unregister during dispatch. Return
        // values are ignored, and the event always goes on to super.
        for (OnTouchEventListener listener : new ArrayList<>(touchEventListeners)) {
            listener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void registerTouchEventListener(OnTouchEventListener listener) {
        touchEventListeners.add(listener);
    }

    public void unregisterTouchEventListener(OnTouchEventListener listener) {
        touchEventListeners.remove(listener);
    }

    public interface OnTouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }
}
