package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.myproject.MyProjectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.ApiServer;

/** Worker sign tab (W7): clock in on the map against the current project's rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignTest {
    /** Project 101's rule centre in the seed; its range is 500 m. */
    public static final double LAT = 30.5728, LNG = 104.0668;

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        grantLocation();
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device reports a position (a while after the last one, as fixes come every 5 s). */
    public static void at(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Taps a view and lets the main looper run (ButterKnife takes a second tap only after that). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in and opens the sign tab; waits for the rule, then for a fix at (lat, lng) to give a tip. */
    public static Activity signTab(Class<? extends Activity> login, String account, double lat, double lng) throws Exception {
        Activity main = TestUtil.login(login, account, "123456");
        tap(main.findViewById(R.id.ll_sign));
        TestUtil.idleMainUntil(() -> main.findViewById(R.id.rlSign).isClickable(), 30_000);
        fixShowsTip(main, lat, lng, null);
        return main;
    }

    /** A fix at (lat, lng), then waits for the tip (for any new tip when tip is null). */
    public static void fixShowsTip(Activity main, double lat, double lng, String tip) {
        String before = text(main, R.id.tvTip);
        at(lat, lng);
        TestUtil.idleMainUntil(() -> tip == null ? !text(main, R.id.tvTip).equals(before) : text(main, R.id.tvTip).equals(tip), 30_000);
    }

    /** The server's punches of today for person id in project pid. */
    public static JsonArray punchesToday(JsonObject db, int id, int pid) {
        for (JsonElement e : db.getAsJsonArray("attendance")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("personId").getAsInt() == id && o.get("busProjectId").getAsInt() == pid
                    && o.get("date").getAsString().equals(LocalDate.now().toString())) {
                return o.getAsJsonArray("syncs");
            }
        }
        return new JsonArray();
    }

    @Test
    public void insideRangeClocksInThenOut() throws Exception {
        Activity main = signTab(LoginActivity.class, "510104199001011234", LAT + 0.001, LNG); // ~110 m north
        assertEquals("已进入考勤范围内", text(main, R.id.tvTip));
        assertEquals("上班打卡", text(main, R.id.tvTimeTip));

        tap(main.findViewById(R.id.rlSign));
        TestUtil.idleMainUntil(() -> text(main, R.id.tvStartTime).endsWith("已打卡"), 30_000);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下班打卡", text(main, R.id.tvTimeTip));
        JsonArray punches = punchesToday(server.db, 1, 101);
        assertEquals(1, punches.size());
        JsonObject in = punches.get(0).getAsJsonObject();
        assertEquals(in.get("time").getAsString().substring(11) + "已打卡", text(main, R.id.tvStartTime));
        assertEquals(1079509, in.get("source").getAsInt());
        assertEquals(LAT + 0.001, in.get("latitude").getAsDouble(), 1e-9);
        TestUtil.shot(main, "sign-worker");

        tap(main.findViewById(R.id.rlSign)); // the second clock-in of the day is the clock-out
        TestUtil.idleMainUntil(() -> text(main, R.id.tvEndTime).endsWith("已打卡"), 30_000);
        assertEquals(1079502, punchesToday(server.db, 1, 101).get(1).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void outsideRangeIsRefused() throws Exception {
        Activity main = signTab(LoginActivity.class, "510104199001011234", LAT + 0.02, LNG); // ~2.2 km north
        assertEquals("不在考勤范围内", text(main, R.id.tvTip));
        tap(main.findViewById(R.id.rlSign));
        assertEquals("不在考勤范围内", ShadowToast.getTextOfLatestToast());
        assertEquals("未打卡", text(main, R.id.tvStartTime));
        assertEquals(0, punchesToday(server.db, 1, 101).size());
    }

    @Test
    public void exactlyAtTheCentreIsInside() throws Exception {
        // At this latitude the law of cosines rounds to just above 1 for a zero distance.
        rule(101).addProperty("latitude", 30.5012);
        Activity main = signTab(LoginActivity.class, "510104199001011234", 30.5012, LNG);
        assertEquals("已进入考勤范围内", text(main, R.id.tvTip));
    }

    @Test
    public void tipsFollowTheNewProjectsRuleAfterASwitch() throws Exception {
        rule(101).addProperty("end", "00:00:00"); // project 101: outside its hours all day
        project(102).remove("rule");               // project 102: no rule
        Activity main = signTab(LoginActivity.class, "510104199001011234", LAT + 0.02, LNG);
        assertEquals("不在考勤时间内", text(main, R.id.tvTip)); // hours come before range
        tap(main.findViewById(R.id.rlSign));
        assertEquals("不在考勤时间内", ShadowToast.getTextOfLatestToast());
        TestUtil.idleMainUntil(TestUtil::loaded, 30_000); // the start's user info first

        tap(signTabView(main, R.id.tv_projectHome));
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity(); // permission requests go first
        } while (intent.getComponent() == null);
        MyProjectActivity projects = Robolectric.buildActivity(MyProjectActivity.class, intent).setup().get();
        RecyclerView list = projects.findViewById(R.id.rev_content);
        TestUtil.idleMainUntil(() -> list.getChildCount() == 2, 30_000);
        tap(list.getChildAt(1));
        TestUtil.idleMainUntil(projects::isFinishing, 30_000);
        assertEquals("天府大道改造工程", ((TextView) signTabView(main, R.id.tv_projectHome)).getText().toString());
        TestUtil.idleMainUntil(TestUtil::loaded, 30_000); // the new project's rule
        fixShowsTip(main, LAT + 0.02, LNG, "未配置考勤规则");
        tap(main.findViewById(R.id.rlSign));
        assertEquals("未配置考勤规则", ShadowToast.getTextOfLatestToast());
    }

    /** A view of the sign tab (the home tab has views with the same ids). */
    private static View signTabView(Activity main, int id) {
        View v = main.findViewById(R.id.rlSign);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static JsonObject project(int pid) {
        for (JsonElement e : server.db.getAsJsonArray("projects")) {
            if (e.getAsJsonObject().get("busProjectId").getAsInt() == pid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no project " + pid);
    }

    private static JsonObject rule(int pid) {
        return project(pid).getAsJsonObject("rule");
    }
}
