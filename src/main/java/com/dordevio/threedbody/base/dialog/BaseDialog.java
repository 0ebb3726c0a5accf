/*
 * Base for dialogs with no title bar whose layout is chosen by a subclass and set while the dialog
 * is being constructed.
 */
package com.dordevio.threedbody.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title that shows getLayoutId(); the views can be looked up right after
 * super(context).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
    }

    /**
     * Called from the base constructor before any subclass field is assigned, so it must return a
     * constant without reading instance state.
     */
    protected abstract int getLayoutId();
}
