/*
 * Robolectric tests of the three login screens and the main screens they open, run against a
 * shared stub API server. signIn logs in through TestUtil.login, checks the main screen class and
 * the header on page 0, and compares the role held in UserMgr with the server's session. It then
 * waits for the device record the app posts, and taps each tab. The field-checking test builds
 * each login screen directly and reads toasts in the order the checks fire. Every test resets
 * ButterKnife's static tap flag first, and tap() idles the main looper after each click so the
 * following click is accepted.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.main.MainActivity;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.hs.lzy.app.login.LZYLoginActivity;
import com.renteto.hs.lzy.app.main.LzyMainActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** J3-J5: the three login screens, the main screens they open and the start-of-session user info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /**
     * Set once in startServer and read by signIn to look up sessions and people in the server
     * database.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        allowTaps();
    }

    static void allowTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes a null target.
        enabled.setBoolean(null, true); // a tap left pending by an earlier test (its looper was dropped) would block them all
    }

    /** Taps a view as a person does: ButterKnife takes the next tap only after the main looper has run. */
    static void tap(View view) {
        view.performClick();
        // Idling runs the re-enable step ButterKnife posted, without which the following tap would
        // be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the main screen's page at that tab position. */
    static View page(Activity main, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
        // tab page is found without an adapter reference; this fails with a NullPointerException
        // if that page was never created.
        return ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen the activity started, skipping permission requests. */
    static String nextScreen(Activity from) {
        // Fails with a NullPointerException if no activity with a component was started.
        return nextIntent(from).getComponent().getClassName();
    }

    static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The server's record of the person with that id, whatever the role. */
    static JsonObject user(JsonObject db, int id) {
        // The three collections are searched in this order and the first id match is returned, so
        // an id present in two roles resolves to the earlier collection.
        for (String coll : new String[]{"employees", "managers", "cusers"}) {
            for (JsonElement e : db.getAsJsonArray(coll)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs in, waits for the home header to show the name, checks the session and the tabs. */
    private Activity signIn(Class<? extends Activity> screen, String account, Class<?> mainClass, int role, String name,
                            int... tabs) throws Exception {
        // All seeded accounts share the password used here.
        Activity main = TestUtil.login(screen, account, "123456");
        assertEquals(mainClass, main.getClass());
        // The header is filled by a later request, so the name is polled for rather than read at
        // once.
        TestUtil.idleMainUntil(() -> name.equals(text(page(main, 0), R.id.tv_name)), 10_000);
        assertEquals("滨江花园一期", text(page(main, 0), R.id.tv_projectHome));

        UserInfo user = UserMgr.getInstance().getUserInfo();
        assertEquals(role, user.role);
        // Sessions are keyed by token, which links the app's login to the server's role and person
        // id.
        JsonObject session = server.db.getAsJsonObject("sessions").getAsJsonObject(user.token);
        assertEquals(role, session.get("role").getAsInt());
        JsonObject person = user(server.db, session.get("id").getAsInt());
        // The device record arrives from a separate request after login, hence the wait.
        TestUtil.idleMainUntil(() -> person.has("device"), 10_000); // ymDeviceToken
        assertEquals("Android", person.getAsJsonObject("device").get("systemType").getAsString());

        ViewPager pager = main.findViewById(R.id.viewpager);
        // Tabs are tapped from last to first because the pager starts at position 0; this way
        // every tap moves the page and each check tests a real change.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(main.findViewById(tabs[i]));
            // Each tab's position is its index in the tabs argument.
            assertEquals(i, pager.getCurrentItem());
        }
        return main;
    }

    @Test
    public void workerSignsInWithTheIdNumberAndTheHeaderShowsTheName() throws Exception {
        Activity main = signIn(LoginActivity.class, "510104199001011234", MainActivity.class, 1, "张三",
                R.id.ll_home, R.id.ll_sign, R.id.ll_shenpi, R.id.ll_mine);
        assertEquals("510104199001011234", UserMgr.getInstance().getUserInfo().loginName);
        TestUtil.shot(main, "auth-worker-main");
    }

    @Test
    public void projectManagerSignsInWithTheMobile() throws Exception {
        Activity main = signIn(PMLoginActivity.class, "13800000011", PMMainActivity.class, 2, "王经理",
                R.id.ll_home, R.id.ll_sign, R.id.ll_mine);
        assertEquals("13800000011", UserMgr.getInstance().getUserInfo().managerMobile);
        TestUtil.shot(main, "auth-pm-main");
    }

    @Test
    public void contractorSignsInWithTheIdNumber() throws Exception {
        Activity main = signIn(LZYLoginActivity.class, "510104197808083333", LzyMainActivity.class, 3, "刘总",
                R.id.ll_home, R.id.ll_mine);
        // The contractor account is tied to project 101 in the seeded data.
        assertEquals(101, UserMgr.getInstance().getUserInfo().busProjectId);
        TestUtil.shot(main, "auth-lzy-main");
    }

    /** Permissions refused at the main screen's start are told of, unless "don't ask again" was ticked. */
    @Test
    public void refusedPermissionsAtTheStartAreToldOf() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        // Robolectric records the last permission request, including its request code and
        // permissions, so the result can be sent back by hand.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.READ_CALENDAR));
        // Marking location as "show rationale" means not every refusal is a "don't ask again" one,
        // which is the case that should raise the toast.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result is delivered directly with the recorded code and every permission refused.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拒绝可能导致部分功能不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachLoginScreenChecksItsFieldsStaysOnAWrongPasswordAndLinksToTheOthers() {
        // Each row holds the screen, the toast for a missing account, a valid account, and two
        // link ids, each followed by the screen it opens.
        Object[][] screens = {
                {LoginActivity.class, "请输入身份证号", "510104199001011234", R.id.tvPm, PMLoginActivity.class, R.id.tvLzy, LZYLoginActivity.class},
                {PMLoginActivity.class, "请输入手机号", "13800000011", R.id.tvWorker, LoginActivity.class, R.id.tvLzy, LZYLoginActivity.class},
                {LZYLoginActivity.class, "请输入身份证号", "510104197808083333", R.id.tvWorker, LoginActivity.class, R.id.tvPm, PMLoginActivity.class}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity login = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            View button = login.findViewById(R.id.bt_login);
            tap(button);
            // The company number is the first field checked, so an empty form reports it.
            assertEquals("请输入企业号", ShadowToast.getTextOfLatestToast());
            ((EditText) login.findViewById(R.id.tv_qiye)).setText("RT001");
            tap(button);
            assertEquals(s[1], ShadowToast.getTextOfLatestToast());
            // Only the PM screen checks the mobile format; this 11-digit number is rejected.
            if (s[0] == PMLoginActivity.class) {
                ((EditText) login.findViewById(R.id.tv_phone)).setText("12345678901");
                tap(button);
                assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
            }
            ((EditText) login.findViewById(R.id.tv_phone)).setText((String) s[2]);
            tap(button);
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

            ((EditText) login.findViewById(R.id.tv_pwd)).setText("654321");
            tap(button);
            // The failure toast comes after the server replies, so it is polled for; the screen
            // then must stay open and logged out.
            TestUtil.idleMainUntil(() -> "登陆失败~".equals(ShadowToast.getTextOfLatestToast()), 10_000);
            assertFalse(login.isFinishing());
            assertFalse(UserMgr.getInstance().isLogin());

            // With i = 3 and then 5, s[i] is a link id and s[i + 1] is the screen it should start.
            for (int i = 3; i < 7; i += 2) {
                tap(login.findViewById((Integer) s[i]));
                assertEquals(((Class<?>) s[i + 1]).getName(), nextScreen(login));
            }
        }
    }
}
