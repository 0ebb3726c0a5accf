/*
 * Checks that deleting from the adapter removes only the rows flagged selected, returns exactly
 * those rows in list order, and changes the very list passed to setItemList, so the test's own
 * `items` list shrinks with the adapter.
 */
package com.dordevio.threedbody.exam.adapter;

import static org.junit.Assert.*;

import com.dordevio.threedbody.exam.entity.StarErrQuesItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarErrQuesAdapterTest {
    @Test
    public void deleteRemovesExactlyTheSelectedRows() {
        StarErrQuesAdapter adapter = new StarErrQuesAdapter();
        // With no list set yet, delSelectedItems returns null rather than an empty list.
        assertNull(adapter.delSelectedItems());
        List<StarErrQuesItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) items.add(new StarErrQuesItem());
        List<StarErrQuesItem> chosen = Arrays.asList(items.get(0), items.get(1), items.get(3));
        List<StarErrQuesItem> kept = Arrays.asList(items.get(2), items.get(4));
        for (StarErrQuesItem item : chosen) item.setSelected(true);
        adapter.setItemList(items);
        // Rows 0, 1 and 3 were flagged, so those three come back and rows 2 and 4 remain, giving
        // an item count of 2.
        assertEquals(chosen, adapter.delSelectedItems());
        assertEquals(kept, items);
        assertEquals(2, adapter.getItemCount());
        // A second delete finds nothing flagged, so it returns an empty list and leaves the two
        // kept rows as they were.
        assertTrue(adapter.delSelectedItems().isEmpty());
        assertEquals(kept, items);
    }
}
