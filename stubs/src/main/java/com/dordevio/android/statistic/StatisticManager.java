package com.dordevio.android.statistic;

import android.content.Context;
import android.util.Log;

import com.dordevio.android.base.constant.MarcketChannel;

/**
 * Stand-in for the maker's statistics library: no statistics service here, the calls are logged.
 */
public class StatisticManager {
    private static final String TAG = "StatisticManager";
    private static final StatisticManager sInstance = new StatisticManager();

    public static void init(Context context, MarcketChannel channel, boolean debug) {
        Log.i(TAG, "init: " + channel);
    }

    public static StatisticManager getInstance() {
        return sInstance;
    }

    public void enterPayPage(String page) {
        Log.i(TAG, "enterPayPage: " + page);
    }

    public void payClick(String goods, String price) {
        Log.i(TAG, "payClick: " + goods + ", " + price);
    }

    public void paySuccess(String goods, String price) {
        Log.i(TAG, "paySuccess: " + goods + ", " + price);
    }

    public void payCancel(String goods, String price) {
        Log.i(TAG, "payCancel: " + goods + ", " + price);
    }

    public void enterSignup(String page) {
        Log.i(TAG, "enterSignup: " + page);
    }

    public void signUpSuccess() {
        Log.i(TAG, "signUpSuccess");
    }
}
