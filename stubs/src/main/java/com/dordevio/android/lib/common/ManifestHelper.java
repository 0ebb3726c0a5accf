package com.dordevio.android.lib.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the maker's manifest reader. The context comes from LoginManager.initContext.
 */
public class ManifestHelper {
    private static final ManifestHelper sInstance = new ManifestHelper();
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static ManifestHelper getInstance() {
        return sInstance;
    }

    /**
     * The manifest's meta-data "WX_APPID", or null: no app id is known here.
     */
    public String getWxAppid() {
        if (sContext == null) {
            return null;
        }
        try {
            Bundle meta = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
