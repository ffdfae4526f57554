// Stand-in for the editor SDK's materials cloud (it can't be had): pages the materials of a type
// from catalogue.json in stubs/materials (or the folder the system property "videoeditor.materials"
// names), answers a material's download URL by id and downloads it to a local path.
package com.huawei.hms.videoeditor.sdk.materials.network;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.huawei.hms.videoeditor.common.agc.HVEApplication;
import com.huawei.hms.videoeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MaterialsCloudDataManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /** Page (from 0) of the materials of type; only some carry their download URL in the list. */
    public static void queryMaterials(String type, int page, int pageSize, MaterialsCallBackListener<MaterialsCutContentResp> listener) {
        run(listener, () -> {
            List<MaterialsCutContent> all = new ArrayList<>();
            for (Entry entry : catalogue()) {
                if (!entry.type.equals(type)) continue;
                MaterialsCutContent content = new MaterialsCutContent(entry.id, entry.name, entry.duration);
                content.setPreviewImageUrl(file(entry.preview == null ? entry.file : entry.preview).getPath());
                content.setDownloadUrl(entry.listed ? file(entry.file).getPath() : null);
                all.add(content);
            }
            int from = Math.min(page * pageSize, all.size()), to = Math.min(from + pageSize, all.size());
            return new MaterialsCutContentResp(new ArrayList<>(all.subList(from, to)), to < all.size());
        });
    }

    public static void getDownLoadUrlById(MaterialsDownLoadEvent event, MaterialsCallBackListener<MaterialsDownLoadUrlResp> listener) {
        run(listener, () -> {
            for (Entry entry : catalogue()) {
                if (entry.id.equals(event.getMaterialsId())) {
                    if (!file(entry.file).isFile()) break;
                    return new MaterialsDownLoadUrlResp(file(entry.file).getPath(), entry.id);
                }
            }
            throw new FileNotFoundException("no material " + event.getMaterialsId());
        });
    }

    /** Copies the material from its download URL into the app's files and sets its local path. */
    public static void downloadMaterial(MaterialsCutContent content, MaterialsCallBackListener<MaterialsCutContent> listener) {
        run(listener, () -> {
            File from = new File(content.getDownloadUrl());
            File to = new File(HVEApplication.getInstance().getAppContext().getFilesDir(), "materials/" + content.getContentId() + "-" + from.getName());
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            content.setLocalPath(to.getPath());
            return content;
        });
    }

    private static File file(String name) {
        return new File(System.getProperty("videoeditor.materials", "stubs/materials"), name);
    }

    private static Entry[] catalogue() throws IOException {
        try (Reader reader = new FileReader(file("catalogue.json"))) {
            return new Gson().fromJson(reader, Entry[].class);
        }
    }

    private static <T> void run(MaterialsCallBackListener<T> listener, Request<T> request) {
        IO.execute(() -> {
            try {
                T result = request.run();
                MAIN.post(() -> listener.onFinish(result));
            } catch (Exception e) {
                MAIN.post(() -> listener.onError(e));
            }
        });
    }

    private interface Request<T> {
        T run() throws Exception;
    }

    private static final class Entry {
        String type;
        String id;
        String name;
        String file;
        String preview;
        int duration;
        boolean listed;
    }
}
