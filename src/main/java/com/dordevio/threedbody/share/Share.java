/*
 * Static holder filled from resources. freetime stays 0 until getData runs, so getData must be
 * called before freetime is read.
 */
package com.dordevio.threedbody.share;

import android.content.Context;

import com.dordevio.threedbody.R;

/**
 * App settings shipped with the app.
 */
public class Share {

    /**
     * Support QQ number shown in the purchase notice; none is known.
     */
    public static final String SPAREQQ = "";

    /**
     * Free opens of the 3D body; set by getData from R.integer.freetime.
     */
    public static int freetime;

    public static void getData(Context context) {
        freetime = context.getResources().getInteger(R.integer.freetime);
    }
}
