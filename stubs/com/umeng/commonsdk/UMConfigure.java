// Stand-in for the Umeng analytics SDK setup: sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context c, String appkey, String channel, int deviceType, String pushSecret) {}
    public static void setProcessEvent(boolean b) {}
}
