package com.dordevio.android.lib.console;

import android.app.Activity;

import com.dordevio.android.lib.console.dialog.BasePingDialog;
import com.dordevio.android.lib.user.LoginManager;

/**
 * Stand-in for the maker's console gate: off (init(false)) it runs the content at once; on, a VIP
 * gets the content and anyone else the ping dialog.
 */
public class BuiLogicHelper {
    private static boolean sEnabled;

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void handlePing(Activity activity, Interface.ILogicCallback callback) {
        if (!sEnabled || LoginManager.getInstance().isVip()) {
            callback.doBusiness();
        } else {
            new BasePingDialog(activity).show();
        }
    }
}
