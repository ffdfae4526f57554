// Stand-in for the editor SDK (an engine that can't be had): the library's context.
package com.huawei.hms.videoeditor;

import android.content.Context;
import com.huawei.hms.videoeditor.common.agc.HVEApplication;

public final class HVEEditorLibraryApplication {
    public static Context getContext() {
        return HVEApplication.getInstance().getAppContext();
    }
}
