package com.dordevio.android.lib.user.ui;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;

/**
 * Stand-in for the maker's nickname page: ids nick_name, submit; renames the local user.
 */
public class ModUserInfoPage extends BasePage {
    private IModUserInfoPageListener mListener;

    public interface IModUserInfoPageListener {
        void onModSuccess();
    }

    public ModUserInfoPage() {
        super("请输入昵称", "nick_name");
    }

    public void setListener(IModUserInfoPageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit(String[] values) {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        userInfo.setNick_name(values[0]);
        LoginManager.getInstance().setUserInfo(userInfo);
        mListener.onModSuccess();
    }
}
