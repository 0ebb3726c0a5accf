/*
 * A two-button confirmation dialog: the caller sets the texts by resource id and sets a listener,
 * and a click on either button closes the dialog and then reports which button it was.
 */
package com.dordevio.threedbody.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordevio.threedbody.R;

/**
 * Asks for a confirmation; either button closes the dialog after telling the listener.
 */
public class ConfirmCancelDialog extends BaseDialog implements View.OnClickListener {

    public interface IListener {
        void onConfirm();

        void onCancel();
    }

    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private IListener mListener;

    public ConfirmCancelDialog(Context context) {
        super(context);
        // These lookups work here because BaseDialog's constructor has already set the content
        // view.
        mTvContent = findViewById(R.id.dialog_content);
        mTvConfirm = findViewById(R.id.dialog_confirm);
        mTvCancel = findViewById(R.id.dialog_cancel);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_cancel;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so with no listener a click still just closes it.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Views are matched by identity, so a click from any other view reaches neither callback.
        if (v == mTvConfirm) {
            mListener.onConfirm();
        } else if (v == mTvCancel) {
            mListener.onCancel();
        }
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public void setContent(int resId) {
        mTvContent.setText(resId);
    }

    public void setConfirmText(int resId) {
        mTvConfirm.setText(resId);
    }

    public void setCancelText(int resId) {
        mTvCancel.setText(resId);
    }
}
