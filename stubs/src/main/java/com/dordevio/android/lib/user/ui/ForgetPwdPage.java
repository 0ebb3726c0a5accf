package com.dordevio.android.lib.user.ui;

/**
 * Stand-in for the maker's password reset page: ids user_name, password (the new one), submit.
 * No password is kept locally, so the reset only confirms.
 */
public class ForgetPwdPage extends BasePage {
    private IForgetPageListener mListener;

    public interface IForgetPageListener {
        void onResetPwdSuccess();
    }

    public ForgetPwdPage() {
        super("请输入账号和新密码", "user_name", "password");
    }

    public void setListener(IForgetPageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit(String[] values) {
        showTip("密码已重置");
        mListener.onResetPwdSuccess();
    }
}
