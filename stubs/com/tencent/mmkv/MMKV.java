// Stand-in for the MMKV library (its Android-only native library can't load here): a key-value
// store on the SharedPreferences of the context last initialized.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context ctx;
    private static final MMKV DEFAULT = new MMKV();

    public static String initialize(Context c) {
        ctx = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        return ctx.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (ctx == null) throw new IllegalStateException("MMKV not initialized");
        return DEFAULT;
    }

    private SharedPreferences p() { return ctx.getSharedPreferences("mmkv", Context.MODE_PRIVATE); }

    public int decodeInt(String k, int d) { return p().getInt(k, d); }
    public String decodeString(String k) { return p().getString(k, null); }
    public boolean decodeBool(String k, boolean d) { return p().getBoolean(k, d); }
    public long decodeLong(String k, long d) { return p().getLong(k, d); }

    /**
     * Each write here is a synchronous SharedPreferences commit to disk, unlike the library, which
     * writes to memory-mapped files.
     */
    public boolean encode(String k, int v) { return p().edit().putInt(k, v).commit(); }
    public boolean encode(String k, boolean v) { return p().edit().putBoolean(k, v).commit(); }
    public boolean encode(String k, long v) { return p().edit().putLong(k, v).commit(); }
    public boolean encode(String k, String v) { return p().edit().putString(k, v).commit(); }
}
