/*
 * Opens the acupoint-picture screen and checks six PhotoView pages, the first showing xw_tu_1,
 * with a title that counts pages from 1. It then scrolls to index 2 and expects the title to read
 * page 3 of 6.
 */
package com.dordevio.threedbody.xuewei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.dordevio.threedbody.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class XueweiTest {
    // Six zoomable pictures, the title follows the page.
    @Test
    public void pagesThroughSixPicturesWithPageInTitle() {
        XueweiActivity a = Robolectric.buildActivity(XueweiActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView title = a.findViewById(R.id.title);
        assertEquals("穴位图解(1/6)", title.getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_container);
        assertEquals(6, rv.getAdapter().getItemCount());
        PhotoView first = (PhotoView) rv.getChildAt(0);
        assertEquals(R.drawable.xw_tu_1, shadowOf(first.getDrawable()).getCreatedFromResId());
        rv.smoothScrollToPosition(2);
        // smoothScrollToPosition animates, so the looper is idled 3 s for the scroll to settle
        // before the title is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("穴位图解(3/6)", title.getText().toString());
    }
}
