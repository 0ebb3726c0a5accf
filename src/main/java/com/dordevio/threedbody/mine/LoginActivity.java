/*
 * Login screen: hosts a LoginPage that calls back here, with setToken saving the token through
 * UserInfoUtil and onLoginSuccess broadcasting the login through EventDispatcher before closing.
 * The close, forget-password, register and user-agreement views are wired to onClick.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.ui.LoginPage;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.BaseActivity;
import com.dordevio.threedbody.event.EventDispatcher;
import com.dordevio.threedbody.util.UserInfoUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginPage.ILoginPageListener {

    private LoginPage mLoginPage;
    private View mViewClose;
    private View mViewForgetPwd;
    private View mViewRegist;
    private View mViewUserProtocol;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, since the findViewById calls there need activity_login in place.
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Close finishes without any login event; each of the other three views opens its own
        // screen.
        if (v == mViewClose) {
            finish();
        } else if (v == mViewForgetPwd) {
            startActivity(ForgetPwdActivity.class);
        } else if (v == mViewRegist) {
            startActivity(NewRegistActivity.class);
        } else if (v == mViewUserProtocol) {
            startActivity(UserProtocolActivity.class);
        }
    }

    @Override
    public void setToken(String token) {
        UserInfoUtil.setToken(this, token);
    }

    @Override
    public void onLoginSuccess() {
        EventDispatcher.notifyLogin();
        finish();
    }

    private void initView() {
        mLoginPage = new LoginPage();
        // The whole window's decor view is handed to the page as its container.
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        mLoginPage.onCreateView(container);
        mLoginPage.setListener(this);


        mViewClose = findViewById(R.id.close);
        mViewForgetPwd = findViewById(R.id.forget_pwd);
        mViewRegist = findViewById(R.id.regist_account);
        mViewUserProtocol = findViewById(R.id.user_protocol);

        mViewClose.setOnClickListener(this);
        mViewForgetPwd.setOnClickListener(this);
        mViewRegist.setOnClickListener(this);
        mViewUserProtocol.setOnClickListener(this);
    }


}
