/*
 * Signs in as the labour contractor and checks the contractor's main screen under Robolectric
 * against a stub server. It covers the home and my tabs, the dashboard WebView whose page calls
 * the androidJs bridge, the attendance, salary and education lists the bridge opens, project
 * switching, personal info and session expiry. Screens are reached as the app starts them: opened
 * takes the next recorded activity intent and start builds that activity from it. Records in
 * server.db are changed to set up data and read to check what the app sent, and row needs bound
 * rows, so tests call settle after taps and scrolls.
 */
package com.renteto.hs.lzy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.TestUtil;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.lzy.app.attendancelist.AttendanceListActivity;
import com.renteto.hs.lzy.app.changeproject.LZYProjectActivity;
import com.renteto.hs.lzy.app.changeproject.LzyProejctEntity;
import com.renteto.hs.lzy.app.educationlist.EducationListActivity;
import com.renteto.hs.lzy.app.login.LZYLoginActivity;
import com.renteto.hs.lzy.app.main.LzyMainActivity;
import com.renteto.hs.lzy.app.main.myfragment.LzyMyFragment;
import com.renteto.hs.lzy.app.personinfo.LzyPersonInfoActivity;
import com.renteto.hs.lzy.app.salarylist.SalaryListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Scanner;

/** Labour contractor: the two tabs, the web dashboard and the screens it opens, project switch, personal info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LzyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    /**
     * Assigned in reseed before each test; wait lambdas and assertions read it.
     */
    private static ApiServer server;

    @Before
    public void reseed() throws Exception {
        // Replaces the server reference before each test so every test reads the server that
        // TestUtil.server returns now.
        server = TestUtil.server();
    }

    @Test
    public void signInOpensTwoTabsWithTheSessionsUserInfo() throws Exception {
        Activity main = main();
        assertEquals("滨江花园一期", text(main, R.id.tv_projectHome));
        assertEquals(101, UserMgr.getInstance().getProjectId());
        // The device record is written after sign-in without the screen waiting for it, so the
        // test polls the first contractor user.
        TestUtil.idleMainUntil(() -> server.db.getAsJsonArray("cusers").get(0).getAsJsonObject().has("device"), 10_000);
        TestUtil.shot(main, "lzy-home");
        // Tapping the mine button moves the ViewPager to page 1, and home moves it back to page 0.
        click(main.findViewById(R.id.ll_mine));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        View my = myTab(main);
        assertEquals("刘总", text(my, R.id.tv_name));
        assertEquals("滨江花园一期", text(my, R.id.tv_project));
        click(main.findViewById(R.id.ll_home));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void dashboardPageReadsTheSessionThroughTheBridgeAndOpensTheThreeScreens() throws Exception {
        Activity main = main();
        WebView web = main.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The dashboard page is served by the stub server on its own port.
        assertEquals("http://127.0.0.1:" + server.port() + "/ahtml/echarts", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The page must call each bridge method through androidJs, the name the WebView
            // registered.
            for (String call : new String[]{"getToken()", "getBusProjectId()", "toAndroidAttend()", "toAndroidSalary()", "toAndroidSafeEducation()"})
                assertTrue(call, page.contains("androidJs." + call));
        }
        // The bridge is called directly, as the page's script would call it; the token it hands
        // out must be the signed-in one and a live server session.
        String token = (String) js(main, "getToken");
        assertEquals(UserMgr.getInstance().getToken(), token);
        assertTrue(server.db.getAsJsonObject("sessions").has(token));
        assertEquals("101", js(main, "getBusProjectId"));
        js(main, "toAndroidAttend");
        assertEquals(AttendanceListActivity.class.getName(), opened(main).getComponent().getClassName());
        js(main, "toAndroidSalary");
        assertEquals(SalaryListActivity.class.getName(), opened(main).getComponent().getClassName());
        js(main, "toAndroidSafeEducation");
        assertEquals(EducationListActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void attendanceShowsADaysCountsTabsAndGroupsThatEachExpand() throws Exception {
        Activity main = main();
        js(main, "toAndroidAttend");
        Activity a = start(opened(main));
        // The tab counts come from the server, so the wait needs both the loading state finished
        // and the first tab's text.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "全部(4)".equals(tab(a, 0)), 10_000);
        assertEquals("出勤(2)", tab(a, 1));
        assertEquals("未出勤(2)", tab(a, 2));
        // opening on any day of the month keeps today selected and in view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView days = a.findViewById(R.id.rvDay);
        // Day positions are zero-based: on the 15th, today is position 14.
        int today = LocalDate.now().getDayOfMonth() - 1;
        View todayView = days.getLayoutManager().findViewByPosition(today);
        assertNotNull(todayView);
        // Today's cell must lie fully inside the list's visible width.
        assertTrue(todayView.getLeft() >= 0 && todayView.getRight() <= days.getWidth());
        assertEquals(View.VISIBLE, todayView.findViewById(R.id.tvToday).getVisibility());
        // both groups open, one after the other
        RecyclerView groups = list(a);
        assertEquals(2, groups.getAdapter().getItemCount());
        // Both rows are captured before tapping, so each group's expansion is checked on its own
        // view after both taps.
        View steel = row(groups, 0), wood = row(groups, 1);
        assertEquals("钢筋班", text(steel, R.id.tvGroupName));
        click(steel.findViewById(R.id.llTitle));
        click(wood.findViewById(R.id.llTitle));
        settle();
        assertEquals(View.VISIBLE, steel.findViewById(R.id.llChild).getVisibility());
        assertEquals(View.VISIBLE, wood.findViewById(R.id.llChild).getVisibility());
        View member = row(wood.findViewById(R.id.revChild), 0);
        assertEquals("王五", text(member, R.id.tvName));
        assertEquals("07:55:00", text(member, R.id.tvInTime));
        TestUtil.shot(a, "lzy-attendance");
        // present only, then another day
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The present tab filters the groups down to one.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && groups.getAdapter().getItemCount() == 1, 10_000);
        settle();
        assertEquals("木工班", text(row(groups, 0), R.id.tvGroupName));
        // On the 1st there is no earlier day, so position 1 (the 2nd) is used; on the 10th, today
        // is 9 and the 9th (position 8) is chosen.
        int other = today > 0 ? today - 1 : 1; // yesterday: 张三 and 李四 came; tomorrow: nobody
        // Scrolling first makes the layout manager create the cell so findViewByPosition does not
        // return null.
        days.scrollToPosition(other);
        settle();
        days.getLayoutManager().findViewByPosition(other).performClick();
        // The expected present count depends on whether an earlier day or a later day was chosen.
        String present = today > 0 ? "出勤(2)" : "出勤(0)";
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && present.equals(tab(a, 1)), 10_000);
        settle();
        if (today > 0) assertEquals("钢筋班", text(row(groups, 0), R.id.tvGroupName));
        else assertEquals(0, groups.getAdapter().getItemCount());
    }

    @Test
    public void salaryShowsAMonthsNormalDelayedAndWrittenOffGroups() throws Exception {
        Activity main = main();
        js(main, "toAndroidSalary");
        Activity a = start(opened(main));
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "正常发放(2)".equals(tab(a, 0)), 10_000);
        assertEquals("缓发人数(1)", tab(a, 1));
        assertEquals("核销人数(1)", tab(a, 2));
        RecyclerView groups = list(a);
        // Group rows load after the tab counts, so their count is waited for separately.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && groups.getAdapter().getItemCount() == 2, 10_000);
        settle();
        View steel = row(groups, 0), wood = row(groups, 1);
        click(steel.findViewById(R.id.llTitle));
        click(wood.findViewById(R.id.llTitle));
        settle();
        assertEquals(View.VISIBLE, steel.findViewById(R.id.llChild).getVisibility());
        assertEquals(View.VISIBLE, wood.findViewById(R.id.llChild).getVisibility());
        assertEquals("王五", text(row(wood.findViewById(R.id.revChild), 0), R.id.tvName));
        TestUtil.shot(a, "lzy-salary");
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && groups.getAdapter().getItemCount() == 1, 10_000);
        settle();
        // The delayed tab holds one group of one person, whose row must be expanded before its
        // member can be read.
        assertEquals("1人", text(row(groups, 0), R.id.tvPeopleNum));
        click(row(groups, 0).findViewById(R.id.llTitle));
        settle();
        assertEquals("李四", text(row(row(groups, 0).findViewById(R.id.revChild), 0), R.id.tvName));
        // another month of the year: last month only 张三 was paid; next month nobody yet
        int month = LocalDate.now().getMonthValue() - 1, other = month > 0 ? month - 1 : 1;
        RecyclerView months = a.findViewById(R.id.rvMonth);
        months.scrollToPosition(other);
        settle();
        months.getLayoutManager().findViewByPosition(other).performClick();
        String normal = month > 0 ? "正常发放(1)" : "正常发放(0)";
        // Only the normal tab's count is waited on; it is 1 for a past month and 0 for the next
        // one.
        TestUtil.idleMainUntil(() -> normal.equals(tab(a, 0)), 10_000);
    }

    @Test
    public void educationShowsAllDoneAndNotDone() throws Exception {
        Activity main = main();
        js(main, "toAndroidSafeEducation");
        Activity a = start(opened(main));
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "全部(4)".equals(tab(a, 0)), 10_000);
        assertEquals("已完成(2)", tab(a, 1));
        assertEquals("未完成(2)", tab(a, 2));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView groups = list(a);
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && groups.getAdapter().getItemCount() == 2, 10_000);
        settle();
        // The second group's member list has to be expanded before its first member can be read.
        View wood = row(groups, 1);
        click(wood.findViewById(R.id.llTitle));
        settle();
        View member = row(wood.findViewById(R.id.revChild), 0);
        assertEquals("孙七", text(member, R.id.tvName));
        assertEquals("否", text(member, R.id.tvComplete));
        TestUtil.shot(a, "lzy-education");
    }

    @Test
    public void switchingProjectIsKeptLocallyAndReachesTheDashboardAndDetails() throws Exception {
        Activity main = main();
        // Tapping the header's project name opens the project screen.
        click(main.findViewById(R.id.tv_projectHome));
        Activity p = start(opened(main));
        assertEquals(LZYProjectActivity.class, p.getClass());
        ViewGroup organs = p.findViewById(R.id.ll_content);
        // The server's answer fills one section per organisation, and two are expected here.
        TestUtil.idleMainUntil(() -> organs.getChildCount() == 2, 10_000);
        settle();
        assertEquals("滨江花园一期", text(p, R.id.tv_myproject));
        RecyclerView first = organs.getChildAt(0).findViewById(R.id.rv_project), second = organs.getChildAt(1).findViewById(R.id.rv_project);
        // The section holding the current project starts open with its first row's iv_right shown,
        // and the other starts collapsed.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, row(first, 0).findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        click(organs.getChildAt(1).findViewById(R.id.ll_project_title));
        settle();
        TestUtil.shot(p, "lzy-project");
        row(second, 0).performClick();
        // Choosing a project asks for confirmation before switching.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要切换当前项目至“天府大道改造工程“吗？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        // The switch is kept locally; the server's contractor record gains no busProjectId.
        assertEquals(102, UserMgr.getInstance().getProjectId());
        assertFalse(server.db.getAsJsonArray("cusers").get(0).getAsJsonObject().has("busProjectId"));
        assertEquals("天府大道改造工程", text(main, R.id.tv_projectHome));
        // The dashboard is reloaded once so its page reads the new project id through the bridge.
        assertEquals(1, shadowOf((WebView) main.findViewById(R.id.webView)).getReloadInvocations());
        assertEquals("102", js(main, "getBusProjectId"));
        js(main, "toAndroidAttend");
        Activity a = start(opened(main));
        // Attendance now loads for project 102, which has two people in total.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "全部(2)".equals(tab(a, 0)), 10_000);
        settle();
        assertEquals("混凝土班", text(row(list(a), 0), R.id.tvGroupName));
    }

    /** An organisation that comes without a project list is shown beside the current project's, which opens. */
    @Test
    public void projectSwitchShowsAnOrganisationWithoutProjects() throws Exception {
        Activity main = main();
        // An empty projectIds list on the server makes the project answer contain nothing.
        server.db.getAsJsonArray("cusers").get(0).getAsJsonObject().add("projectIds", new com.google.gson.JsonArray());
        click(main.findViewById(R.id.tv_projectHome));
        LZYProjectActivity p = (LZYProjectActivity) start(opened(main));
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000); // nothing of the server's: no projects now
        ViewGroup organs = p.findViewById(R.id.ll_content);
        assertEquals(0, organs.getChildCount());
        // A hand-built answer is given straight to requestProjectResult: one organisation with a
        // null projectList and one holding the current project 101.
        LzyProejctEntity.OrganListBean empty = new LzyProejctEntity.OrganListBean(), mine = new LzyProejctEntity.OrganListBean();
        empty.organName = "新设分公司";
        mine.organName = "仁泰建设集团有限公司";
        LzyProejctEntity.OrganListBean.ProjectListBean project = new LzyProejctEntity.OrganListBean.ProjectListBean();
        project.busProjectId = 101;
        project.projectName = "滨江花园一期";
        mine.projectList = Arrays.asList(project);
        LzyProejctEntity answer = new LzyProejctEntity();
        answer.organList = Arrays.asList(empty, mine);
        p.requestProjectResult(answer);
        settle();
        assertEquals(2, organs.getChildCount());
        // The section holding the current project opens even though it comes after the empty
        // organisation.
        assertEquals(View.VISIBLE, organs.getChildAt(1).findViewById(R.id.rv_project).getVisibility());
    }

    @Test
    public void personalInfoShowsTheContractorsProfile() throws Exception {
        Activity main = main();
        click(main.findViewById(R.id.ll_mine));
        click(myTab(main).findViewById(R.id.ll_geren));
        Activity p = start(opened(main));
        assertEquals(LzyPersonInfoActivity.class, p.getClass());
        TestUtil.idleMainUntil(() -> "刘总".equals(text(p, R.id.tvName)), 10_000);
        assertEquals("liuzong", text(p, R.id.tvAccount));
        assertEquals("13800000021", text(p, R.id.tvPhone));
        assertEquals("510104197808083333", text(p, R.id.tvIdCode));
        assertEquals("男", text(p, R.id.tvSex));
        assertEquals("1978-08-08", text(p, R.id.tvBirth));
        assertEquals("liuzong@example.com", text(p, R.id.tvEmail));
        TestUtil.shot(p, "lzy-person");
    }

    @Test
    public void myTabShowsTheProfileRefreshesAndLeadsOn() throws Exception {
        Activity main = main();
        click(main.findViewById(R.id.ll_mine));
        View my = myTab(main);
        // The department line shows the department name, a hyphen, then the title.
        assertEquals("劳务管理部-项目总", text(my, R.id.tv_dept));
        settle();
        TestUtil.shot(main, "lzy-my");
        server.db.getAsJsonArray("cusers").get(0).getAsJsonObject().addProperty("userDeptName", "劳务二部");
        // The refresh listener is read from the private field mListener by reflection so a refresh
        // can run without a swipe; renaming that field breaks this test.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(my.findViewById(R.id.refresh_my))).onRefresh();
        TestUtil.idleMainUntil(() -> "劳务二部-项目总".equals(text(my, R.id.tv_dept)), 10_000);
        click(my.findViewById(R.id.tv_project));
        assertEquals(LZYProjectActivity.class.getName(), opened(main).getComponent().getClassName());
        click(my.findViewById(R.id.ll_shezhi));
        assertEquals(SettingsActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void closingTheMainScreenDestroysTheDashboardWebView() throws Exception {
        main();
        // A second main screen is built directly so its whole lifecycle down to destroy can be
        // driven.
        ActivityController<LzyMainActivity> c = Robolectric.buildActivity(LzyMainActivity.class).setup();
        WebView web = c.get().findViewById(R.id.webView);
        c.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void aDetailScreenWhoseSessionEndedLeadsBackToSignIn() throws Exception {
        Activity main = main();
        // Replacing sessions with an empty object drops every token, so the detail screen's first
        // request is refused.
        server.db.add("sessions", new com.google.gson.JsonObject());
        js(main, "toAndroidSafeEducation");
        Activity a = start(opened(main));
        TestUtil.idleMainUntil(() -> "登陆失效，请重新登陆~".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The detail screen itself starts sign-in, and UserMgr no longer counts as signed in.
        assertEquals(LoginActivity.class.getName(), opened(a).getComponent().getClassName());
        assertFalse(UserMgr.getInstance().isLogin());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in as the contractor; the home header shows the user. */
    private static Activity main() throws Exception {
        // The sign-in must land on LzyMainActivity, and the header name loads afterwards, so it is
        // waited for.
        Activity main = TestUtil.login(LZYLoginActivity.class, "510104197808083333", "123456");
        assertEquals(LzyMainActivity.class, main.getClass());
        TestUtil.idleMainUntil(() -> "刘总".equals(text(main, R.id.tv_name)), 10_000);
        return main;
    }

    private static View myTab(Activity main) {
        // Finds the my tab by fragment type and returns its root view.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof LzyMyFragment) return f.getView();
        throw new AssertionError("no my tab");
    }

    /** Calls the dashboard's bridge object as the page's script does. */
    private static Object js(Activity main, String name) throws Exception {
        // Reads the object registered under androidJs and calls a public no-argument method by
        // name; setAccessible lets invoke work when the bridge class itself is not public.
        Object bridge = shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("androidJs");
        Method m = bridge.getClass().getMethod(name);
        m.setAccessible(true);
        return m.invoke(bridge);
    }

    /** The next activity the given one started (permission requests skipped). */
    private static Intent opened(Activity from) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
            // Fails when the queue runs out before an intent with a component is found.
            assertNotNull("nothing started", i);
        } while (i.getComponent() == null);
        return i;
    }

    private static Activity start(Intent intent) throws Exception {
        // Loads the activity class named in the intent and builds it from that intent; setup
        // brings it to resumed and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps a view; ButterKnife ignores a second tap until the main looper has run. */
    private static void click(View v) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // taps on views that do nothing.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        // Advances the main looper 200 ms so animations and posted work run before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private static String tab(Activity a, int i) {
        // getText may be null, and String.valueOf turns that into the text null.
        return String.valueOf(((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).getText());
    }

    /** The group list inside rlvContent. */
    private static RecyclerView list(Activity a) { return find(a.findViewById(R.id.rlvContent)); }

    /**
     * Depth-first search that returns the first RecyclerView found, or null when there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static View row(View list, int i) {
        // A view holder exists only for positions currently laid out, so a row must be scrolled in
        // and settled before it is read.
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }
}
