/*
 * Turns a materials request's callbacks into two plain ones. onFinish passes the result to finish.
 * onError shows the material_failed toast through CommonUtils's context and then runs fail.
 * onUpdate does nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.widget.Toast;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsCallBackListener;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;
import com.huawei.hms.videoeditor.ui.util.CommonUtils;

import java.util.function.Consumer;

/**
 * A request's outcome: its result to finish, or a toast and fail.
 */
public class MaterialsResult<T> implements MaterialsCallBackListener<T> {
    private final Consumer<T> finish;

    private final Runnable fail;

    public MaterialsResult(Consumer<T> finish, Runnable fail) {
        this.finish = finish;
        this.fail = fail;
    }

    @Override
    public void onError(Exception exception) {
        ToastWrapper.makeText(CommonUtils.getContext(), CommonUtils.getContext().getString(R.string.material_failed),
            Toast.LENGTH_SHORT).show();
        // Runs after the toast is shown, and receives nothing of the exception.
        fail.run();
    }

    @Override
    public void onUpdate(T result) {
    }

    @Override
    public void onFinish(T result) {
        finish.accept(result);
    }
}
