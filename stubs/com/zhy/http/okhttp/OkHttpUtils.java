// Stand-in for the okhttputils wrapper library: just keeps the OkHttp client it is given.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils inst;
    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient c) { client = c; }

    public static synchronized OkHttpUtils initClient(OkHttpClient c) {
        return inst = new OkHttpUtils(c != null ? c : new OkHttpClient());
    }

    public static synchronized OkHttpUtils getInstance() {
        return inst != null ? inst : initClient(null);
    }

    public OkHttpClient getOkHttpClient() { return client; }
}
