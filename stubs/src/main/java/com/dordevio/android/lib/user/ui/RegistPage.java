package com.dordevio.android.lib.user.ui;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.LoginInfo;

/**
 * Stand-in for the maker's register page: ids user_name, password, submit; registers and signs in
 * locally.
 */
public class RegistPage extends BasePage {
    private IRegistPageListener mListener;

    public interface IRegistPageListener {
        void onRegistSuccess(LoginInfo loginInfo);
    }

    public RegistPage() {
        super("请输入账号和密码", "user_name", "password");
    }

    public void setListener(IRegistPageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit(String[] values) {
        mListener.onRegistSuccess(LoginManager.getInstance().login(values[0]));
    }
}
