/*
 * Robolectric tests that log a worker in against the stub API server and check the home tab's
 * salary summary, attendance calendar and not-verified dialog by reading the HomeFragment's views
 * directly. Each test logs in through TestUtil.login and polls with idleMainUntil until
 * asynchronously loaded data appears. It then clicks views and inspects the screens, dialogs and
 * popups that follow. The static helpers find the home view, read TextViews, turn dates into
 * calendar cell tags, walk view trees by type or text, and fetch the latest dialog, popup or
 * server salary record. One test edits a salary record in the server's JSON database in place and
 * relies on the app reading that change.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.home.HomeFragment;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.salarydetail.SalaryDetailActivity;
import com.renteto.hs.laowu.app.verify.idcard.IDCardVerifyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** Worker home tab: salary summary (W2), attendance calendar (W3), not-verified dialog (W4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Time limit passed to every idleMainUntil call in this class.
     */
    static final long WAIT = 30_000;
    /**
     * Login ids of the two seeded accounts used here: ZHANGSAN has salary and attendance data, and
     * LISI gets the not-verified dialog after login.
     */
    static final String ZHANGSAN = "510104199001011234", LISI = "510104199202022345";

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void reseed() throws Exception {
        // The tests rely on each one starting from the seeded data, because one test changes the
        // current month's salary and another ends a session.
        TestUtil.server();
    }

    @Test
    public void salarySummaryWithPiePreviousMonthsAndRules() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, ZHANGSAN, "123456");
        View home = home(main);
        // The total appearing is the sign that the summary request has finished, so the later
        // checks read loaded values.
        TestUtil.idleMainUntil(() -> "￥3000.0".equals(text(home, R.id.tv_totalSalary)), WAIT);
        assertEquals("￥3000.0", text(home, R.id.tv_advanceSalary));
        // With pay present the pie shows and the tag is hidden;
        // unpaidSummaryTagGoesAfterRefreshWithPay checks the opposite case.
        assertEquals(View.VISIBLE, home.findViewById(R.id.pv_salary).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_tag).getVisibility());
        // Slot 1 is three months back and slot 3 is one month back, and months are zero-padded.
        // For example, in month 2 slot 1 shows "11" and the previous year.
        YearMonth m3 = YearMonth.now().minusMonths(3), m1 = YearMonth.now().minusMonths(1);
        assertEquals(String.format("%02d", m3.getMonthValue()), text(home, R.id.tv_month1));
        assertEquals(String.valueOf(m3.getYear()), text(home, R.id.tv_year1));
        assertEquals(String.format("%02d", m1.getMonthValue()), text(home, R.id.tv_month3));
        TestUtil.shot(main, "home-salary");

        // Clicks go to the home view even while another screen is open, since the test holds that
        // view directly.
        home.findViewById(R.id.iv_3).performClick(); // last month: paid
        Activity slip = TestUtil.next(main, SalaryDetailActivity.class);
        TestUtil.idleMainUntil(() -> "￥7300.0".equals(text(slip, R.id.tv_totalSalary)), WAIT);
        assertEquals(String.valueOf(m1.getYear()), text(slip, R.id.tv_year));
        home.findViewById(R.id.iv_1).performClick(); // three months ago: no salary
        Activity none = TestUtil.next(main, SalaryDetailActivity.class);
        // A month with no salary record shows the no-data layout instead of figures.
        TestUtil.idleMainUntil(() -> none.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE, WAIT);

        home.findViewById(R.id.tv_rule).performClick();
        // The rules dialog is the newest one, so getLatestDialog returns it; the second check
        // matches the whole rules text, including the newline.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertNotNull(find(rules.getWindow().getDecorView(), "计薪规则"));
        assertNotNull(find(rules.getWindow().getDecorView(), "月度预发工资 = 劳工所在项目/班组的工种预发日薪 * 考勤天数；\n月度工资单 = 月度预发工资 + 月度结算与补发金额；"));
    }

    @Test
    public void calendarSwipePickerDayDetailAndHistory() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, ZHANGSAN, "123456");
        View home = home(main);
        YearMonth last = YearMonth.now().minusMonths(1);
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "￥3000.0".equals(text(home, R.id.tv_totalSalary)), WAIT);

        // swipe back one month: that month loads, its 1st is selected and shown (though not the month's last record)
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.calendarView)).getChildAt(1);
        // Paging the calendar loads the new month asynchronously, so the next wait is on a day
        // mark that appears only after the records arrive.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "正常".equals(mark(home, last.atDay(5))), WAIT);
        // The header month is not padded, unlike the salary slots: month 3 of year Y shows as
        // "Y-3".
        assertEquals(last.getYear() + "-" + last.getMonthValue(), text(home, R.id.tv_calendar));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_attendanceInfo).getVisibility());
        assertEquals(last.atDay(1).toString(), text(home, R.id.tv_date));

        // Cells are found by their yyyyMMdd tag from tag(), so this works only while that month is
        // on screen.
        home.findViewWithTag(tag(last.atDay(5))).performClick();
        assertEquals(last.atDay(5).toString(), text(home, R.id.tv_date));
        assertEquals("共计：10.1小时", text(home, R.id.tv_workTime));
        assertEquals("打卡次3次", text(home, R.id.tv_checkTimes));
        assertEquals(last.atDay(5) + " 07:45:00", text(home, R.id.tv_inTime));
        assertEquals(last.atDay(5) + " 17:51:00", text(home, R.id.tv_outTime));
        assertEquals("正常考勤", text(home, R.id.tv_workStatus));
        home.findViewWithTag(tag(last.atDay(6))).performClick(); // a day without a record
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_noData).getVisibility());
        // Day 5 is selected again so that the history popup opened next lists that day's punches.
        home.findViewWithTag(tag(last.atDay(5))).performClick();

        home.findViewById(R.id.tv_history).performClick();
        // popup() is null until a popup has been shown, so the null check has to come first.
        TestUtil.idleMainUntil(() -> popup() != null && popup().isShowing(), WAIT);
        View pop = popup().getContentView();
        // The punch list fills after its own request; waiting for one row's text makes the
        // following lookups reliable.
        TestUtil.idleMainUntil(() -> find(pop, "移动打卡") != null, WAIT);
        assertNotNull(find(pop, last.atDay(5) + " 12:01:00"));
        assertNotNull(find(pop, "闸机打卡"));
        assertNotNull(((WindowManager.LayoutParams) pop.getRootView().getLayoutParams()).token); // over the main window
        TestUtil.shot(main, "home-history");
        pop.findViewById(R.id.iv_close).performClick();
        assertFalse(popup().isShowing());

        // month picker: the same month a year ago loads up to its last day
        YearMonth ago = YearMonth.now().minusMonths(12);
        // The picker dialog is the latest one shown; its first NumberPicker is the year, so only
        // the year changes and the month stays the current one, matching twelve months back.
        home.findViewById(R.id.tv_calendar).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) all(picker, NumberPicker.class).get(0)).setValue(ago.getYear());
        find(picker, "确定").performClick();
        // Day 28 exists in every month, so this day is valid whichever month the test runs in.
        TestUtil.idleMainUntil(() -> "异常".equals(mark(home, ago.atDay(28))), WAIT);
        assertEquals(ago.getYear() + "-" + ago.getMonthValue(), text(home, R.id.tv_calendar));
        home.findViewWithTag(tag(ago.atDay(28))).performClick();
        assertEquals("异常考勤：缺少出场记录", text(home, R.id.tv_workStatus));
        assertEquals("暂无数据", text(home, R.id.tv_outTime));
        TestUtil.shot(main, "home-calendar");
    }

    @Test
    public void notVerifiedDialogGoesToVerifyOrSwitchesAccount() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, LISI, "123456");
        // verifyDialog() is null until a dialog containing tv_goVerify has been shown.
        TestUtil.idleMainUntil(() -> verifyDialog() != null, WAIT);
        TestUtil.shot(main, "home-not-verified");
        find(verifyDialog().getWindow().getDecorView(), "去认证").performClick();
        assertFalse(verifyDialog().isShowing());
        TestUtil.next(main, IDCardVerifyActivity.class);

        // A second login is needed to test the other button, because the first one leaves for the
        // verify screen.
        Activity again = TestUtil.login(LoginActivity.class, LISI, "123456");
        TestUtil.idleMainUntil(() -> verifyDialog() != null && verifyDialog().isShowing(), WAIT);
        ApiServer server = TestUtil.server();
        // The token is read before switching accounts because switching ends the login and the
        // token is needed for the server check afterwards.
        String token = UserMgr.getInstance().getUserInfo().token;
        find(verifyDialog().getWindow().getDecorView(), "切换账号").performClick();
        // Switching accounts ends the session on the server, so the token key disappears from the
        // sessions object.
        TestUtil.idleMainUntil(() -> !server.db.getAsJsonObject("sessions").has(token), WAIT);
        assertFalse(UserMgr.getInstance().isLogin());
        assertTrue(again.isFinishing());
        TestUtil.next(again, LoginActivity.class);
    }

    /** An unpaid month shows the tag instead of the pie; after a pull-to-refresh with pay, the tag goes. */
    @Test
    public void unpaidSummaryTagGoesAfterRefreshWithPay() throws Exception {
        // salary() returns the server's own JSON object, so edits here change what the app is
        // served; the edit is made before login so the first load already sees it.
        JsonObject pay = salary(YearMonth.now());
        // A zero sum is what makes the summary show the tag instead of the pie.
        pay.addProperty("daySalarySum", 0);
        Activity main = TestUtil.login(LoginActivity.class, ZHANGSAN, "123456");
        View home = home(main);
        TestUtil.idleMainUntil(() -> home.findViewById(R.id.tv_tag).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, home.findViewById(R.id.pv_salary).getVisibility());

        // This raised amount reaches the screen only through the refresh below, because the first
        // load has already finished.
        pay.addProperty("daySalarySum", 1200);
        // The listener is read from SwipeRefreshLayout's private field and called directly, which
        // stands in for a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.findViewById(R.id.refresh_home))).onRefresh();
        TestUtil.idleMainUntil(() -> "￥1200.0".equals(text(home, R.id.tv_totalSalary)), WAIT);
        assertEquals(View.VISIBLE, home.findViewById(R.id.pv_salary).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_tag).getVisibility());
    }

    // ---- helpers

    static View home(Activity main) {
        // Returns the first HomeFragment's view; if the main screen has no such fragment, the
        // AssertionError fails the test.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView();
        throw new AssertionError("no home tab");
    }

    static String text(Object root, int id) {
        // Accepts an Activity or a View as the search root; any other type fails on the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static String tag(LocalDate d) {
        // ISO yyyy-MM-dd without dashes gives the eight-digit yyyyMMdd tag the calendar cells
        // carry.
        return d.toString().replace("-", "");
    }

    /** The mark text under a day of the calendar. */
    static String mark(View home, LocalDate d) {
        ViewGroup cell = home.findViewWithTag(tag(d));
        // The second child of a day cell holds its mark text; null means the day's cell is not in
        // the current view tree.
        return cell == null ? null : ((TextView) cell.getChildAt(1)).getText().toString();
    }

    static PopupWindow popup() {
        // Robolectric records popups at application level, so this finds one shown from any
        // window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The last "not verified" dialog shown. */
    static Dialog verifyDialog() {
        Dialog found = null;
        // The loop keeps the last match, so the newest shown dialog with the tv_goVerify view
        // wins; the result is null if none has been shown.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.tv_goVerify) != null) found = d;
        return found;
    }

    static View find(View root, String text) {
        // Exact, whole-text match; returns the first hit in depth-first order from all(), or null.
        for (View v : all(root, TextView.class))
            if (text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /** 张三's salary record of that month on the server. */
    static JsonObject salary(YearMonth month) throws Exception {
        JsonObject pay = null;
        for (JsonElement s : TestUtil.server().db.getAsJsonArray("salaries")) {
            JsonObject o = s.getAsJsonObject();
            // Employee 1 is matched, and YearMonth.toString gives the "yyyy-MM" month form; if
            // several records match, the last one is returned, and null if none.
            if (o.get("employeeId").getAsInt() == 1 && o.get("month").getAsString().equals(month.toString())) pay = o;
        }
        return pay;
    }

    static List<View> all(View root, Class<?> type) {
        List<View> l = new ArrayList<>();
        // Pre-order walk: the root comes before its children, so results follow on-screen tree
        // order.
        if (type.isInstance(root)) l.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return l;
    }
}
