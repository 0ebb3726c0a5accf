package com.dordevio.android.lib.console;

/**
 * Stand-in for the maker's console callbacks.
 */
public interface Interface {
    interface ILogicCallback {
        void doBusiness();
    }
}
