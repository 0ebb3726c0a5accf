/*
 * Base activity for screens with a title bar. `onCreate` sets the subclass layout, looks up the
 * optional title-bar views by id, attaches one shared click listener to every view it finds and
 * shows `getTitleContent()` as the title. Clicks go to overridable hooks, and the default delete,
 * select-all and cancel hooks switch which single right-side view is visible: delete leads to
 * select-all, select-all leads to cancel, and cancel leads back to select-all. The `showX` helpers
 * all use `showRightView`, which hides all five right-side views and then shows one.
 */
package com.dordevio.threedbody.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;

public abstract class TopTitleBarActivity extends BaseActivity {
    private static final String TAG = TopTitleBarActivity.class.getSimpleName();
    /**
     * Dispatches by identity on fields that are read at click time; a view absent from the layout
     * stays null and never matches.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtBack) {
                onBack();
            } else if (v == mViewDel) {
                onDelete();
            } else if (v == mViewSelAll) {
                onSelAll();
            } else if (v == mViewCancelSelAll) {
                onCancelSelAll();
            } else if (v == mViewBuyNeedKnown) {
                onBuyNeedKnown();
            } else if (v == mCbStar) {
                // A CheckBox toggles itself before its click listener runs, so this reads the new
                // state.
                boolean isChecked = mCbStar.isChecked();
                onStar(isChecked);
            }
        }
    };

    protected abstract String getTitleContent();
    protected abstract int getLayoutId();

    private ImageView mBtBack;
    private TextView mTvTitle;
    private View mViewDel, mViewSelAll, mViewCancelSelAll, mViewBuyNeedKnown;
    private CheckBox mCbStar;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onStar(isChecked);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getLayoutId` and `getTitleContent` are called inside `super.onCreate`, before a
        // subclass's own `onCreate` body runs, so they must not rely on fields that body sets.
        setContentView(getLayoutId());
        initView();
    }

    private void initView() {
        mBtBack = findViewById(R.id.back);
        mTvTitle = findViewById(R.id.title);
        mViewDel = findViewById(R.id.delete);
        mViewSelAll = findViewById(R.id.sel_all);
        mViewCancelSelAll = findViewById(R.id.cancel_sel_all);
        mViewBuyNeedKnown = findViewById(R.id.buy_need_known);
        mCbStar = findViewById(R.id.star);

        if (mBtBack != null) {
            mBtBack.setOnClickListener(mOnClickListener);
        }
        if (mViewDel != null) {
            mViewDel.setOnClickListener(mOnClickListener);
        }
        if (mViewSelAll != null) {
            mViewSelAll.setOnClickListener(mOnClickListener);
        }
        if (mViewBuyNeedKnown != null) {
            mViewBuyNeedKnown.setOnClickListener(mOnClickListener);
        }
        if (mCbStar != null) {
            // The star uses a click listener rather than a checked-change listener, so only user
            // taps reach `onStar`.
            mCbStar.setOnClickListener(mOnClickListener);
        }
        if (mViewCancelSelAll != null) {
            mViewCancelSelAll.setOnClickListener(mOnClickListener);
        }

        updateTitle(getTitleContent());
    }


    protected void updateTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected void onBack() {
        this.finish();
    }

    /**
     * By default, delete switches the right side to select-all; select-all then shows cancel, and
     * cancel shows select-all again.
     */
    protected void onDelete() {
        showSelAll();
    }

    protected void onSelAll() {
        showCancelSelAll();
    }

    protected void onCancelSelAll() {
        showSelAll();
    }

    /**
     * Empty hooks meant for subclasses to override.
     */
    protected void onBuyNeedKnown() {

    }

    protected void onStar(boolean isStar) {

    }

    // Shows only the given view among the right-side title bar views
    private void showRightView(View targetView) {
        // Unlike `initView`, this does no null checks, so all five right-side views must exist in
        // the layout or a NullPointerException is thrown.
        mCbStar.setVisibility(View.GONE);
        mViewDel.setVisibility(View.GONE);
        mViewSelAll.setVisibility(View.GONE);
        mViewCancelSelAll.setVisibility(View.GONE);
        mViewBuyNeedKnown.setVisibility(View.GONE);

        targetView.setVisibility(View.VISIBLE);
    }

    protected void showStar() {
        showRightView(mCbStar);
    }

    protected void showDel() {
        showRightView(mViewDel);
    }

    protected void showSelAll() {
        showRightView(mViewSelAll);
    }

    protected void showCancelSelAll() {
        showRightView(mViewCancelSelAll);
    }

    protected void showBuyNeedKnown() {
        showRightView(mViewBuyNeedKnown);
    }

    /**
     * `setChecked` does not fire the click listener, so setting the star from code never calls
     * `onStar`.
     */
    protected void setStarChecked(boolean isChecked) {
        if (mCbStar != null) {
            mCbStar.setChecked(isChecked);
        }
    }
}
