/*
 * Drives the VIP purchase screen under Robolectric with a logged-in user whose VIP info is parsed
 * from JSON. It then checks the rendered level label, the default head picture, the three goods,
 * how choosing a good moves the pay price, how the two payment checkboxes exclude each other, what
 * each payment path toasts, and the notice screen it opens. Login and user info must be set before
 * the activity is built, because the level text is asserted right after setup and a short looper
 * idle.
 */
package com.dordevio.threedbody.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.threedbody.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Reads the text of the TextView with this id under v. A view of another type fails the cast,
     * and a missing id gives null and then a NullPointerException, so either way the test fails.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Head, level, goods with the first preselected, exclusive pay choices, both payments, purchase notice.
    @Test
    public void vipPageShowsGoodsAndCallsChosenPayment() throws Exception {
        LoginManager.getInstance().login("tester");
        LoginManager.getInstance().setUserInfo(new Gson().fromJson("{\"vip_info\":{\"vip_type\":2,\"status\":0}}", UserInfo.class));
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = c.get();
        View root = vip.getWindow().getDecorView();
        // Advances the main looper by 200 ms so work the activity posted during setup has run
        // before any view is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("年度VIP(已过期)", text(root, R.id.vip_level));
        assertEquals(R.drawable.vip_def_head, shadowOf(((ImageView) vip.findViewById(R.id.head)).getDrawable()).getCreatedFromResId());
        RecyclerView rv = vip.findViewById(R.id.rv_container);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The good's name and current price are joined with a space, so one comparison covers both
        // TextViews of the first row.
        assertEquals("超级VIP ￥98", text(rv.getChildAt(0), R.id.vip_name) + " " + text(rv.getChildAt(0), R.id.vip_now_price));
        assertTrue(rv.getChildAt(0).isSelected());
        assertEquals("￥98", text(root, R.id.pay_price));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.confirm_pay_container).getVisibility());
        // Choosing the second good must move the pay price to its value and clear the first row's
        // selection, so only one good is selected at a time.
        rv.getChildAt(1).performClick();
        assertEquals("￥68", text(root, R.id.pay_price));
        assertFalse(rv.getChildAt(0).isSelected());

        CheckBox ali = vip.findViewById(R.id.cb_ali_pay), wx = vip.findViewById(R.id.cb_wx_pay);
        assertTrue(ali.isChecked());
        // Alipay is checked by default, and a click on WeChat must uncheck it; the reverse is
        // checked further down.
        wx.performClick();
        assertFalse(ali.isChecked());
        vip.findViewById(R.id.confirm_pay).performClick();
        // Idling lets a toast posted by the WeChat path show before the install tip is looked for.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(vip.getString(R.string.install_wechat_tip)));
        ali.performClick();
        assertFalse(wx.isChecked());
        vip.findViewById(R.id.confirm_pay).performClick();
        // The Alipay result is awaited by polling up to 100 times at 50 ms, about 5 s. Each round
        // idles the looper so a toast posted from another thread can show, and the loop stops
        // early once the failure toast has appeared.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(vip.getString(R.string.pay_failure)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowToast.showedToast(vip.getString(R.string.pay_failure)));

        vip.findViewById(R.id.buy_need_known).performClick();
        // The notice link must start BuyNeedKnownActivity, and that same intent is used to build
        // the activity and read its protocol text.
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(BuyNeedKnownActivity.class.getName(), next.getComponent().getClassName());
        BuyNeedKnownActivity known = Robolectric.buildActivity(BuyNeedKnownActivity.class, next).setup().get();
        assertTrue(text(known.getWindow().getDecorView(), R.id.protocol_content).contains("会员为虚拟商品，开通成功后不支持退款。"));
        // Destroying the controller ends the activity's lifecycle before the test returns.
        c.destroy();
    }
}
