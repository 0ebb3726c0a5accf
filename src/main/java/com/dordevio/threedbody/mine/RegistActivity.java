/*
 * Hosts a RegistPage inside a screen with a back bar. The page builds its views into the window's
 * decor view and calls onRegistSuccess through the listener this activity implements. Success only
 * closes the screen, with no statistics recorded.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.entity.LoginInfo;
import com.dordevio.android.lib.user.ui.RegistPage;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopBackActivity;

public class RegistActivity extends TopBackActivity implements RegistPage.IRegistPageListener{

    private RegistPage mRegistPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mRegistPage) {
            mRegistPage.setListener(this);
        }
    }

    private void initView() {
        mRegistPage = new RegistPage();
        // The page gets the window's decor view as its parent, and the listener is attached right
        // after.
        mRegistPage.onCreateView((ViewGroup) getWindow().getDecorView());
        mRegistPage.setListener(this);
    }

    @Override
    public void onRegistSuccess(LoginInfo loginInfo) {
        finish();
    }
}
