package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.inter.InterWebListener;

/**
 * Stand-in for webviewlib's X5WebView (not served by any registry): the real X5 WebView with a
 * chrome client and a view client that report loading to an InterWebListener.
 */
public class X5WebView extends WebView {

    private final X5WebChromeClient mChromeClient = new X5WebChromeClient();
    private final X5WebViewClient mViewClient = new X5WebViewClient();

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(mChromeClient);
        setWebViewClient(mViewClient);
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mChromeClient;
    }

    public X5WebViewClient getX5WebViewClient() {
        return mViewClient;
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        goBack();
        return true;
    }

    public static class X5WebChromeClient extends WebChromeClient {
        private InterWebListener mListener;

        public void setWebListener(InterWebListener listener) {
            mListener = listener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mListener != null) {
                mListener.startProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mListener != null) {
                mListener.showTitle(title);
            }
        }
    }

    public static class X5WebViewClient extends WebViewClient {
        private InterWebListener mListener;

        public void setWebListener(InterWebListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mListener != null) {
                mListener.hindProgressBar();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mListener != null) {
                mListener.showErrorView(errorCode);
            }
        }
    }
}
