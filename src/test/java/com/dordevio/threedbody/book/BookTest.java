/*
 * Opens BookActivity under Robolectric and reads its rows straight from the RecyclerView. The test
 * checks the item count, the first row's text and cover, and the badge number and drawable of rows
 * 1, 2 and 4.
 */
package com.dordevio.threedbody.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordevio.threedbody.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The books of book.xml in order, with rank badges 1-3 and the common badge after.
    @Test
    public void listsBooksWithRankBadges() {
        BookActivity a = Robolectric.buildActivity(BookActivity.class).setup().get();
        // Idling lets list loading that was posted to the main looper finish before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(R.id.book_container);
        assertEquals(4, rv.getAdapter().getItemCount());
        // getChildAt reads laid-out child views, so this relies on all four rows being laid out on
        // the Robolectric screen.
        View first = rv.getChildAt(0), last = rv.getChildAt(3);
        assertEquals("系统解剖学", text(first, R.id.book_name));
        assertEquals("编写组", text(first, R.id.book_author));
        assertEquals("按系统讲解人体各器官的形态与结构。", text(first, R.id.book_short_desc));
        assertEquals("1", text(first, R.id.book_number));
        // getCreatedFromResId reports which drawable resource a background or image was inflated
        // from, which shows which badge each row picked.
        assertEquals(R.drawable.book_num_1, shadowOf(first.findViewById(R.id.book_number).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.book_num_2, shadowOf(rv.getChildAt(1).findViewById(R.id.book_number).getBackground()).getCreatedFromResId());
        assertEquals("4", text(last, R.id.book_number));
        assertEquals(R.drawable.book_num_bg, shadowOf(last.findViewById(R.id.book_number).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.book_1, shadowOf(((android.widget.ImageView) first.findViewById(R.id.book_image)).getDrawable()).getCreatedFromResId());
    }
}
