package com.zhengsr.viewpagerlib.callback;

import android.view.View;

/**
 * Stand-in for viewpagerlib's PageHelperListener (not served by any registry): fills one page's
 * view with its data object.
 */
public interface PageHelperListener<T> {
    void getItemView(View view, T data);
}
