/*
 * Robolectric tests for three session flows across the worker, PM and LZY roles: a later start
 * with a stored login, a token the server has dropped, and the Settings actions (change password,
 * clear cache, log out). Each test signs in through TestUtil against the shared stub server, opens
 * Settings from the main screen's page at a role-specific position, and drives it with the helpers
 * below. The helpers expect each screen to have just started the next one: open takes that intent,
 * checks its target and builds it. Assertions look both at the UI (toasts, finishing screens,
 * UserMgr) and at the stub's JSON database.
 */
package com.renteto.hs.laowu;

import static com.renteto.hs.laowu.LoginTest.nextScreen;
import static com.renteto.hs.laowu.LoginTest.tap;
import static com.renteto.hs.laowu.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.activity.SplashActivity;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.main.MainActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.laowu.app.mysettings.modifypwd.ModifyPwdActivity;
import com.renteto.hs.lzy.app.login.LZYLoginActivity;
import com.renteto.hs.lzy.app.main.LzyMainActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ApiServer;

/** J1 with a stored login, J6 (session ended on the server) and J7 (Settings) for the three roles. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Worker account used by the worker-login tests; its server record is user 1, as the password
     * assertions and the role table show.
     */
    private static final String WORKER = "510104199001011234";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        // The stub resets only on its first call in a new application, so each test starts from
        // the seeded passwords even after another test has changed them.
        TestUtil.server(); // passwords change
        LoginTest.allowTaps();
    }

    /**
     * Fails the test unless the next intent that from started targets screen; the returned
     * activity is built with that intent, so its extras reach the new screen.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = LoginTest.nextIntent(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens Settings from the main screen's "我的" page at that position. */
    static SettingsActivity settings(Activity main, int minePage) {
        // The role's "我的" page sits at a different pager position: 3 for the worker, 2 for PM and
        // 1 for LZY, as the role table shows.
        tap(main.findViewById(R.id.ll_mine));
        tap(LoginTest.page(main, minePage).findViewById(R.id.ll_shezhi));
        return open(main, SettingsActivity.class);
    }

    /**
     * Fills both new-password fields with fresh, so only the old password or empty fields can
     * cause a refusal; the screen is returned still open so callers can wait on it.
     */
    static ModifyPwdActivity submitPassword(SettingsActivity settings, String old, String fresh) {
        tap(settings.findViewById(R.id.ll_password));
        ModifyPwdActivity modify = open(settings, ModifyPwdActivity.class);
        ((EditText) modify.findViewById(R.id.et_oldPwd)).setText(old);
        ((EditText) modify.findViewById(R.id.et_newPwd)).setText(fresh);
        ((EditText) modify.findViewById(R.id.et_confirmPwd)).setText(fresh);
        tap(modify.findViewById(R.id.tv_submit));
        return modify;
    }

    /**
     * Clear cache and exit both ask first; this taps the positive button of the latest dialog.
     */
    static void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void laterStartWithAStoredLoginOpensThatRolesMainScreen() {
        // With isFirst false the splash skips the guide and waits before routing, as StartTest
        // shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("laowu", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        // Indexed by role - 1: role 1 is the worker, 2 is PM, 3 is LZY.
        Class<?>[] mains = {MainActivity.class, PMMainActivity.class, LzyMainActivity.class};
        for (int role = 1; role <= 3; role++) {
            UserInfo user = new UserInfo();
            user.role = role;
            UserMgr.getInstance().setUserInfo(user);
            UserMgr.getInstance().setIsLogin(true);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Lets the splash delay elapse so it routes on the stored login.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(mains[role - 1].getName(), nextScreen(splash));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void aTokenTheServerNoLongerKnowsClosesAllScreensAndOpensLogin() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, WORKER, "123456");
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000); // the start's own requests answered
        SettingsActivity settings = settings(main, 3);
        // After this, the change-password request carries a token the stub no longer holds.
        server.db.getAsJsonObject("sessions").remove(UserMgr.getInstance().getUserInfo().token); // logged out elsewhere

        ModifyPwdActivity modify = submitPassword(settings, "123456", "654321");
        TestUtil.idleMainUntil(modify::isFinishing, 10_000);
        // Settings and the main screen close along with the form, so Back cannot return to a
        // logged-out session.
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen(modify));
        assertEquals("登陆失效，请重新登陆~", ShadowToast.getTextOfLatestToast());
        assertFalse(UserMgr.getInstance().isLogin());
        // The stored password is still the old one, so the refused request changed nothing.
        assertEquals("123456", user(server.db, 1).get("password").getAsString());
    }

    @Test
    public void settingsChangeThePasswordClearTheCacheAndLogOutForEachRole() throws Exception {
        // Columns are the login screen, account, "我的" page position and server user id.
        Object[][] roles = {{LoginActivity.class, WORKER, 3, 1}, {PMLoginActivity.class, "13800000011", 2, 11},
                {LZYLoginActivity.class, "510104197808083333", 1, 21}};
        SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("laowucaheInfo", Context.MODE_PRIVATE);
        for (Object[] r : roles) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> login = (Class<? extends Activity>) r[0];
            Activity main = TestUtil.login(login, (String) r[1], "123456");
            SettingsActivity settings = settings(main, (Integer) r[2]);

            ModifyPwdActivity modify = submitPassword(settings, "123456", "654321");
            TestUtil.idleMainUntil(modify::isFinishing, 10_000);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("654321", user(server.db, (Integer) r[3]).get("password").getAsString());

            // Puts a value into the cache so that clearing it can be seen as an empty map.
            cache.edit().putString("k", "v").commit();
            tap(settings.findViewById(R.id.ll_clean));
            confirm();
            TestUtil.idleMainUntil(() -> cache.getAll().isEmpty(), 10_000);
            assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

            // The token is read before exit, since logging out clears the login state.
            String token = UserMgr.getInstance().getUserInfo().token;
            JsonObject sessions = server.db.getAsJsonObject("sessions");
            tap(settings.findViewById(R.id.ll_exit));
            confirm();
            // Exit counts as done only once the stub has dropped this role's session.
            TestUtil.idleMainUntil(() -> !sessions.has(token), 10_000);
            assertTrue(main.isFinishing());
            // Every role is returned to the worker LoginActivity.
            assertEquals(LoginActivity.class.getName(), nextScreen(settings));
            assertFalse(UserMgr.getInstance().isLogin());

            // the new password opens the main screen (not built: its start-up would overlap the next role's)
            assertEquals(main.getClass().getName(), TestUtil.signIn(login, (String) r[1], "654321").getComponent().getClassName());
        }
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() throws Exception {
        SettingsActivity settings = settings(TestUtil.login(LoginActivity.class, WORKER, "123456"), 3);
        // With all fields empty, the old password is checked first.
        ModifyPwdActivity modify = submitPassword(settings, "", "");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // Each case fills one more field, giving the order old, new, confirm, then a mismatch
        // check.
        String[][] cases = {{"1", "", "", "请输入新密码"}, {"1", "2", "", "请再次输入新密码"}, {"1", "2", "3", "两次输入的新密码不一致"}};
        for (String[] c : cases) {
            ((EditText) modify.findViewById(R.id.et_oldPwd)).setText(c[0]);
            ((EditText) modify.findViewById(R.id.et_newPwd)).setText(c[1]);
            ((EditText) modify.findViewById(R.id.et_confirmPwd)).setText(c[2]);
            tap(modify.findViewById(R.id.tv_submit));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) modify.findViewById(R.id.et_confirmPwd)).setText("2");
        tap(modify.findViewById(R.id.tv_submit));
        TestUtil.idleMainUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("修改失败"), 10_000);
        assertEquals("修改失败：原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals("123456", user(server.db, 1).get("password").getAsString());
    }
}
