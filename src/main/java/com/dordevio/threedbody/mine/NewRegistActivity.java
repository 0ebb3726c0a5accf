/*
 * Hosts a registration page inside a screen with a back bar. The page builds its views into the
 * window and reports back through the listener interface this activity implements. Entering the
 * screen and a successful sign-up are each recorded with the statistics manager, and success
 * closes the screen.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.entity.LoginInfo;
import com.dordevio.android.lib.user.ui.NewRegistPage;
import com.dordevio.android.statistic.StatisticManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopBackActivity;

public class NewRegistActivity extends TopBackActivity implements NewRegistPage.IRegistPageListener{

    private NewRegistPage mRegistPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_regist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        StatisticManager.getInstance().enterSignup("注册界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mRegistPage) {
            mRegistPage.setListener(this);
        }
    }

    private void initView() {
        mRegistPage = new NewRegistPage();
        // The window's decor view is passed as the parent container for the page's views.
        mRegistPage.onCreateView((ViewGroup) getWindow().getDecorView());
        mRegistPage.setListener(this);
    }

    @Override
    public void onRegistSuccess(LoginInfo loginInfo) {
        // The sign-up is recorded before finish() closes the screen.
        StatisticManager.getInstance().signUpSuccess();
        finish();
    }
}
