/*
 * About screen: inflates activity_about_us under the "about us" title and fills the version line
 * from the app's version name.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.util.AppUtil;

public class AboutUsActivity extends TopTitleBarActivity {

    private TextView mTvVerCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.about_us);
    }

    private void initView() {
        mTvVerCode = findViewById(R.id.ver_code);
        // The ver_code string is a format pattern, and the current version name is the one
        // argument passed into it.
        String verCode = getString(R.string.ver_code, AppUtil.getVersionName(this));
        mTvVerCode.setText(verCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
