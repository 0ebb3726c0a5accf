/*
 * Static store for the user's login data in the private file user_info. Only the token has a
 * getter here, and each setter writes its one key with its own apply.
 */
package com.dordevio.threedbody.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's token and VIP state as the server last reported them, in SharedPreferences.
 */
public class UserInfoUtil {

    private static final String PREF_NAME = "user_info";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // Returns an empty string when no token was saved.
        return getPref(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        getPref(context).edit().putString("token", token).apply();
    }

    public static void setBind(Context context, boolean bind) {
        getPref(context).edit().putBoolean("bind", bind).apply();
    }

    public static void setViptype(Context context, int vipType) {
        getPref(context).edit().putInt("vip_type", vipType).apply();
    }

    public static void setVipdays(Context context, int vipDays) {
        getPref(context).edit().putInt("vip_days", vipDays).apply();
    }

    public static void setVipdate(Context context, String vipDate) {
        getPref(context).edit().putString("vip_date", vipDate).apply();
    }

    public static void setStatus(Context context, int status) {
        getPref(context).edit().putInt("status", status).apply();
    }

    /**
     * This flag is stored apart from the token; setting it neither clears nor changes the token.
     */
    public static void setLoginState(Context context, boolean isLogin) {
        getPref(context).edit().putBoolean("login_state", isLogin).apply();
    }
}
