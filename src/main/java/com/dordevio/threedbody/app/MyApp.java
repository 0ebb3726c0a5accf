/*
 * Runs once per process as the Application: it stores itself in a static field and then sets up
 * statistics, toasts, Umeng analytics, the console and ping dialog, the login client and the
 * bundled database. `instance` is assigned before any setup call, so code those calls trigger can
 * already use `getInstance()`. The X5 web SDK is not started here: `initQbsdk` starts it on demand
 * and only once per process. `startActivity(Class)` lets non-Activity code such as the ping dialog
 * listener open screens from the application context.
 */
package com.dordevio.threedbody.app;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import com.common.android.utils.util.FileUtil;
import com.common.android.utils.util.ToastUtil;
import com.dordevio.android.base.constant.MarcketChannel;
import com.dordevio.android.lib.console.BuiLogicHelper;
import com.dordevio.android.lib.console.CtrlManager;
import com.dordevio.android.lib.console.dialog.BasePingDialog;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.statistic.StatisticManager;
import com.dordevio.threedbody.mine.LoginActivity;
import com.dordevio.threedbody.mine.VipActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyApp extends Application {
    private static final String TAG = MyApp.class.getSimpleName();
    /**
     * Null until `onCreate` runs, then holds this process's single Application object.
     */
    private static MyApp instance;

    /**
     * Set after the first `initX5Environment` call so that later `initQbsdk` calls do nothing.
     */
    private boolean isQbSdkInit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below so anything they reach can already call
        // `getInstance()`.
        instance = this;

        StatisticManager.init(this, MarcketChannel.OTHERS, false);

        ToastUtil.init(this);
        initUmeng();
        initConsole();
        initUserSystem();
        copyDb();
    }

    public static MyApp getInstance() {
        return instance;
    }

    private void initUmeng() {
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    private void initConsole() {
        // The left button opens `VipActivity` for a logged-in user and `LoginActivity` otherwise;
        // the right button does nothing.
        BasePingDialog.configListener(new BasePingDialog.IPingDialogListener() {
            @Override
            public void onLeftBtnClick() {
                if (LoginManager.getInstance().isLogin()) {
                    startActivity(VipActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }

            @Override
            public void onRightBtnClick() {

            }
        });
        BuiLogicHelper.init(false);
        CtrlManager.initContext(this);
        CtrlManager.getInstance().getCtrlInfo();
    }

    public void initQbsdk() {
        if (!isQbSdkInit) {
            QbSdk.initX5Environment(this, null);
            isQbSdkInit = true;
        }
    }

    public void initUserSystem() {
        // Base URL for the login API, which `LoginManager` keeps together with the Application
        // context.
        LoginManager.initContext(this, "https://api.example/api/v1/");
    }

    // Copies the bundled database from assets on first launch
    private void copyDb() {
        String path = FileUtil.getDatabasePath(this);
        String dbPath = path + "/" + "data.db";
        File dbFile = new File(dbPath);
        // The copy is skipped whenever the file exists. A failed copy deletes its file in the
        // catch below, so the next launch tries again.
        if (dbFile.exists()) {
            Log.i(TAG, "copyDb : the " + dbPath + " has exist.");
            return;
        }

        InputStream is = null;
        FileOutputStream out = null;
        AssetManager am = getAssets();
        try {
            is = am.open("data.db");
            File dir = new File(path);
            if (!dir.exists()) {
                // `File.mkdir` creates only the last directory level, so if a parent is missing
                // this returns false and no database is copied on this launch.
                if (!dir.mkdir()) {
                    Log.e(TAG, "copyDb: mkdir " + path + " failure.");
                    return;
                }
            }
            dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                dbFile.createNewFile();
            }
            out = new FileOutputStream(dbFile);
            int count;
            byte[] buffer = new byte[1024];
            // The asset is copied in 1024-byte chunks until `read` returns -1 at end of stream; a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((count = is.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (IOException e){
            e.printStackTrace();
            // A partial copy would pass the exists check above on every later launch.
            dbFile.delete();
        } finally {
            try {
                // Either stream is still null when the failure came before it was opened, for
                // example when the asset itself is missing.
                if (is != null) {
                    is.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Android needs `FLAG_ACTIVITY_NEW_TASK` to start an activity from a non-Activity context
        // such as this Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
