/*
 * Checks clock-in from the project manager's sign tab, reusing SignTest's helpers for the location
 * permission, sign-in at a given position, tapping and reading today's punches from the stub
 * database. The first test stands just inside the range, taps sign, and expects one punch for user
 * 11 in project 101 whose time matches the text shown. The second stands far outside and expects a
 * refusal with nothing stored.
 */
package com.renteto.hs.pm;

import static com.renteto.hs.laowu.SignTest.LAT;
import static com.renteto.hs.laowu.SignTest.LNG;
import static com.renteto.hs.laowu.SignTest.punchesToday;
import static com.renteto.hs.laowu.SignTest.signTab;
import static com.renteto.hs.laowu.SignTest.tap;
import static com.renteto.hs.laowu.SignTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.SignTest;
import com.renteto.hs.laowu.TestUtil;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** PM sign tab (P5): clock in on the map against the current project's rule (project 101 needs no photo). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMSignTest {
    /**
     * Reassigned before each test so punchesToday reads the database of the current server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        // Location permission is granted before every test, ahead of signTab.
        SignTest.grantLocation();
    }

    @Test
    public void insideRangeClocksIn() throws Exception {
        Activity main = signTab(PMLoginActivity.class, "13800000011", LAT, LNG + 0.001); // ~95 m east
        assertEquals(PMMainActivity.class, main.getClass());
        assertEquals("已进入考勤范围内", text(main, R.id.tvTip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlSign).getVisibility());

        tap(main.findViewById(R.id.rlSign));
        // Waits until the start-time label ends with the clocked-in suffix, the sign that the
        // punch answer has arrived.
        TestUtil.idleMainUntil(() -> text(main, R.id.tvStartTime).endsWith("已打卡"), 30_000);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下班打卡", text(main, R.id.tvTimeTip));
        JsonArray punches = punchesToday(server.db, 11, 101);
        assertEquals(1, punches.size());
        // substring(11) drops the first eleven characters of the stored time; for a yyyy-MM-dd
        // HH:mm:ss value this leaves the HH:mm:ss shown before the suffix.
        assertEquals(punches.get(0).getAsJsonObject().get("time").getAsString().substring(11) + "已打卡", text(main, R.id.tvStartTime));
        TestUtil.shot(main, "sign-pm");
    }

    @Test
    public void outsideRangeIsRefused() throws Exception {
        Activity main = signTab(PMLoginActivity.class, "13800000011", LAT, LNG - 0.02); // ~1.9 km west
        assertEquals("不在考勤范围内", text(main, R.id.tvTip));
        tap(main.findViewById(R.id.rlSign));
        // The tap is still handled but only raises a toast with the same message as the tip, and
        // no punch is stored.
        assertEquals("不在考勤范围内", ShadowToast.getTextOfLatestToast());
        assertEquals(0, punchesToday(server.db, 11, 101).size());
    }
}
