package com.dordevio.android.lib.console;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's console settings client: there is no console server here, so it loads
 * nothing.
 */
public class CtrlManager {
    private static CtrlManager sInstance;

    public static void initContext(Context context) {
        sInstance = new CtrlManager();
    }

    public static CtrlManager getInstance() {
        return sInstance;
    }

    public void getCtrlInfo() {
        Log.i("CtrlManager", "getCtrlInfo: no console server");
    }
}
