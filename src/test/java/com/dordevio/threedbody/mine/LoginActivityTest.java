/*
 * Covers signing in from the mine tab and through both registration screens. setUp logs out so
 * every test starts as a guest. opened clicks a view and returns the class name of the activity it
 * started. submit fills in the name and password, presses submit and drains the looper so toasts
 * and finish calls land before the checks. The sign-in test keeps the MainActivity from
 * openMineTab alive, so its header can be checked after login.
 */
package com.dordevio.threedbody.mine;

import static com.dordevio.threedbody.mine.MineFragmentTest.openMineTab;
import static com.dordevio.threedbody.mine.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.home.MainActivity;
import com.dordevio.threedbody.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        LoginManager.getInstance().logout();
    }

    private static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each call reports only this click.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void submit(Activity a, String name, String pwd) {
        ((TextView) a.findViewById(R.id.user_name)).setText(name);
        ((TextView) a.findViewById(R.id.password)).setText(pwd);
        a.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInSavesTokenAndRefreshesMineTab() {
        MainActivity main = openMineTab();
        main.findViewById(R.id.loginer_container).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A missing password is enough for the missing-credentials toast, and the screen stays
        // open.
        submit(login, "tom", "");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The link checks come while the screen is still open; a successful submit finishes it.
        assertEquals(ForgetPwdActivity.class.getName(), opened(login, R.id.forget_pwd));
        assertEquals(NewRegistActivity.class.getName(), opened(login, R.id.regist_account));
        assertEquals(UserProtocolActivity.class.getName(), opened(login, R.id.user_protocol));

        submit(login, "tom", "secret");
        assertTrue(login.isFinishing());
        // The token saved through UserInfoUtil equals the one LoginManager holds, and it is not
        // empty.
        assertEquals(LoginManager.getInstance().getLoginInfo().getToken(), UserInfoUtil.getToken(login));
        assertFalse(UserInfoUtil.getToken(login).isEmpty());
        // The MainActivity that is still running now shows the user's name and the profile tip,
        // and its header opens PersonalInfoActivity instead of login.
        assertEquals("tom", text(main, R.id.loginer_name));
        assertEquals("查看个人信息", text(main, R.id.loginer_tip));
        assertEquals(PersonalInfoActivity.class.getName(), opened(main, R.id.loginer_container));

        // A separate LoginActivity is used to check the close button on its own.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        other.findViewById(R.id.close).performClick();
        assertTrue(other.isFinishing());
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        assertEquals("用户服务协议", text(protocol, R.id.title));
        assertTrue(text(protocol, R.id.protocol_content).contains("注册或登录即表示您同意本协议"));
    }

    @Test // both register screens sign in and close on success
    public void registerClosesOnSuccess() {
        // Logging out each round checks the second screen from a guest state too; success shows as
        // the nickname LoginManager reports.
        for (Class<? extends Activity> c : new Class[]{NewRegistActivity.class, RegistActivity.class}) {
            LoginManager.getInstance().logout();
            Activity regist = Robolectric.buildActivity(c).setup().get();
            submit(regist, "ann", "pw");
            assertTrue(regist.isFinishing());
            assertEquals("ann", LoginManager.getInstance().getUserInfo().getNick_name());
        }
    }
}
