/*
 * Checks the mine tab as a guest: the header text, the six menu labels, the screen and extras each
 * item starts, and that clearing the cache deletes files under the cache directory. openMineTab
 * and text are package-level helpers that the other mine tests reuse. Unlike HomeTest's helper,
 * click here reads the started intent without idling the looper first.
 */
package com.dordevio.threedbody.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.exam.ErrorCollectionActivity;
import com.dordevio.threedbody.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;

    static MainActivity openMineTab() {
        // No login state is set here, so callers set it before calling.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void guestHeaderItemsAndActions() throws Exception {
        LoginManager.getInstance().logout();
        main = openMineTab();
        assertEquals("点击登录", text(main, R.id.loginer_name));
        assertEquals("登录后可同步学习记录", text(main, R.id.loginer_tip));
        // Ids and names are paired by index, so both arrays must keep the same order.
        int[] items = {R.id.mine_error_ques, R.id.mine_collection, R.id.mine_help_submit, R.id.mine_clear_cache,
                R.id.mine_about_us, R.id.mine_yinsi_zhengce};
        String[] names = {"我的错题", "我的收藏", "意见反馈", "清除缓存", "关于我们", "隐私政策"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(items[i]).findViewById(R.id.mine_info_item_name))
                    .getText().toString());
        }
        assertEquals(LoginActivity.class.getName(), click(R.id.loginer_container).getComponent().getClassName());
        Intent errors = click(R.id.mine_error_ques);
        assertEquals(ErrorCollectionActivity.class.getName(), errors.getComponent().getClassName());
        // The error list opens ErrorCollectionActivity with extra_type 8; the collection item
        // passes 9.
        assertEquals(8, errors.getIntExtra("extra_type", 0));
        assertEquals(9, click(R.id.mine_collection).getIntExtra("extra_type", 0));
        assertEquals(FeedbackActivity.class.getName(), click(R.id.mine_help_submit).getComponent().getClassName());
        Intent privacy = click(R.id.mine_yinsi_zhengce);
        assertEquals(PayKownActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy item reuses PayKownActivity with flag 2.
        assertEquals(2, privacy.getIntExtra("flag", 0));
        // The about intent is used to build AboutUsActivity so that its version text can be read.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, click(R.id.mine_about_us)).setup().get();
        assertEquals("版本号：1.0.7", text(about, R.id.ver_code));

        // A file inside a subdirectory checks that clearing reaches nested files.
        File junk = new File(main.getCacheDir(), "a/b.tmp");
        junk.getParentFile().mkdirs();
        assertTrue(junk.createNewFile());
        click(R.id.mine_clear_cache);
        // Clearing finishes off the main thread, so this polls for about five seconds, until a
        // toast appears, before checking its text.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
    }
}
