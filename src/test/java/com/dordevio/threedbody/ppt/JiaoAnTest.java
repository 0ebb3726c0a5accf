/*
 * Checks the lesson-plan screens. Two grid activities each list ten assets and open
 * JiaoAnItemDetailActivity with a parcelable JiaoAnModelItem, and the detail activity copies the
 * chosen asset into the files folder before handing it to SuperFileView2. The tests detect that
 * hand-off through the log SuperFileView2 writes, so both poll for that log before checking the
 * copied file. The second test breaks one copy through a subclass with failing assets, then shows
 * that a later open copies the file in full.
 */
package com.dordevio.threedbody.ppt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;

import org.junit.Test;
import org.mockito.Mockito;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JiaoAnTest {
    /** Its assets stop with an I/O error after the first 1 KB, as when the storage fills up mid-copy. */
    public static class FailingCopyDetail extends JiaoAnItemDetailActivity {
        @Override
        public AssetManager getAssets() {
            // Every getAssets call builds a fresh mock in which only open("rtjpx_lugu.ppt") is
            // stubbed, so any other name returns Mockito's default of null.
            AssetManager assets = Mockito.mock(AssetManager.class);
            try {
                Mockito.when(assets.open("rtjpx_lugu.ppt")).thenReturn(new InputStream() {
                    private final InputStream first = new ByteArrayInputStream(new byte[1024]);

                    @Override
                    public int read() throws IOException {
                        int b = first.read();
                        // The stream yields the 1024 zero bytes of the array and then throws
                        // instead of returning -1. A copier reading to the end therefore fails
                        // after writing 1 KB.
                        if (b < 0) throw new IOException("No space left on device");
                        return b;
                    }
                });
            } catch (IOException e) {
                // open is declared to throw IOException, so stubbing it needs this catch, and an
                // exception here is turned into a test failure.
                throw new AssertionError(e);
            }
            return assets;
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling the main looper each round until
     * SuperFileView2 has logged anything. On timeout it returns without failing and leaves the
     * failure to the assertions that follow.
     */
    private static void awaitReader() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("SuperFileView2").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.jiaoan_item_title)).getText().toString();
    }

    // Grid of ten, a tap copies that asset to the files folder and shows it in SuperFileView2; the RecyclerView grid opens the same.
    @Test
    public void lessonGridOpensDetailThatCopiesAndShowsFile() throws Exception {
        JiaoAnModelActivity grid = Robolectric.buildActivity(JiaoAnModelActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView gv = grid.findViewById(R.id.grid);
        assertEquals(10, gv.getCount());
        View second = gv.getChildAt(1);
        assertEquals(grid.getString(R.string.rtjpx_qggjp), title(second));
        // Position and id are both 1, matching the second child, so the grid reports a click on
        // the second lesson.
        gv.performItemClick(second, 1, 1);
        Intent next = shadowOf(grid).getNextStartedActivity();
        // The started intent must carry the item under EXTRA_ITEM, and its path is the asset name
        // the detail screen copies.
        JiaoAnModelItem item = next.getParcelableExtra(JiaoAnItemDetailActivity.EXTRA_ITEM);
        assertEquals("rtjpx_qggjp.ppt", item.getPath());

        JiaoAnItemDetailActivity detail = Robolectric.buildActivity(JiaoAnItemDetailActivity.class, next).setup().get();
        assertEquals(grid.getString(R.string.rtjpx_qggjp), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The copy is expected in the files folder under the asset's own name. Its length is read
        // only after the reader has logged, because the copy must be complete before the file is
        // displayed.
        File copy = new File(detail.getFilesDir(), "rtjpx_qggjp.ppt");
        awaitReader();
        assertEquals(10752, copy.length());
        // The file reached the reader, which has no X5 core under Robolectric.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SuperFileView2");
        assertEquals(1, logs.size());
        assertEquals("displayFile : no TbsReaderView", logs.get(0).msg);

        JiaoAnModel1Activity grid1 = Robolectric.buildActivity(JiaoAnModel1Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = grid1.findViewById(R.id.jiaoan_item_container);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(grid.getString(R.string.rtjpx_lugu), title(rv.getChildAt(0)));
        // The fifth row (index 4) must carry rtjpx_neizang.pptx, which shows that the RecyclerView
        // grid maps rows to the same items by position.
        rv.getChildAt(4).performClick();
        item = shadowOf(grid1).getNextStartedActivity().getParcelableExtra(JiaoAnItemDetailActivity.EXTRA_ITEM);
        assertEquals("rtjpx_neizang.pptx", item.getPath());
    }

    @Test
    public void copyBrokenOffKeepsNoPartFileAndTheNextOpenCopiesAgain() throws Exception {
        // One intent is built by hand and reused for both opens, so both work on the same asset
        // name.
        Intent open = new Intent().putExtra(JiaoAnItemDetailActivity.EXTRA_ITEM,
                new JiaoAnModelItem(R.drawable.ppt_book_1, R.string.rtjpx_lugu, "rtjpx_lugu.ppt"));
        FailingCopyDetail failed = Robolectric.buildActivity(FailingCopyDetail.class, open).setup().get();
        awaitReader();
        File copy = new File(failed.getFilesDir(), "rtjpx_lugu.ppt");
        // After the copy breaks off, no partial file may remain under the asset's name.
        assertFalse(copy.exists());

        // Clearing the log makes awaitReader wait for the second activity's log rather than return
        // at once on the first one's.
        ShadowLog.clear();
        Robolectric.buildActivity(JiaoAnItemDetailActivity.class, open).setup();
        awaitReader();
        // The second open uses the real assets and must copy the whole file. Its length is
        // compared with the source in src/main/assets, a path relative to the test's working
        // directory.
        assertEquals(new File("src/main/assets/rtjpx_lugu.ppt").length(), copy.length());
    }
}
