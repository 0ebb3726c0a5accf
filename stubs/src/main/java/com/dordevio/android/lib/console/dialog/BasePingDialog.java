package com.dordevio.android.lib.console.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the maker's ping dialog: the left and right buttons call the listener set by
 * configListener.
 */
public class BasePingDialog extends AlertDialog {
    private static IPingDialogListener sListener;

    public interface IPingDialogListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    public static void configListener(IPingDialogListener listener) {
        sListener = listener;
    }

    public BasePingDialog(Context context) {
        super(context);
        setMessage("开通VIP即可使用全部内容");
        setButton(BUTTON_NEGATIVE, "开通VIP", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sListener != null) {
                    sListener.onLeftBtnClick();
                }
            }
        });
        setButton(BUTTON_POSITIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sListener != null) {
                    sListener.onRightBtnClick();
                }
            }
        });
    }
}
