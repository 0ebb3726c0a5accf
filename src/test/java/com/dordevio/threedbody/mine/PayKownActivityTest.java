/*
 * Opens PayKownActivity with each "flag" extra and checks the title and body text that the flag
 * selects, then that the back image closes the screen.
 */
package com.dordevio.threedbody.mine;

import static com.dordevio.threedbody.mine.MineFragmentTest.text;
import static org.junit.Assert.*;

import android.content.Intent;

import com.dordevio.threedbody.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayKownActivityTest {
    private static PayKownActivity open(int flag) {
        return Robolectric.buildActivity(PayKownActivity.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    @Test // flag 0 is the purchase notice, 1 the agreement, 2 the privacy policy
    public void flagChoosesText() {
        PayKownActivity notice = open(0);
        assertEquals("购买须知", text(notice, R.id.title));
        // For flag 0 the body joins two string resources around an added customer-service line, so
        // only its start and end are checked; flags 1 and 2 show one resource unchanged.
        assertTrue(text(notice, R.id.content).startsWith(notice.getString(R.string.pay_kown1) + "\n\n7、客服QQ："));
        assertTrue(text(notice, R.id.content).endsWith(notice.getString(R.string.pay_kown2)));
        PayKownActivity agreement = open(1);
        assertEquals("用户协议", text(agreement, R.id.title));
        assertEquals(agreement.getString(R.string.user_xieyi), text(agreement, R.id.content));
        PayKownActivity privacy = open(2);
        assertEquals("隐私政策", text(privacy, R.id.title));
        assertEquals(privacy.getString(R.string.pay_xieyi), text(privacy, R.id.content));
        // Pressing the back image finishes the screen.
        privacy.findViewById(R.id.backimage).performClick();
        assertTrue(privacy.isFinishing());
    }
}
