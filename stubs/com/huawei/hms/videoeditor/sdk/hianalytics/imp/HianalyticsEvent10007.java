// Stand-in for the editor SDK's analytics: the report of the materials a panel first shows. It
// sends nothing.
package com.huawei.hms.videoeditor.sdk.hianalytics.imp;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

public final class HianalyticsEvent10007 {
    public static void postEvent(MaterialsCutContent content, int shownCount, long time, boolean firstScreen, int resultCode) {
    }
}
