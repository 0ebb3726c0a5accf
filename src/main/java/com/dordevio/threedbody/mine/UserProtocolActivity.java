/*
 * Shows the service agreement under a title bar, read from the asset file user_protocol.txt.
 * initView loads it once: the whole stream goes into a byte array, is decoded as GBK and is set on
 * the text view.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;

import java.io.IOException;
import java.io.InputStream;

public class UserProtocolActivity extends TopTitleBarActivity {
    private static final String TAG = "UserProtocolActivity";

    private TextView mTvProtocolContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.read_service_protocol);
    }

    private void initView() {
        mTvProtocolContent = findViewById(R.id.protocol_content);
        updateProtocolContent();
    }

    private void updateProtocolContent() {
        InputStream in = null;
        try {
            in = getAssets().open("user_protocol.txt");
            Log.e(TAG, "updateProtocolContent : file len =" + in.available());
            // The buffer is sized from available(), and readLen is logged so it can be compared
            // with that size.
            byte[] data = new byte[in.available()];
            int readLen = in.read(data);
            Log.e(TAG, "updateProtocolContent : readLen =" + readLen);
            // The bytes are decoded as GBK, so the asset must be stored in that encoding; any
            // other encoding shows garbled text.
            String text = new String(data, "GBK");
            mTvProtocolContent.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
