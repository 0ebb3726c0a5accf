package com.ycbjie.webviewlib.inter;

/**
 * Stand-in for webviewlib's InterWebListener (not served by any registry): told by X5WebView's
 * clients how a page loads.
 */
public interface InterWebListener {

    void hindProgressBar();

    /** type is the web client's error code. */
    void showErrorView(int type);

    void startProgress(int newProgress);

    void showTitle(String title);
}
