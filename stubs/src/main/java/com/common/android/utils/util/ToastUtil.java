package com.common.android.utils.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the maker's ToastUtil (never fetched): toasts with the context given to init,
 * posted to the main looper so worker threads may call it.
 */
public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        show(sContext.getString(resId));
    }

    public static void show(String text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        post(text, Toast.LENGTH_LONG);
    }

    private static void post(final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, text, duration).show();
            }
        });
    }
}
