package com.dordevio.android.lib.user.ui;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.LoginInfo;

/**
 * Stand-in for the maker's login page: ids user_name, password, submit; signs in locally.
 */
public class LoginPage extends BasePage {
    private ILoginPageListener mListener;

    public interface ILoginPageListener {
        void setToken(String token);

        void onLoginSuccess();
    }

    public LoginPage() {
        super("请输入账号和密码", "user_name", "password");
    }

    public void setListener(ILoginPageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit(String[] values) {
        LoginInfo loginInfo = LoginManager.getInstance().login(values[0]);
        mListener.setToken(loginInfo.getToken());
        mListener.onLoginSuccess();
    }
}
