package com.shadow.lib;

import android.app.Activity;

/**
 * Stand-in for the Shadow ad SDK: shows no ads.
 */
public class Shadow {
    private static final Shadow sInstance = new Shadow();

    public static Shadow sharedInstance() {
        return sInstance;
    }

    public void showWebView(Activity activity) {
    }

    public void showBanner(Activity activity) {
    }
}
