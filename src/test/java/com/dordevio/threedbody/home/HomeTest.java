/*
 * Drives MainActivity through its bottom tabs and home-screen shortcuts, checking which screen
 * each click starts. Every test begins logged out with a freshly set-up activity. The click helper
 * performs the click, drains the main looper so posted work runs, and returns the next intent
 * recorded by the shadow, so a null result means no screen was started. Gated screens depend on
 * login and VIP state, which the tests change part way through with LoginManager and GateTest.vip,
 * so the order of assertions matters. Opens of the three-body tab are counted in
 * SharedPreferencesUtil.
 */
package com.dordevio.threedbody.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.GateTest;
import com.dordevio.threedbody.book.BookActivity;
import com.dordevio.threedbody.exam.ExamActivity;
import com.dordevio.threedbody.exam.ExamManager;
import com.dordevio.threedbody.ljb.MingshiActivity;
import com.dordevio.threedbody.mine.LoginActivity;
import com.dordevio.threedbody.mine.SecondActivity;
import com.dordevio.threedbody.mine.VipActivity;
import com.dordevio.threedbody.ppt.JiaoAnModelActivity;
import com.dordevio.threedbody.share.Share;
import com.dordevio.threedbody.share.SharedPreferencesUtil;
import com.dordevio.threedbody.tupu.TupuActivity;
import com.dordevio.threedbody.tupu.TupuDetailActivity;
import com.dordevio.threedbody.xuewei.XueweiActivity;
import com.ycbjie.webviewlib.view.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // LoginManager is a singleton, so logging out here keeps one test's login from carrying
        // into the next.
        LoginManager.getInstance().logout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Idling lets any work the click handler posted to the main looper run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the recorded intent, so each call reports only what this
        // click started, or null.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void tabsSwitchAndThreeBodyOpensWebPage() {
        // Switching to the mine tab starts no activity; it swaps the fragment, so the login header
        // appears and the home grid is gone until home is clicked again.
        assertNull(click(R.id.mine));
        assertEquals("我的", title());
        assertTrue(main.findViewById(R.id.mine).isSelected());
        assertFalse(main.findViewById(R.id.home).isSelected());
        assertNotNull(main.findViewById(R.id.loginer_name));
        assertNull(main.findViewById(R.id.jiepou_tupu_container));
        click(R.id.home);
        assertEquals("解剖课堂", title());
        assertNotNull(main.findViewById(R.id.jiepou_tupu_container));

        Intent next = click(R.id.three_body);
        assertOpens(SecondActivity.class, next);
        // The single open so far has been counted once.
        assertEquals(1, SharedPreferencesUtil.getTimes(main));
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, next).setup().get();
        X5WebView web = second.findViewById(R.id.web_view);
        // The web view starts on the fixed index page, and the progress view is still visible
        // right after setup.
        assertEquals("https://static.example/index.htm#/", web.getUrl());
        assertEquals(View.VISIBLE, second.findViewById(R.id.progress).getVisibility());
        // Two history entries are pushed so that the first back press steps the web history back
        // and keeps the screen open, while the second press, with no earlier entry left, finishes
        // the activity.
        shadowOf((WebView) web.getView()).pushEntryToHistory("https://static.example/index.htm#/a");
        shadowOf((WebView) web.getView()).pushEntryToHistory("https://static.example/index.htm#/b");
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(second.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }

    @Test // rule: opens past Share.freetime go through the pay gate, every open counted
    public void threeBodyOpenCountAgainstFreetime() {
        // The loop bound relies on the free allowance being three, so a change to Share.freetime
        // fails here first rather than at the final count.
        assertEquals(3, Share.freetime);
        for (int i = 0; i < Share.freetime; i++) {
            assertOpens(SecondActivity.class, click(R.id.three_body));
        }
        // The open after the free ones goes to LoginActivity while logged out, to VipActivity once
        // logged in without VIP, and back to SecondActivity only once VIP is set.
        assertOpens(LoginActivity.class, click(R.id.three_body));
        LoginManager.getInstance().login("tom");
        assertOpens(VipActivity.class, click(R.id.three_body));
        GateTest.vip();
        assertOpens(SecondActivity.class, click(R.id.three_body));
        // Three free opens plus the three gated attempts give 6, so refused attempts count too.
        assertEquals(Share.freetime + 3, SharedPreferencesUtil.getTimes(main));
    }

    @Test
    public void homeBannerShortcutsAndTupuGrid() {
        ViewPager banner = main.findViewById(R.id.splase_viewpager);
        ViewGroup dots = main.findViewById(R.id.splase_bottom_layout);
        // The banner has four pages and one indicator dot per page; moving to page 2 must select
        // dot 2 and clear dot 0.
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        banner.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());

        assertOpens(JiaoAnModelActivity.class, click(R.id.jiaoan_model));
        assertOpens(BookActivity.class, click(R.id.jiepou_book));
        assertOpens(TupuActivity.class, click(R.id.jiepou_tupu));
        assertOpens(MingshiActivity.class, click(R.id.zaixian_mingshi));
        assertOpens(ExamActivity.class, click(R.id.lianxitiku));
        // Opening the practice bank sets ExamManager's fun type to 1 before ExamActivity starts;
        // the advanced bank later sets it to 4.
        assertEquals(1, ExamManager.getInstance().getFunType());
        // While logged out, the illustrated shortcut and all three bank shortcuts redirect to
        // LoginActivity.
        assertOpens(LoginActivity.class, click(R.id.xuewei_tujie));
        for (int id : new int[]{R.id.monikaoshi, R.id.jichutiku, R.id.jinjietiku}) {
            assertOpens(LoginActivity.class, click(id));
        }
        GridView grid = main.findViewById(R.id.jiepou_tupu_container);
        assertEquals(3, grid.getChildCount());
        String[] names = {"头颈", "肩", "手和肘"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.tupu_name)).getText());
        }
        // Grid items are clicked directly and read from the shadow without idling the looper; only
        // the first entry opens its detail as a guest, with extra_type 1.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertOpens(TupuDetailActivity.class, detail);
        assertEquals(1, detail.getIntExtra("extra_type", 0));
        grid.getChildAt(1).performClick();
        assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());

        // Once logged in with VIP, the shortcuts that sent a guest to login open their own
        // screens.
        LoginManager.getInstance().login("vip");
        GateTest.vip();
        assertOpens(XueweiActivity.class, click(R.id.xuewei_tujie));
        assertOpens(ExamActivity.class, click(R.id.jinjietiku));
        assertEquals(4, ExamManager.getInstance().getFunType());
        grid.getChildAt(2).performClick();
        // The third entry passes extra_type 3, as the first passed 1, so the extra is the grid
        // position plus one.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("extra_type", 0));
    }
}
