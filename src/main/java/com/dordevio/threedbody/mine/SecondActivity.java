/*
 * Shows a web page in an X5WebView with a progress bar. One InterWebListener is given to both the
 * web view's chrome client and its view client, so load progress moves the bar and the hide
 * callback removes it; error and title callbacks do nothing. The back key steps back through web
 * history before closing the activity, the back layout closes it at once, and onDestroy tears down
 * the web view.
 */
package com.dordevio.threedbody.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dordevio.threedbody.R;
import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

public class SecondActivity extends AppCompatActivity {

    private X5WebView webView;
    private WebProgress progress;
    private LinearLayout back;

    /**
     * Its callbacks use the progress field, which onCreate sets before attaching this listener to
     * either client.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            switch (type){
                default:
                    break;
            }
        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }

        @Override
        public void showTitle(String title) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the result of pageGoBack() is returned. Without history, finishing starts
        // and false is returned, as for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.pageCanGoBack()) {
                return webView.pageGoBack();
            } else {
                this.handleFinish();
            }
        }
        return false;
    }

    public void handleFinish() {
        // finishAfterTransition() exists from Lollipop on; older versions use finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.finishAfterTransition();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Exceptions from destroy() are only logged, so super.onDestroy() still runs; nulling the
        // field keeps later code from touching the destroyed view.
        try {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        webView=findViewById(R.id.web_view);
        progress=findViewById(R.id.progress);

        // The bar is shown before the load starts and stays until hindProgressBar is called.
        progress.show();
        /***设置颜色*/
        progress.setColor(getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.colorPrimaryDark));

        webView.loadUrl("https://static.example/index.htm#/");
        /***给WebChromeClient设置接口**/
        webView.getX5WebChromeClient().setWebListener(interWebListener);

        /**给WebViewClient设置接口*/
        webView.getX5WebViewClient().setWebListener(interWebListener);
        back=findViewById(R.id.layout_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondActivity.this.finish();
            }
        });

    }
}
