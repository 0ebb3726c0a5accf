/*
 * Exercises the app's startup: the splash screen's delayed hand-off to MainActivity, the
 * permission request when storage and phone-state permissions are missing, and the first-run
 * agreement popup. setUp grants the three permissions, so any test that doesn't deny them skips
 * the request. Tests that store flag 1 skip the agreement; the test that leaves the flag unset
 * sees the popup, and the flag reads 1 once it is shown. Timing is checked by advancing the main
 * looper's clock in steps and reading the intents the splash shadow has recorded.
 */
package com.dordevio.threedbody.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.app.MyApp;
import com.dordevio.threedbody.home.MainActivity;
import com.dordevio.threedbody.share.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

/**
 * The start job, and the launch run the README names: the real MyApp, SplashActivity, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting the permissions up front sends SplashActivity straight to its delay instead of
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() {
        assertTrue(app instanceof MyApp);
        // Application startup has left a non-empty data.db in the databases directory; "x" is only
        // used to get that directory's path.
        assertTrue(new File(app.getDatabasePath("x").getParent(), "data.db").length() > 0);
        // Flag 1 marks the agreement as already accepted, so the splash skips the popup and
        // schedules MainActivity.
        SharedPreferencesUtil.setFlag(app, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds into the delay nothing has started; the third second starts MainActivity and
        // finishes the splash.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the splash's own intent makes this the launch state, with the
        // home tab selected and the anatomy-class title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String title = ((TextView) main.findViewById(R.id.title)).getText().toString();
        TextView home = main.findViewById(R.id.home);
        TextView mine = main.findViewById(R.id.mine);
        TextView body = main.findViewById(R.id.three_body);
        // This line only prints; the checks follow it.
        System.out.println("MainActivity title: " + title + "; tabs: " + home.getText() + " | "
                + body.getText() + " | " + mine.getText() + "; selected: " + home.getText());
        assertEquals(app.getString(R.string.jiepou_class), title);
        assertTrue(home.isSelected());
        assertNotNull(main.findViewById(R.id.fragment_container));
    }

    @Test
    public void grantingTheRequestOpensMainActivityAfterThreeSeconds() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // With the permissions denied, the splash requests all three, which Robolectric records as
        // a started ACTION_REQUEST_PERMISSIONS intent.
        shadowOf(app).denyPermissions(perms);
        SharedPreferencesUtil.setFlag(app, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(perms);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Three grants delivered to the result callback start the same delay. The 2999 ms and 1 ms
        // steps show the hand-off happens at exactly 3000 ms after the result and not before.
        splash.onRequestPermissionsResult(request.requestCode, perms, new int[]{granted, granted, granted});
        ShadowLooper.idleMainLooper(2999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunShowsAgreementWhoseButtonOpensMain() {
        // The flag is left unset, and the window is given focus before the popup is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup()
                .windowFocusChanged(true).get();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(1, SharedPreferencesUtil.getFlag(app));
        Spanned text = (Spanned) ((TextView) popup.getContentView().findViewById(R.id.content2)).getText();
        // Each six-character range starting at offsets 8 and 15 of the agreement text must carry
        // exactly one foreground colour span in #4169E1.
        for (int start : new int[]{8, 15}) {
            ForegroundColorSpan[] spans = text.getSpans(start, start + 6, ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            assertEquals(Color.parseColor("#4169E1"), spans[0].getForegroundColor());
        }
        // The right-hand button of the popup starts MainActivity directly.
        popup.getContentView().findViewById(R.id.tv_right).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
