/*
 * Simulates WeChat answering a payment. A PayResp is packed into a bundle and sent with
 * MMessageActV2 to WXPayEntryActivity, which the test then builds from the started intent. A
 * VipActivity stays open the whole time, so the test can check the failure and success toasts. It
 * also checks that only the successful response makes the level label reflect user info set
 * beforehand.
 */
package com.dordevio.threedbody.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.mine.VipActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Sends a pay response to the app the way WeChat does, and opens the entry it starts.
    private void wxPayResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes the response fields, errCode among them, into the bundle the entry
        // activity receives.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        args.launchMode = 1;
        MMessageActV2.send(app, args);
        // Under Robolectric, the activity MMessageActV2.send starts is only recorded, so it is
        // taken from the shadow application and built here.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Idles up to 2 s so toasts and the pay-result event posted by the entry activity are
        // handled before the assertions.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    // Failure and success are shown, and the pay-result event makes the open VIP page refresh the user.
    @Test
    public void payResponseShownAndVipPageRefreshed() {
        LoginManager.getInstance().login("tester");
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        TextView level = c.get().findViewById(R.id.vip_level);
        // The user becomes VIP only after the page is built, so the label can change only if the
        // page refreshes. The cancel response must leave the not-opened text in place.
        LoginManager.getInstance().setUserInfo(new Gson().fromJson("{\"vip_info\":{\"vip_type\":1,\"status\":1}}", UserInfo.class));
        wxPayResponse(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(app.getString(R.string.pay_failure), ShadowToast.getTextOfLatestToast());
        assertEquals("未开通VIP", level.getText().toString());
        // ERR_OK must toast success, and the open page must now show the svip string.
        wxPayResponse(PayResp.ErrCode.ERR_OK);
        assertEquals(true, ShadowToast.showedToast(app.getString(R.string.pay_success)));
        assertEquals(app.getString(R.string.svip), level.getText().toString());
        c.destroy();
    }
}
