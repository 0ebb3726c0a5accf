/*
 * Feedback form: a content box whose length is shown live, QQ and WeChat fields, and a submit
 * button. Typing updates the counter through MyTextWatcher; submit passes the login gate, rejects
 * empty content with a tip and puts focus back on the box, otherwise shows a success toast and
 * closes the screen.
 */
package com.dordevio.threedbody.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.android.utils.util.ToastUtil;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;

public class FeedbackActivity extends TopTitleBarActivity implements View.OnClickListener {

    private EditText mEtFeedbackContent;
    private EditText mEtQQ;
    private EditText mEtWechat;
    private TextView mTvContentCount;
    private Button mBtSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.feedback);
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, and submission runs only when
        // checkLogin passes.
        if (v == mBtSubmit) {
            if (checkLogin()) {
                submit();
            }
        }
    }

    private void initView() {
        mEtFeedbackContent = findViewById(R.id.feedback_content);
        mEtQQ = findViewById(R.id.feedback_qq);
        mEtWechat = findViewById(R.id.feedback_wechat);
        mTvContentCount = findViewById(R.id.feedback_text_count);
        mBtSubmit = findViewById(R.id.submit);

        mBtSubmit.setOnClickListener(this);
        mEtFeedbackContent.addTextChangedListener(new MyTextWatcher(mEtFeedbackContent));
        // Shows 0 before any typing, since the watcher only fires on edits.
        updateContentCount(0);
    }

    private void updateContentCount(int count) {
        String content = getString(R.string.feedback_text_count, count);
        mTvContentCount.setText(content);
    }

    private boolean checkLogin() {
        return true;
    }


    private void submit() {
        String feedbackContent = mEtFeedbackContent.getText().toString();
        // TextUtils.isEmpty treats only null or "" as empty, so content made of a single space
        // still passes.
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtil.show(R.string.input_feedback_content_tip);
            mEtFeedbackContent.requestFocus();
            return;
        }

        String qq = mEtQQ.getText().toString();
        String wechat = mEtWechat.getText().toString();

        ToastUtil.show(R.string.submit_success);

        finish();
    }

    /**
     * Holds the field it watches so one watcher class can tell which EditText changed; only the
     * content box updates the counter.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText mEtView;

        public MyTextWatcher(EditText editText) {
            mEtView = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEtView == mEtFeedbackContent) {
                final String content = s.toString();
                // The count is the String length in UTF-16 units, so typing "hello" shows 5.
                updateContentCount(content.length());
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
