/*
 * Runs the app under Robolectric with native graphics. It resolves the launcher Activity from the
 * MAIN/LAUNCHER entry, takes screenshots of the splash, then follows each started Activity to the
 * welcome guide and shoots every guide page. It taps through to login, then signs in through three
 * login screens and shoots each resulting main screen's bottom tabs. TestUtil provides the server,
 * sign-in, screenshots and main-looper waits, and the server is started once before the tour.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.lzy.app.login.LZYLoginActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): opens the app from the manifest's launcher as a person does, against the backend
 * stand-in, and writes a PNG of each screen it reaches to target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Test
    public void tour() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching launcher entry; if none resolves, get(0) throws and the tour
        // fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        TestUtil.shot(splash, "1-splash");
        Activity welcome = started(splash);
        ViewPager guide = welcome.findViewById(R.id.guide_ViewPager);
        for (int i = 0; i < guide.getAdapter().getCount(); i++) {
            guide.setCurrentItem(i);
            TestUtil.shot(welcome, "2-welcome-" + (i + 1));
        }
        // The guide is left by clicking the pager's last child view.
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        TestUtil.shot(started(welcome), "3-login-worker");

        tabs(TestUtil.login(LoginActivity.class, "510104199001011234", "123456"), "4-worker",
                R.id.ll_home, R.id.ll_sign, R.id.ll_shenpi, R.id.ll_mine);
        tabs(TestUtil.login(PMLoginActivity.class, "13800000011", "123456"), "5-pm", R.id.ll_home, R.id.ll_sign, R.id.ll_mine);
        tabs(TestUtil.login(LZYLoginActivity.class, "510104197808083333", "123456"), "6-lzy", R.id.ll_home, R.id.ll_mine);
    }

    /**
     * Reads the Intent that the given Activity started, then builds and sets up that Activity by
     * class name. assertNotNull fails the tour if nothing was started.
     */
    private static Activity started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void tabs(Activity main, String name, int... tabs) throws Exception {
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Calls TestUtil's main-looper wait with a condition that is already true and a
            // timeout of 0.
            TestUtil.idleMainUntil(() -> true, 0);
            Thread.sleep(500); // answers of the tab's requests
            // Idling after the sleep delivers the results that background threads posted to the
            // main looper while it ran.
            shadowOf(Looper.getMainLooper()).idle();
            TestUtil.shot(main, name + "-tab" + (i + 1));
        }
    }
}
