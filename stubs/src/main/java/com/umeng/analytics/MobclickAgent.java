package com.umeng.analytics;

/**
 * Stand-in for Umeng's MobclickAgent (cannot run here): does nothing.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * Empty here; the real call sets how pages are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
