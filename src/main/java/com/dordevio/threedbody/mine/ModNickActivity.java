/*
 * Nickname-edit screen under the mod_nick title: hosts a ModUserInfoPage, and on success
 * broadcasts the change through EventDispatcher, then closes. The page's view is torn down in
 * onDestroy to pair with its creation in initView.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.ui.ModUserInfoPage;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.event.EventDispatcher;

public class ModNickActivity extends TopTitleBarActivity implements ModUserInfoPage.IModUserInfoPageListener {

    private ModUserInfoPage mModUserInfoPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page goes through onDestroyView here, after the activity's own teardown, mirroring
        // the onCreateView call in initView.
        if(mModUserInfoPage != null){
            mModUserInfoPage.onDestroyView();
        }
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.mod_nick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mod_nick;
    }

    private void initView() {
        mModUserInfoPage = new ModUserInfoPage();
        // The whole window's decor view, not a view from activity_mod_nick, is handed to the page
        // as its container.
        ViewGroup container = (ViewGroup) getWindow().getDecorView();
        mModUserInfoPage.onCreateView(container);
        mModUserInfoPage.setListener(this);
    }

    @Override
    public void onModSuccess() {
        EventDispatcher.notifyModNick();
        finish();
    }


}
