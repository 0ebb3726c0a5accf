/*
 * Shows the launch screen, checks that the storage and phone-state permissions are granted, and
 * then opens MainActivity after a delay of DEF_SHOW_TIME. If a permission is still refused after
 * the request, the screen closes instead. On a launch where SharedPreferencesUtil's flag is still
 * 0, it also shows a full-screen popup whose text links to PayKownActivity. Either popup button
 * dismisses the popup and opens MainActivity at once. The delayed task and the buttons both go
 * through startMainActivity, which removes the pending task from mHandler.
 */
package com.dordevio.threedbody.launch;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shadow.lib.Shadow;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.home.MainActivity;
import com.dordevio.threedbody.mine.PayKownActivity;
import com.dordevio.threedbody.share.SharedPreferencesUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the main screen opens, counted from when all permissions are
     * known to be held.
     */
    private static final int DEF_SHOW_TIME = 3000;
    private PopupWindow popupWindow;
    private View contentView;
    private LinearLayout layout_close;

    private TextView tv_xieyi;
    private TextView tv_yinsi;

    private TextView tv_left;
    private TextView tv_right;
    /**
     * Copy of the stored flag; 0 means the popup has not been opened yet.
     */
    private  int flag=0;
    /**
     * Created while the activity is built on the main thread, so posted tasks run there and can be
     * removed by startMainActivity.
     */
    private final Handler mHandler = new Handler();
    /**
     * All three permissions must be held; if any one is missing, checkPermissions requests them
     * instead of starting the timer.
     */
    private final String[] mPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 启动下一个页面
     */
    private Runnable taskStartMainActivity = new Runnable() {
        @Override
        public void run() {
            startMainActivity();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Shadow shadow = Shadow.sharedInstance();
        shadow.showWebView(this);
        shadow.showBanner(this);

        setContentView(R.layout.activity_splash);
        // The permission check posts the delayed start itself when nothing is missing. The popup
        // is only built here; it is opened from onWindowFocusChanged.
        checkPermissions();
        showPopwindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; if any permission is still missing, the splash closes,
        // otherwise the main screen opens after DEF_SHOW_TIME.
        if (!EasyPermissions.hasPermissions(this, mPermissions)) {
            finish();
        } else {
            mHandler.postDelayed(taskStartMainActivity, DEF_SHOW_TIME);
        }
    }

    private void startMainActivity() {
        // A popup button may open the main screen first; the delayed start must not open it again.
        mHandler.removeCallbacks(taskStartMainActivity);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void checkPermissions() {
        // With a permission missing, no timer is posted here; onRequestPermissionsResult decides
        // later whether to post it.
        if (!EasyPermissions.hasPermissions(this, mPermissions)) {
            //动态申请必须权限
            EasyPermissions.requestPermissions(this, "需要权限", 10086, mPermissions);
        } else {
            mHandler.postDelayed(taskStartMainActivity, DEF_SHOW_TIME);
        }
    }
    private void showPopwindow(){
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_yinsi, null);
        // Covers the whole screen. It is created here but stays hidden until openPopWindow is
        // called.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchable(true);

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        tv_left = contentView.findViewById(R.id.tv_left);
        // Both buttons do the same thing: they close the popup and open the main screen at once,
        // ahead of any pending delayed start.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dissPopWindow();
                startMainActivity();
            }
        });
        tv_right = contentView.findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dissPopWindow();
                startMainActivity();
            }
        });

        TextView contentText = contentView.findViewById(R.id.content2);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {

                // The agreement link passes flag 1 and the privacy link below passes flag 2 to the
                // same PayKownActivity.
                Intent intent = new Intent(SplashActivity.this, PayKownActivity.class);
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SplashActivity.this, PayKownActivity.class);
                intent.putExtra("flag",2);
                startActivity(intent);
            }
        };
        // Offsets 8 to 14 and 15 to 21 cover the two bracketed titles in the sentence above,
        // brackets included. Any change to the sentence means these offsets must be worked out
        // again.
        ssb.setSpan(agreementSpan,8,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan,15,21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(ssb);

        //协议链接文字着色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4169E1"));
        // Colours the same two ranges that carry the click spans.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4169E1")),8,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan,15,21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(ssb);
    }
    /**
     * 打开弹出框
     */
    public void openPopWindow() {
        if (popupWindow != null) {
            // showAtLocation needs the activity window to be attached; this method is called only
            // from onWindowFocusChanged, after that has happened.
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 关闭弹出框
     */
    public void dissPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        System.out.println("has========"+hasFocus);
       // Runs on every focus change, but the flag is stored as 1 before the popup opens, so the
       // popup opens only while the stored flag is still 0. If the popup is left alone, the
       // delayed start still opens the main screen.
       flag= SharedPreferencesUtil.getFlag(this);
        if(flag==0){
            SharedPreferencesUtil.setFlag(this,1);
            openPopWindow();
        }


    }
}
