/*
 * Exercises the anatomy atlas. TupuActivity lists seven parts parsed from tupu.xml and opens
 * TupuDetailActivity with the part's type, or LoginActivity for a gated part. The detail screen
 * shows tabs whose selection swaps the chart, and a tab panel that collapses and expands. The
 * first test makes no VIP login. The second logs in a VIP and walks every part, checking that each
 * detail opens the first chart of that part's own XML. Pictures are compared by resource id
 * through Robolectric's shadow of the created drawable.
 */
package com.dordevio.threedbody.tupu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.mine.LoginActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TupuTest {
    private static int imgRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Looks up a drawable id by name at runtime. An unknown name gives 0, so a missing picture
     * fails the equality instead of throwing.
     */
    private static int res(Context c, String name) {
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    // The parts list, head and neck free, another part gated, then a gated part's detail screen.
    @Test
    public void atlasListOpensDetailWithTabsAndPulls() {
        TupuActivity list = Robolectric.buildActivity(TupuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list.findViewById(R.id.jiepou_tupu_container);
        assertEquals(7, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        // The name and short description are joined with a space, so one comparison covers both
        // texts of the first row.
        assertEquals("头颈 颅骨、面部与颈部结构", ((TextView) first.findViewById(R.id.tupu_name)).getText() + " "
                + ((TextView) first.findViewById(R.id.tupu_short_desc)).getText());
        assertEquals(res(list, "part_toujing"), imgRes((ImageView) first.findViewById(R.id.tupu_image)));
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TupuDetailActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra reads as the default 0, which matches no expected type, so it fails the
        // test.
        assertEquals(TupuConst.TYPE_TOUJING, next.getIntExtra(TupuConst.EXTRA_TYPE, 0));
        rv.getChildAt(1).performClick();
        // No VIP login is made in this test, so the gated second part must start LoginActivity
        // instead of the detail screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Intent jian = new Intent(list, TupuDetailActivity.class).putExtra(TupuConst.EXTRA_TYPE, TupuConst.TYPE_JIAN);
        TupuDetailActivity detail = Robolectric.buildActivity(TupuDetailActivity.class, jian).setup().get();
        // Idles 100 ms so tab binding posted during setup has run before the tabs are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ImageView image = detail.findViewById(R.id.tupu_image);
        RecyclerView tabs = detail.findViewById(R.id.jiepou_tupu_container);
        View container = detail.findViewById(R.id.tupu_tab_container), up = detail.findViewById(R.id.shang_la);
        // On open, the tab panel is shown and the shang_la control that restores it is hidden.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, up.getVisibility());
        TextView tab0 = tabs.getChildAt(0).findViewById(R.id.tupu_name), tab1 = tabs.getChildAt(1).findViewById(R.id.tupu_name);
        // The first tab's text and selected state are compared together: the first tab must start
        // selected.
        assertEquals("肩关节 true", tab0.getText() + " " + tab0.isSelected());
        assertEquals(res(detail, "tp_jian_1"), imgRes(image));
        // Clicking the second tab must move the selection to it and swap the image to that part's
        // second chart.
        tab1.performClick();
        assertTrue(tab1.isSelected() && !tab0.isSelected());
        assertEquals(res(detail, "tp_jian_2"), imgRes(image));
        // xia_la hides the tab panel and shows shang_la, and a click on shang_la must bring the
        // panel back.
        detail.findViewById(R.id.xia_la).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    // Every part of tupu.xml opens its own chart file for a VIP (a name the code misses would fall to the free head and neck).
    @Test
    public void everyPartOpensItsOwnCharts() {
        LoginManager.getInstance().login("vip");
        LoginManager.getInstance().setUserInfo(new Gson().fromJson("{\"vip_info\":{\"vip_type\":1,\"status\":1}}", UserInfo.class));
        TupuActivity list = Robolectric.buildActivity(TupuActivity.class).setup().get();
        // Chart XML of each part in the order parseTupuItem returns them. The loop pairs index i
        // with xml[i] and expects type i + 1, so the list order and type numbering from 1 must
        // both match this array.
        int[] xml = {R.xml.tupu_toujing, R.xml.tupu_jian, R.xml.tupu_shouzhou, R.xml.tupu_jizhu,
                R.xml.tupu_xiongqiang, R.xml.tupu_xizu, R.xml.tupu_quanshen};
        List<TupuItem> parts = TupuParser.parseTupuItem(list);
        for (int i = 0; i < parts.size(); i++) {
            // onItemClick is called directly with the parsed item, skipping the views, so every
            // part is reached without scrolling.
            list.onItemClick(parts.get(i));
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(i + 1, next.getIntExtra(TupuConst.EXTRA_TYPE, 0));
            TupuDetailActivity detail = Robolectric.buildActivity(TupuDetailActivity.class, next).setup().get();
            String first = TupuParser.parseTupuImageItem(list, xml[i]).get(0).getResName();
            // The resource name is the failure message, so a mismatch shows which chart was
            // expected.
            assertEquals(first, res(list, first), imgRes((ImageView) detail.findViewById(R.id.tupu_image)));
        }
    }
}
