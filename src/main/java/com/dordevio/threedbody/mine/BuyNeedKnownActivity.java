/*
 * Purchase-notice screen: reads buy_known.txt from the assets, decodes it as GBK and shows the
 * resulting text in protocol_content.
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

public class BuyNeedKnownActivity extends TopTitleBarActivity {
    private static final String TAG = BuyNeedKnownActivity.class.getSimpleName();

    private TextView mTvProtocolContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.buy_need_known);
    }

    private void initView() {
        mTvProtocolContent = findViewById(R.id.protocol_content);
        updateProtocolContent();
    }


    private void updateProtocolContent() {
        // Starts as null so the finally block only closes a stream that open actually returned.
        InputStream in = null;
        try {
            in = getAssets().open("buy_known.txt");
            byte[] buffer = new byte[in.available()];
            int readLen = in.read(buffer);
            Log.e(TAG, "updateProtocolContent : readLen =" + readLen);


            // The bytes are decoded as GBK, so the asset must be stored in that encoding or the
            // text shows up garbled.
            String result = new String(buffer, "GBK");
            mTvProtocolContent.setText(result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_need_known;
    }
}
