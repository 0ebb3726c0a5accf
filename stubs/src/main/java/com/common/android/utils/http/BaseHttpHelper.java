package com.common.android.utils.http;

/**
 * Stand-in for the maker's BaseHttpHelper (never fetched): holds the callback type through which
 * the http helpers answer.
 */
public class BaseHttpHelper {

    public interface ICallback<T> {
        void onResult(boolean success, T result);
    }
}
