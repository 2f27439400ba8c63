/*
 * Drives the project manager's main screen under Robolectric against the stub API server. It signs
 * in through PMLoginActivity, sometimes rebuilds PMMainActivity while the server is held, and
 * checks the home header, tab switching, calendar browsing, the day detail with its history popup
 * and photo, the month picker, and the dialogs shown to account 13800000012. Each test waits with
 * TestUtil.idleMainUntil until server answers reach the views before it asserts. The static
 * helpers at the end are also imported by PMMyTest. restart and hasSession both lock server.db,
 * the object the tests hold to keep the server back or to read its data.
 */
package com.renteto.hs.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.view.calendarview.CalendarView;
import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.TestUtil;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainActivity;
import com.renteto.hs.pm.app.main.homefragment.PMHomeFragment;
import com.renteto.hs.pm.app.main.signfragment.PMSignFragment;
import com.renteto.hs.pm.app.verify.PMIDCardVerifyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** Project manager: main screen tabs, home calendar and day detail, the not-verified dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    /**
     * TestUtil.server() runs again before every test, not only once per class; tests that need the
     * ApiServer object take it from the same call.
     */
    @Before
    public void reseed() throws Exception {
        TestUtil.server();
    }

    @Test
    public void threeTabsSwitchAndTheHeaderShowsTheManager() throws Exception {
        ApiServer server = TestUtil.server();
        // Account 13800000011 must land on PMMainActivity; the returned activity is used only for
        // its class, because restart builds a fresh main screen.
        assertEquals(PMMainActivity.class, TestUtil.login(PMLoginActivity.class, "13800000011", "123456").getClass());
        Activity main = restart(server);
        View home = view(main, PMHomeFragment.class);
        TestUtil.idleMainUntil(() -> "王经理".equals(text(home, R.id.tv_name)), 30_000);
        assertEquals("滨江花园一期", text(home, R.id.tv_projectHome));
        assertEquals("工程部-项目经理", text(home, R.id.tv_dept));
        // The status badge is visible for this account; the unverified test expects it to be GONE
        // for account 13800000012.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_status).getVisibility());
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The bottom tabs map to pager indexes sign 1, mine 2 and home 0; click idles half a
        // second so the pager settles before the index is read.
        click(main.findViewById(R.id.ll_sign));
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(view(main, PMSignFragment.class));
        click(main.findViewById(R.id.ll_mine));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.ll_home));
        assertEquals(0, pager.getCurrentItem());
        TestUtil.shot(main, "pm-home");
    }

    @Test
    public void calendarBrowsesMonthsShowsADayAndItsHistory() throws Exception {
        Activity main = TestUtil.login(PMLoginActivity.class, "13800000011", "123456");
        View home = view(main, PMHomeFragment.class);
        CalendarView calendar = home.findViewById(R.id.calendarView);
        // Both months come from the real clock, so the expected dates move with the run date: a
        // run in March gives February and January, and a run in January reaches back into the
        // previous year.
        YearMonth prev = YearMonth.now().minusMonths(1), prev2 = YearMonth.now().minusMonths(2);
        // swipe to last month: its 1st is selected and its record (not the month's last) is shown
        ViewPager months = (ViewPager) calendar.getChildAt(1);
        TestUtil.idleMainUntil(TestUtil::loaded, 30_000); // this month's records first
        // Passing false as smoothScroll changes the page at once instead of animating.
        months.setCurrentItem(months.getCurrentItem() - 1, false);
        // YearMonth.toString gives a zero-padded yyyy-MM, so prev + "-01" is the ISO form of the
        // month's first day, the text tv_date must show.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && (prev + "-01").equals(text(home, R.id.tv_date)), 30_000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_attendanceInfo).getVisibility());
        // label does not pad the month, so the header text differs from the padded form used for
        // tv_date.
        assertEquals(label(prev), text(home, R.id.tv_calendar));
        assertEquals(prev + "-01 08:20:00", text(home, R.id.tv_inTime));
        assertEquals("备注：例会", text(home, R.id.tv_inNote));
        assertEquals("正常考勤", text(home, R.id.tv_workStatus));
        assertEquals("异常", scheme(calendar, prev.atDay(5).toString()));
        TestUtil.shot(main, "pm-home-calendar");
        View day = home.findViewById(R.id.ll_attendanceInfo);
        // With immediate true, the day detail is scrolled into view at once for the second
        // screenshot.
        day.requestRectangleOnScreen(new Rect(0, 0, day.getWidth(), day.getHeight()), true);
        TestUtil.shot(main, "pm-home-day");

        click(home.findViewById(R.id.tv_history));
        // The history popup is found through the application shadow's most recent popup window,
        // not through the activity.
        TestUtil.idleMainUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 30_000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView history = popup.getContentView().findViewById(R.id.rev_history);
        // The expected count of entries in the history list is 2.
        assertEquals(2, history.getAdapter().getItemCount());
        popup.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());

        click(home.findViewById(R.id.ivInImg));
        // started consumes the queued intents until it reaches the ImagePagerActivity one.
        Intent big = started(main, ImagePagerActivity.class);
        assertTrue(imageOf(big).endsWith("files/att/clock1.png"));

        // the picker jumps two months back, and the calendar stays there after loading
        click(home.findViewById(R.id.tv_calendar));
        // Looking up the picker by its NumberPicker child picks the showing dialog owned by main
        // and skips other shown dialogs.
        Dialog picker = dialogWith(main, NumberPicker.class);
        // find walks the tree depth-first, so the first wheel is taken as the year and the second
        // as the month.
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(prev2.getYear());
        wheels.get(1).setValue(prev2.getMonthValue());
        // The confirm button is found by its text among all TextViews in the dialog.
        for (TextView t : find(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(t.getText().toString())) t.performClick();
        }
        // Day 10's mark only appears once the calendar has moved to prev2 and its records have
        // loaded, so this one wait covers both.
        TestUtil.idleMainUntil(() -> "旷工".equals(scheme(calendar, prev2.atDay(10).toString())), 30_000);
        assertEquals(label(prev2), text(home, R.id.tv_calendar));
        // Calendar cells are tagged with the date without dashes, in yyyyMMdd form.
        calendar.findViewWithTag(prev2.atDay(10).toString().replace("-", "")).performClick();
        assertEquals("异常考勤：无考勤记录", text(home, R.id.tv_workStatus));
    }

    @Test
    public void unverifiedManagerIsSentToVerify() throws Exception {
        ApiServer server = TestUtil.server();
        TestUtil.login(PMLoginActivity.class, "13800000012", "123456");
        Activity main = restart(server);
        // Account 13800000012 gets a dialog with a go-verify button after the restart; the wait
        // polls until that dialog is showing.
        TestUtil.idleMainUntil(() -> dialogWith(main, R.id.tv_goVerify) != null, 30_000);
        Dialog dialog = dialogWith(main, R.id.tv_goVerify);
        assertEquals(View.GONE, view(main, PMHomeFragment.class).findViewById(R.id.tv_status).getVisibility());
        TestUtil.shot(main, "pm-home-verify");
        dialog.findViewById(R.id.tv_goVerify).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(started(main, PMIDCardVerifyActivity.class));
    }

    @Test
    public void switchAccountEndsTheManagersSessionAndOpensLogin() throws Exception {
        ApiServer server = TestUtil.server();
        TestUtil.login(PMLoginActivity.class, "13800000012", "123456");
        Activity main = restart(server);
        TestUtil.idleMainUntil(() -> dialogWith(main, R.id.tv_changeAccount) != null, 30_000);
        // The token is read before the tap because the session it names is what the wait then
        // checks.
        String token = UserMgr.getInstance().getUserInfo().token;
        dialogWith(main, R.id.tv_changeAccount).findViewById(R.id.tv_changeAccount).performClick();
        // Waits until the server's sessions object no longer holds the token, which means the
        // logout request has been handled.
        TestUtil.idleMainUntil(() -> !hasSession(server, token), 30_000);
        assertFalse(UserMgr.getInstance().isLogin());
        assertTrue(main.isFinishing());
        // The intent must name LoginActivity itself, not PMLoginActivity.
        assertNotNull(started(main, LoginActivity.class));
    }

    // ---- helpers

    static boolean hasSession(ApiServer server, String token) {
        // The read is done under the lock on server.db, the same monitor the tests use to hold the
        // server.
        synchronized (server.db) {
            return server.db.getAsJsonObject("sessions").has(token);
        }
    }

    /**
     * The app opened again while signed in (as Splash opens it). The server answers once the tabs are built, as on a
     * phone, where the first layout comes before any answer (under Robolectric an answer may come first, and the
     * start-of-session event would find no tab to refresh).
     */
    static Activity restart(ApiServer server) {
        synchronized (server.db) {
            // setup() runs create, start and resume. Holding server.db across setup and the idle
            // makes any server work that needs that lock wait until the method returns.
            Activity main = Robolectric.buildActivity(PMMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return main;
        }
    }

    /** A tap, then half a second (ButterKnife ignores a second tap until the main looper has run; pagers settle). */
    static void click(View v) {
        // performClick returns true only when a click listener is attached, so a view with no
        // listener fails here.
        assertTrue(v.performClick());
        // idleFor moves Robolectric's clock forward 500 ms and runs the main-looper tasks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The showing dialog of that screen that holds a view with that id, or one of that type. */
    static Dialog dialogWith(Activity owner, Object idOrType) {
        // ShadowDialog keeps dialogs that have been shown earlier, so each one is checked with
        // isShowing and against its owning activity.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            // An Integer is matched with findViewById and anything else is treated as a View
            // class; a class that is not a View makes asSubclass throw.
            if (d.isShowing() && ownerOf(d) == owner && (idOrType instanceof Integer ? root.findViewById((Integer) idOrType) != null
                    : !find(root, ((Class<?>) idOrType).asSubclass(View.class)).isEmpty())) return d;
        }
        return null;
    }

    static Activity ownerOf(Dialog d) {
        // A dialog's context is usually a wrapper, such as a themed one. The loop unwraps it until
        // it reaches an Activity; a base context that is neither a wrapper nor an Activity makes
        // the cast fail.
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    static String label(YearMonth m) {
        // The month is not padded: March gives the year followed by "-3".
        return m.getYear() + "-" + m.getMonthValue();
    }

    /** The mark under a day of the calendar (yyyy-MM-dd), "" if none. */
    static String scheme(CalendarView calendar, String day) {
        // A cell's second child holds the mark text; no cell with that tag gives "".
        ViewGroup cell = calendar.findViewWithTag(day.replace("-", ""));
        return cell == null ? "" : ((TextView) cell.getChildAt(1)).getText().toString();
    }

    static View view(Activity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type, which is null if the fragment
        // exists but has not built its view yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity of that class the given one started (permission requests and others are skipped). */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes each intent from the shadow's queue, so skipped intents
        // are gone and a later call sees only activities started afterwards.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // Implicit intents, such as permission requests, have no component and are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The image an ImagePagerActivity intent opens. */
    static String imageOf(Intent intent) throws Exception {
        Object config = intent.getSerializableExtra("picture_config");
        // listData is read by reflection from the serialized config. Its first entry's toString is
        // returned, so only the first image is checked.
        Field f = config.getClass().getDeclaredField("listData");
        f.setAccessible(true);
        return ((List<?>) f.get(config)).get(0).toString();
    }

    /**
     * Collects views in depth-first pre-order and includes the root itself when it matches;
     * callers rely on that order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
