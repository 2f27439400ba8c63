/*
 * Robolectric tests for the app's start. On first run the splash finishes at once and opens a
 * three-page guide, whose last page opens login. On later starts with nobody logged in, the splash
 * opens the worker login after about two seconds. A third test checks that, without the test URL
 * property, AppConfig picks the release environment over HTTPS.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cg.baseproject.model.AppConfig;
import com.renteto.hs.laowu.app.main.activity.SplashActivity;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunOpensTheGuideAtOnceAndItsLastPageOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        WelcomeActivity welcome = TestUtil.next(splash, WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.guide_ViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        TestUtil.shot(welcome, "welcome");

        // Index 2 is the last of the three pages; idling lets the pager lay it out before the
        // click.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(welcome.isFinishing());
        LoginActivity login = TestUtil.next(welcome, LoginActivity.class);
        TestUtil.shot(login, "login");
    }

    @Test
    public void laterStartWithNobodyLoggedInOpensWorkerLoginAfterTwoSeconds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("laowu", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checking at 1.9 s and then 2.1 s places the splash delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestUtil.next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void releaseBuildTalksToTheBackendOverTls() {
        // Clears the stub URL that TestUtil.server sets, so AppConfig.init falls back to its
        // release settings; the old value is kept to restore afterwards.
        String setting = System.clearProperty("laowu.network.url");
        try {
            AppConfig.init(AppConfig.APP_NAME);
            assertEquals(AppConfig.NetworkEnvironment.RELEASE, AppConfig.environment);
            assertTrue(AppConfig.Network_Url, AppConfig.Network_Url.startsWith("https://"));
        } finally {
            // AppConfig is re-initialised only when a stub URL was set, so later tests in the JVM
            // go back to the stub.
            if (setting != null) {
                System.setProperty("laowu.network.url", setting);
                AppConfig.init(AppConfig.APP_NAME);
            }
        }
    }
}
