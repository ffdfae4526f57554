// Stand-in for the editor SDK: the region of the device's locale.
package com.huawei.hms.videoeditor.sdk.materials.network.utils;

import android.content.Context;

public final class CountryResolver {
    private final Context context;

    public CountryResolver(Context context, boolean useNetwork) {
        this.context = context;
    }

    public String getCountryCode() {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
