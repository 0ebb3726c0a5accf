/*
 * Window setup helper. requestWindowFeature throws once content has been added, which is why the
 * call order matters.
 */
package com.dordevio.threedbody.mine;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * Hides the window title and the status bar; call before setContentView.
     */
    public static void setFullscreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
