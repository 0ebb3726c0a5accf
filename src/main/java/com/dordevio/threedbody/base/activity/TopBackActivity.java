/*
 * Base activity that sets the subclass's layout in `onCreate` and wires an optional back view,
 * `R.id.back`, to `onBack`, which finishes the activity by default. Subclasses supply
 * `getLayoutId` and may override `onBack`.
 */
package com.dordevio.threedbody.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dordevio.threedbody.R;

public abstract class TopBackActivity extends BaseActivity {

    private ImageView mBtBack;
    /**
     * Compares by identity with the back view; it is attached only to that view.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtBack) {
                onBack();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    private void initView() {
        mBtBack = findViewById(R.id.back);
        // A layout with no back view is allowed; no listener is attached then.
        if (mBtBack != null) {
            mBtBack.setOnClickListener(mOnClickListener);
        }
    }

    protected void onBack() {
        this.finish();
    }

    protected abstract int getLayoutId();
}
