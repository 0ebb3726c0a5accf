/*
 * Password-reset screen: hosts a ForgetPwdPage, closes itself when the page reports a successful
 * reset through onResetPwdSuccess, and releases the page in onDestroy.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.ui.ForgetPwdPage;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopBackActivity;

public class ForgetPwdActivity extends TopBackActivity implements ForgetPwdPage.IForgetPageListener {

    private ForgetPwdPage mForgetPwdPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mForgetPwdPage != null) {
            mForgetPwdPage.onDestroyView();
        }
    }

    private void initView() {
        mForgetPwdPage = new ForgetPwdPage();
        // The whole window's decor view, not a view from activity_forget_pwd, is handed to the
        // page as its container.
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        mForgetPwdPage.onCreateView(container);
        mForgetPwdPage.setListener(this);
    }

    @Override
    public void onResetPwdSuccess() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
