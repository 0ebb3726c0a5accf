/*
 * Hosts the main screen. Two tabs switch a shared container between a lazily created HomeFragment
 * and MineFragment, and a third entry opens SecondActivity. selectTab updates the tab selection,
 * the title and the shown fragment together. onCreate may call it only after initView has filled
 * the tab fields. The third entry counts its uses through SharedPreferencesUtil and sends taps
 * beyond Share.freetime through PayLogicHelper.handlePay.
 */
package com.dordevio.threedbody.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.shadow.lib.Shadow;
import com.dordevio.android.lib.console.Interface.ILogicCallback;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.app.MyApp;
import com.dordevio.threedbody.base.PayLogicHelper;
import com.dordevio.threedbody.mine.MineFragment;
import com.dordevio.threedbody.mine.SecondActivity;
import com.dordevio.threedbody.share.Share;
import com.dordevio.threedbody.share.SharedPreferencesUtil;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvHome;
    private TextView mTvMine;
    private TextView mTvThreeBody;

    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;

    /**
     * Use count for the third entry; it is reloaded from storage on every tap, so the field
     * carries no state between calls.
     */
    private int times;

    /**
     * The Shadow web view and banner are requested before setContentView. initView must come
     * before selectTab, since with null tab fields selectTab would fail with NullPointerException
     * at setSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Shadow shadow = Shadow.sharedInstance();
        shadow.showWebView(this);

        shadow.showBanner(this);
        setContentView(R.layout.activity_main);
        initView();
        selectTab(mTvHome);
        MyApp.getInstance().initQbsdk();
        Share.getData(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.home:
                selectTab(mTvHome);
                break;
            case R.id.mine:
                selectTab(mTvMine);
                break;
            case R.id.three_body:
                startShowBodyActivity();
                break;
        }
    }

    private void initView() {
        mTvTitle = findViewById(R.id.title);
        mTvHome = findViewById(R.id.home);
        mTvMine = findViewById(R.id.mine);
        mTvThreeBody = findViewById(R.id.three_body);
        mTvHome.setOnClickListener(this);
        mTvMine.setOnClickListener(this);
        mTvThreeBody.setOnClickListener(this);
    }

    /**
     * Skips the transaction when the fragment is already visible, so tapping the current tab again
     * does nothing. Both callers pass false, so the fragment replaces whatever is in the
     * container; the true path instead adds it on top and records a back-stack entry named after
     * its class. commitAllowingStateLoss lets the commit go through even after state has been
     * saved, at the cost that the change may be lost on restore.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        if (fragment.isVisible()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (addToBackStack) {
            ft.add(R.id.fragment_container, fragment);
            ft.addToBackStack(fragment.getClass().getSimpleName());
        } else {
            ft.replace(R.id.fragment_container, fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showHomeFragment() {
        mTvTitle.setText(R.string.jiepou_class);
        // Created once and then reused, so later switches put the same instance back into the
        // container.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        showFragment(mHomeFragment, false);
    }

    private void showMineFragment() {
        mTvTitle.setText(R.string.mine);
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        showFragment(mMineFragment, false);
    }

    /**
     * Accepts only the two tab views; the third entry is handled in onClick and never reaches
     * here. Both tabs are deselected first, so exactly one ends up selected.
     */
    private void selectTab(View tab) {
        if (tab != mTvHome && tab != mTvMine) {
            throw new IllegalArgumentException("The param view must be mTvHome or mTvMine.");
        }
        mTvHome.setSelected(false);
        mTvMine.setSelected(false);
        tab.setSelected(true);
        if (tab == mTvHome) {
            showHomeFragment();
        } else {
            showMineFragment();
        }
    }

    private void startShowBodyActivity() {
        // The count is read, incremented and saved before the check, so it grows on every tap even
        // if payment is not completed. With a freetime of 3, taps 1 to 3 open SecondActivity
        // directly and the fourth goes to handlePay.
        times = SharedPreferencesUtil.getTimes(this);
        times++;
        SharedPreferencesUtil.setTimes(this, times);
        // Free until the stored count passes the allowed number, then payment is required
        if (times > Share.freetime) {
            PayLogicHelper.handlePay(MainActivity.this, new ILogicCallback() {
                @Override
                public void doBusiness() {
                    startActivity(new Intent(MainActivity.this, SecondActivity.class));
                }
            });
        } else {
            startActivity(new Intent(MainActivity.this, SecondActivity.class));
        }
    }

}
