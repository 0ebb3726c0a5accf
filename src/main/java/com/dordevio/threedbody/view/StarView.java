/*
 * Draws a horizontal row of star bitmaps in which the first stars use the lit image and the rest
 * use the normal image. Images, gap and counts are read from XML attributes once at construction.
 * onMeasure sizes the row from the normal bitmap, onDraw places each star left to right, and
 * setFlagStarCount changes the lit count and redraws.
 */
package com.dordevio.threedbody.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dordevio.threedbody.R;

public class StarView extends View {
	private static final String TAG = StarView.class.getSimpleName();

	/**
	 * Used as a raw pixel default by getDimensionPixelSize, with no dp conversion.
	 */
	private static final int DEF_INTERVAL = 5;
	private static final int DEF_NORMAL_STAR_COUNT = 5;

	private Paint mPaint;

	private int mInterval = DEF_INTERVAL; // 星星间的间隔
	private int mNormalStarCount = DEF_NORMAL_STAR_COUNT; // 全部的星星个数
	private int mFlagStarCount = 0; // 点亮的星星个数
	private Bitmap mBmpNormalStar;
	private Bitmap mBmpFlagStar;

	public StarView(Context context) {
		this(context, null);
	}

	public StarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both bitmaps must be set in XML, because a missing one throws here and onMeasure and onDraw
	 * dereference them without null checks.
	 */
	public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView);
		if(typedArray != null) {
			// Normal star background image
			BitmapDrawable normalBmpDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.StarView_normalBmp);
			if (normalBmpDrawable != null) {
				mBmpNormalStar = normalBmpDrawable.getBitmap();
			} else {
				throw new RuntimeException("You have to set the normalBmp.");
			}

			// Flag (lit) star background image
			BitmapDrawable flagBmpDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.StarView_flagBmp);
			if (flagBmpDrawable != null) {
				mBmpFlagStar = flagBmpDrawable.getBitmap();
			} else {
				throw new RuntimeException("You have to set the flagBmp.");
			}

			mInterval = typedArray.getDimensionPixelSize(R.styleable.StarView_interval, DEF_INTERVAL);
			mNormalStarCount = typedArray.getInt(R.styleable.StarView_starCount, DEF_NORMAL_STAR_COUNT);
			mFlagStarCount = typedArray.getInt(R.styleable.StarView_flagStarCount, 0);
			Log.e(TAG, "mNormalStarCount = " + mNormalStarCount + ", mFlagStarCount = " + mFlagStarCount);

			typedArray.recycle();
		}

		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: five 40px stars with 5px gaps give 40*5 + 5*4 = 220px plus horizontal padding.
		// The incoming specs are ignored, so the parent cannot shrink the view.
		int desiredWidth = mBmpNormalStar.getWidth() * mNormalStarCount
				+ mInterval * (mNormalStarCount - 1)
				+ getPaddingLeft() + getPaddingRight();
		int desiredHeight = mBmpNormalStar.getHeight()
				+ getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int left = getPaddingLeft();
		int top = getPaddingTop();

		for(int i = 0; i < mNormalStarCount; ++i) {
			Bitmap bmp = mBmpNormalStar;
			// Lit stars fill from the left. A count at or above mNormalStarCount lights every
			// star, and zero or negative lights none.
			if (i < mFlagStarCount) {
				bmp = mBmpFlagStar;
			}

			// Each star is offset by its own bitmap's width, so the lit and normal images need
			// equal widths for the gaps to stay even.
			canvas.drawBitmap(bmp, left + (bmp.getWidth() + mInterval) * i, top, mPaint);
		}
	}

	/**
	 * Any value is accepted without range checks. The view's size does not depend on it, so
	 * invalidating, without relayout, is enough to redraw.
	 */
	public void setFlagStarCount(int flagStarCount) {
		mFlagStarCount = flagStarCount;
		this.invalidate();
	}
}
