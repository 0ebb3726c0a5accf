/*
 * Density conversion: for non-negative dp, adding 0.5 before truncation rounds, so 3 dp at density
 * 1.5 is 4.5 and gives 5 px.
 */
package com.dordevio.threedbody.ljb.data;

import android.content.Context;

public class SizeUtil {
    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2pxEx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
