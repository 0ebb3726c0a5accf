/*
 * Gates a paid action on the login and VIP state from `LoginManager`: the callback runs only for a
 * logged-in VIP, a logged-in non-VIP is sent to the VIP screen, and a guest is sent to login.
 */
package com.dordevio.threedbody.base;

import android.content.Context;
import android.content.Intent;

import com.dordevio.android.lib.console.Interface.ILogicCallback;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.mine.LoginActivity;
import com.dordevio.threedbody.mine.VipActivity;

/**
 * 如果是游客访问，跳转到 LoginActivity
 * 如果是VIP用户访问，直接进浏览
 * 如果是非VIP用户访问，跳转到VipActivity
 **/

public class PayLogicHelper {

    /**
     * No `FLAG_ACTIVITY_NEW_TASK` is added here, so the context passed in should be an Activity.
     */
    private static void startActivity(Context context, Class<?> targetClass) {
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }

    public static void handlePay(Context context, ILogicCallback callback) {
        if (LoginManager.getInstance().isLogin()) {
            if (LoginManager.getInstance().isVip()) {
                // A null callback is allowed; a VIP user then simply gets no action.
                if (callback != null) {
                    callback.doBusiness();
                }
            } else {
                startActivity(context, VipActivity.class);
            }
        } else {
            startActivity(context, LoginActivity.class);
        }
    }
}
