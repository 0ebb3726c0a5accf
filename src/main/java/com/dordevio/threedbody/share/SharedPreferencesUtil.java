/*
 * Static accessors over the private preferences file named share. Each setter saves with apply,
 * which updates memory at once and writes to disk in the background, so a get right after a set
 * already sees the new value.
 */
package com.dordevio.threedbody.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The count of 3D body opens (times) and whether the agreement popup was shown (flag, 0 never).
 */
public class SharedPreferencesUtil {

    private static final String PREF_NAME = "share";
    private static final String KEY_TIMES = "times";
    private static final String KEY_FLAG = "flag";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getTimes(Context context) {
        // Returns 0 when no count was ever saved.
        return getPref(context).getInt(KEY_TIMES, 0);
    }

    public static void setTimes(Context context, int times) {
        getPref(context).edit().putInt(KEY_TIMES, times).apply();
    }

    public static int getFlag(Context context) {
        return getPref(context).getInt(KEY_FLAG, 0);
    }

    public static void setFlag(Context context, int flag) {
        getPref(context).edit().putInt(KEY_FLAG, flag).apply();
    }
}
