/*
 * Robolectric tests of the two content gates, PayLogicHelper.handlePay and
 * BuiLogicHelper.handlePing, for a guest, a logged-in user and a VIP. Each test starts logged out
 * on a fresh MainActivity. The helpers call a gate with a callback that increments ran, then
 * return the class name of the activity the gate started, or null. A null result together with a
 * higher ran means the gated content ran.
 */
package com.dordevio.threedbody.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.dordevio.android.lib.console.BuiLogicHelper;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.threedbody.home.MainActivity;
import com.dordevio.threedbody.mine.LoginActivity;
import com.dordevio.threedbody.mine.VipActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GateTest {
    private MainActivity main;
    private Application app;
    private int ran;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logging out first stops a user or VIP left over from another test from passing the
        // gates.
        LoginManager.getInstance().logout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities that MainActivity started during its own setup, so pay() sees only
        // the gate's intent.
        shadowOf(main).clearNextStartedActivities();
    }

    private String pay() {
        PayLogicHelper.handlePay(main, () -> ran++);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String ping() {
        BuiLogicHelper.handlePing(main, () -> ran++);
        // With no dialog showing, the gate went straight to the content (or nowhere), and the
        // helper returns null.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets work posted by the negative button's click run before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        dialog.dismiss();
        // The reset keeps this dismissed dialog from being found as the latest dialog by the next
        // ping().
        ShadowDialog.reset();
        // The gate's next activity is read from the application's shadow, not from main's.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    public static void vip() {
        // Sets a user whose vip_info has vip_type 1 and status 1, which both gates are expected to
        // treat as VIP.
        LoginManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"vip_info\":{\"vip_type\":1,\"status\":1}}", UserInfo.class));
    }

    @Test // guest to login, user to VIP page, VIP gets the content
    public void payGateForGuestUserAndVip() {
        assertEquals(LoginActivity.class.getName(), pay());
        LoginManager.getInstance().login("tom");
        assertEquals(VipActivity.class.getName(), pay());
        // Neither redirect runs the callback, so ran stays 0 until the VIP call makes it 1.
        assertEquals(0, ran);
        vip();
        assertNull(pay());
        assertEquals(1, ran);
    }

    @Test // the console is off, so the free content runs for all; on, the ping dialog leads on
    public void pingGateForGuestUserAndVip() {
        assertNull(ping());
        LoginManager.getInstance().login("tom");
        assertNull(ping());
        vip();
        assertNull(ping());
        // With the console off, each of the three calls ran the content once.
        assertEquals(3, ran);

        BuiLogicHelper.init(true);
        // With the console on, a VIP still gets no dialog and the content runs, so ran reaches 4.
        // The guest and the plain user are then sent on and ran stays 4.
        assertNull(ping());
        assertEquals(4, ran);
        LoginManager.getInstance().logout();
        assertEquals(LoginActivity.class.getName(), ping());
        LoginManager.getInstance().login("tom");
        assertEquals(VipActivity.class.getName(), ping());
        assertEquals(4, ran);
    }
}
