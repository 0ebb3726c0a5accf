/*
 * Shows a document that ships in the app's assets. The item comes from an intent extra. A
 * background thread copies the asset into the app's file directory, and the Handler then posts the
 * display step back to the thread that created it, where SuperFileView2 shows the file. copyFile
 * and taskShowFile both read mCurItem, which is assigned only in getTitleContent, so they depend
 * on that having run first.
 */
package com.dordevio.threedbody.ppt;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.common.android.utils.util.FileUtil;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;
import com.dordevio.threedbody.view.SuperFileView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * JiaoAnItemDetailActivity 教案详情
 */
public class JiaoAnItemDetailActivity extends TopTitleBarActivity
{
    private static final String TAG = JiaoAnItemDetailActivity.class.getSimpleName();

    public static final String EXTRA_ITEM = "extra_item";

    private SuperFileView2 mTbsReader;
    private JiaoAnModelItem mCurItem;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created in onCreate, on the UI thread, so taskShowFile is posted from the copy thread to
        // the thread that may touch the view.
        mHandler = new Handler();

        initView();
        startCopyFileTask();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mTbsReader != null)
        {
            mTbsReader.onStopDisplay();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_jiaoan_item_detail;
    }

    @Override
    protected String getTitleContent()
    {
        // Takes the item from the intent. A missing extra gives a null item and a null title.
        mCurItem = getIntent().getParcelableExtra(EXTRA_ITEM);

        return mCurItem != null ? getString(mCurItem.getTitleId()) : null;
    }

    private void initView()
    {
        mTbsReader = findViewById(R.id.tbs_reader);
    }

    private void startCopyFileTask()
    {
        new Thread(taskCopyFile).start();
    }

    private void copyFile()
    {
        final String assetPath = mCurItem.getPath();
        String destDirPath = FileUtil.getFilePath(this);
        String destFilePath = destDirPath + "/" + assetPath;

        Log.i(TAG, "copyFile : the destFilePath = " + destFilePath);

        File destFile = new File(destFilePath);
        // An earlier copy is reused, so each asset is copied only once.
        if (destFile.exists())
        {
            Log.i(TAG, "copyFile : the " + destFilePath + " has exist.");
            return;
        }

        AssetManager assetManager = getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try
        {
            is = assetManager.open(assetPath);

            File destDir = new File(destDirPath);
            if (!destDir.exists())
            {
                // mkdir creates only the last directory level. On failure the method returns, and
                // the display step still runs against a file that is missing.
                if (!destDir.mkdir())
                {
                    Log.e(TAG, "copyFile: mkdir " + destDirPath + " failure.");
                    return;
                }
            }
            if (!destFile.exists()) destFile.createNewFile();
            fos = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int len;
            // Copies 1024 bytes at a time until read stops returning a positive count.
            while ((len = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, len);
            }

            fos.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A partial copy would pass the exists check above on every later open.
            destFile.delete();
        }
        finally
        {
            try
            {
                if (is != null) is.close();
                if (fos != null) fos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private Runnable taskCopyFile = new Runnable()
    {
        @Override
        public void run()
        {
            copyFile();
            // Posted after copyFile returns, whether or not the copy succeeded; the log in
            // taskShowFile records whether the file exists.
            mHandler.post(taskShowFile);
        }
    };

    private Runnable taskShowFile = new Runnable()
    {
        @Override
        public void run()
        {
            String filePath = FileUtil.getFilePath(JiaoAnItemDetailActivity.this)
                    + "/"
                    +mCurItem.getPath();
            Log.e(TAG, "taskShowFile : filePath = " + filePath);

            File file = new File(filePath);
            Log.e(TAG, "taskShowFile : file exist = " + file.exists());
            mTbsReader.displayFile(file);
        }
    };
}
