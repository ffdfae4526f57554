// Stand-in for the editor SDK's materials service: a request's outcome, on the main thread.
package com.huawei.hms.videoeditor.sdk.materials.network;

public interface MaterialsCallBackListener<T> {
    void onError(Exception exception);

    void onUpdate(T result);

    void onFinish(T result);
}
