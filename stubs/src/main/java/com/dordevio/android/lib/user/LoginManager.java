package com.dordevio.android.lib.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dordevio.android.lib.common.ManifestHelper;
import com.dordevio.android.lib.user.entity.LoginInfo;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * Stand-in for the maker's account manager: the signed-in account is kept locally in
 * SharedPreferences "user_system" as JSON ("login_info", "user_info"). There is no account server,
 * so baseUrl is unused. Nothing here makes anyone VIP.
 */
public class LoginManager {
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_USER_INFO = "user_info";

    private static LoginManager sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private LoginManager(Context context) {
        mPrefs = context.getSharedPreferences("user_system", Context.MODE_PRIVATE);
    }

    public static void initContext(Context context, String baseUrl) {
        sInstance = new LoginManager(context);
        ManifestHelper.initContext(context);
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        LoginInfo info = getLoginInfo();
        return info != null && !TextUtils.isEmpty(info.getToken());
    }

    public boolean isVip() {
        UserInfo info = getUserInfo();
        return info != null && info.getVip_info() != null && info.getVip_info().getVip_type() > 0
                && info.getVip_info().isValid();
    }

    public LoginInfo getLoginInfo() {
        return mGson.fromJson(mPrefs.getString(KEY_LOGIN_INFO, null), LoginInfo.class);
    }

    public UserInfo getUserInfo() {
        return mGson.fromJson(mPrefs.getString(KEY_USER_INFO, null), UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        mPrefs.edit().putString(KEY_USER_INFO, mGson.toJson(userInfo)).apply();
    }

    /**
     * Signs in locally: a new token, and a user of that name who is not VIP.
     */
    public LoginInfo login(String userName) {
        LoginInfo loginInfo = new LoginInfo(UUID.randomUUID().toString());
        UserInfo userInfo = new UserInfo();
        userInfo.setNick_name(userName);
        mPrefs.edit().putString(KEY_LOGIN_INFO, mGson.toJson(loginInfo)).apply();
        setUserInfo(userInfo);
        return loginInfo;
    }

    public void logout() {
        mPrefs.edit().remove(KEY_LOGIN_INFO).remove(KEY_USER_INFO).apply();
    }
}
