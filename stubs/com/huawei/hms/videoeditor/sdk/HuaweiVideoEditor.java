// Stand-in for the editor SDK's engine (it can't be had): keeps a project's timeline, plays it as
// a clock on the main thread, saves and loads it as a draft with a drawn cover. It renders no video.
package com.huawei.hms.videoeditor.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.history.HistoryManager;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class HuaweiVideoEditor {
    private static final long FRAME = 40;
    private final Context context;
    private final String projectId;
    private final HistoryManager historyManager = new HistoryManager(this);
    private final RenderManager renderManager = new RenderManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HVETimeLine timeLine = new HVETimeLine();
    private String name;
    private PlayCallback playCallback;
    private boolean globalMute;
    private long playEnd;
    /**
     * Play here only moves currentTime forward 40 ms per main-thread step, for example 0, 40, 80
     * and on up to playEnd, and then reports onPlayFinished; the real engine decodes and draws
     * frames as it plays.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeLine.currentTime = Math.min(timeLine.currentTime + FRAME, playEnd);
            if (playCallback != null) playCallback.onPlayProgress(timeLine.currentTime);
            if (timeLine.currentTime < playEnd) handler.postDelayed(this, FRAME);
            else if (playCallback != null) playCallback.onPlayFinished();
        }
    };

    private HuaweiVideoEditor(Context context, String projectId) {
        this.context = context.getApplicationContext();
        this.projectId = projectId;
    }

    /** A new project when draftId is null, else the draft saved under it. */
    public static HuaweiVideoEditor create(Context context, String draftId) {
        HuaweiVideoEditor editor = new HuaweiVideoEditor(context, draftId == null ? UUID.randomUUID().toString() : draftId);
        if (draftId != null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(draftDir(context, draftId), "project")))) {
                editor.name = (String) in.readObject();
                editor.timeLine = (HVETimeLine) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalArgumentException("no draft " + draftId, e);
            }
        }
        return editor;
    }

    public String getProjectId() {
        return projectId;
    }

    public HVETimeLine getTimeLine() {
        return timeLine;
    }

    /** Used by the history to put back an earlier state of the timeline. */
    public void setTimeLine(HVETimeLine timeLine) {
        this.timeLine = timeLine;
    }

    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void playTimeLine(long startTime, long endTime) {
        handler.removeCallbacks(tick);
        timeLine.currentTime = startTime;
        playEnd = endTime;
        handler.post(tick);
    }

    public void pauseTimeLine() {
        handler.removeCallbacks(tick);
    }

    public void seekTimeLine(long time) {
        seekTimeLine(time, null);
    }

    public void seekTimeLine(long time, SeekCallback callback) {
        pauseTimeLine();
        timeLine.currentTime = Math.max(0, Math.min(time, timeLine.getDuration()));
        if (callback != null) handler.post(callback::onSeekFinished);
    }

    /** Draws the timeline again at time. */
    public void refresh(long time) {
        timeLine.currentTime = time;
        if (playCallback != null) playCallback.onPlayProgress(time);
    }

    /**
     * Only the flag is stored and nothing is silenced, whereas the real engine mutes its audio
     * output.
     */
    public void setGlobalMuteState(boolean mute) {
        globalMute = mute;
    }

    public boolean isGlobalMute() {
        return globalMute;
    }

    /** Keeps the project as a draft: its timeline, a name and a cover drawn from its first text. */
    public void saveProject() throws IOException {
        File dir = draftDir(context, projectId);
        dir.mkdirs();
        if (name == null) name = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "project")))) {
            out.writeObject(name);
            out.writeObject(timeLine);
        }
        String text = name;
        for (HVELane lane : timeLine.getLanes()) {
            for (HVEAsset asset : lane.getAssets()) {
                if (asset instanceof HVEWordAsset && text == name) text = ((HVEWordAsset) asset).getText();
            }
        }
        Bitmap cover = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cover);
        canvas.drawColor(Color.rgb(38, 50, 56));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        canvas.drawText(text, 16, 100, paint);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cover.png"))) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static List<Draft> getDrafts(Context context) {
        List<Draft> drafts = new ArrayList<>();
        File[] dirs = new File(context.getFilesDir(), "drafts").listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "project")))) {
                drafts.add(new Draft(dir.getName(), (String) in.readObject(), new File(dir, "cover.png").getPath(), dir.lastModified()));
            } catch (IOException | ClassNotFoundException e) {
                // not a draft
            }
        }
        drafts.sort((a, b) -> Long.compare(b.time, a.time));
        return drafts;
    }

    public static void deleteDraft(Context context, String draftId) {
        File dir = draftDir(context, draftId);
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) file.delete();
        dir.delete();
    }

    private static File draftDir(Context context, String draftId) {
        return new File(new File(context.getFilesDir(), "drafts"), draftId);
    }

    public interface SeekCallback {
        void onSeekFinished();
    }

    public interface PlayCallback {
        void onPlayProgress(long time);

        void onPlayFinished();
    }

    /** The size frames are rendered at. */
    public static final class RenderManager {
        public int getWidth() {
            return 720;
        }

        public int getHeight() {
            return 1280;
        }
    }

    public static final class Draft {
        public final String id;
        public final String name;
        public final String coverPath;
        final long time;

        Draft(String id, String name, String coverPath, long time) {
            this.id = id;
            this.name = name;
            this.coverPath = coverPath;
            this.time = time;
        }
    }
}
