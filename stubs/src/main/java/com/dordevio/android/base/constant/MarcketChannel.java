package com.dordevio.android.base.constant;

/**
 * Stand-in for the maker's market channel constants (only the one MyApp passes).
 */
public enum MarcketChannel {
    OTHERS
}
