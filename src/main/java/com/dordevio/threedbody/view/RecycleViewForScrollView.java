/*
 * Recycler view whose measure pass swaps the parent's height spec for a nearly unbounded AT_MOST
 * one, letting it size to all its content inside a scroll container.
 */
package com.dordevio.threedbody.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 解决在ScrollView嵌套RecycleView时，RecycleView只显示一行。
 */
public class RecycleViewForScrollView extends RecyclerView {
	public RecycleViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecycleViewForScrollView(Context context) {
		super(context);
	}

	public RecycleViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height mode and size are discarded here; only the width spec passes through
		// unchanged.
		int heightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
