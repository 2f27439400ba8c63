/*
 * Drives the worker's approval screens under Robolectric against the ApiServer that TestUtil
 * provides, and reads or edits that server's JSON db directly. TestUtil.server() runs once before
 * the class and again before each test. Helpers find views by type, collect visible text, tap and
 * then idle the main looper, turn the filter's date wheels, and start a pull-to-refresh through
 * SwipeRefreshLayout's private listener. Most waits poll TestUtil.idleMainUntil for up to 10
 * seconds.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.approvefragment.approve.ApproveActivity;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailActivity;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;
import com.renteto.hs.laowu.app.main.approvefragment.filter.FilterActivity;
import com.renteto.hs.laowu.app.main.approvefragment.list.ApproveFragment;
import com.renteto.hs.laowu.app.main.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/** Worker approvals (issue 8): the Approve tab's two modes, the filter, the detail and the decision. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {

    /**
     * Static so the static helper approval() can reach the db of the server the current test got.
     */
    private static ApiServer server;
    /**
     * main and tab are set only by open(), so helpers that use them work only after it has run.
     */
    private Activity main;
    private View tab;

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void reseed() throws Exception {
        // Each test keeps the server TestUtil returns at its start, and approval() edits that
        // server's db.
        server = TestUtil.server();
    }

    /** Signs in as 张三 and opens the Approve tab ("我的发起" first). */
    private void open() throws Exception {
        main = TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        tap(main.findViewById(R.id.ll_shenpi));
        // Keeps the ApproveFragment's root view, so later id lookups search only inside that tab.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ApproveFragment) tab = f.getView();
        }
        TestUtil.idleMainUntil(() -> titles().contains("张三的考勤申诉") && TestUtil.loaded(), 10_000); // both loads: at start and on show
    }

    private RecyclerView list() {
        return find(tab.findViewById(R.id.rl_list), RecyclerView.class);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Titles of the rows on screen. */
    private List<String> titles() {
        List<String> l = new ArrayList<>();
        RecyclerView rv = list();
        // Reads only the rows attached to the RecyclerView, so rows laid out off screen are not
        // listed.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return l;
    }

    private void waitRows(String... titles) {
        List<String> want = Arrays.asList(titles);
        try {
            // The wait's AssertionError is replaced by one that shows the rows actually on screen.
            TestUtil.idleMainUntil(() -> titles().equals(want), 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + titles() + " instead of " + want);
        }
    }

    /** A finger taps the view; the app settles before the next tap (ButterKnife ignores taps in the same frame). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TabLayout.Tab approverTab(int i) {
        return ((TabLayout) tab.findViewById(R.id.tablayout)).getTabAt(i);
    }

    private void tapTab(int i) {
        // The click target is the tab view, the parent of the custom view, not the custom view
        // itself.
        tap(((View) approverTab(i).getCustomView().getParent()));
    }

    private boolean dot(int i) {
        // The dot counts as shown when tv_flag inside the tab's custom view is VISIBLE.
        return approverTab(i).getCustomView().findViewById(R.id.tv_flag).getVisibility() == View.VISIBLE;
    }

    /** Taps a tab of the detail and lets its page slide in (the pager scrolls as frames are drawn). */
    private static void tapPage(ApproveDetailActivity detail, int i) {
        tap(((ViewGroup) detail.findViewById(R.id.stl_tab)).getChildAt(i));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = detail.getWindow().getDecorView();
        // Drawing the decor into a throwaway bitmap of its size runs the draw pass the pager needs
        // to move; the idle that follows runs whatever that draw posted.
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts on screen under root, '|'-separated. */
    private static String text(View root) {
        StringBuilder sb = new StringBuilder();
        // A TextView counts only when it is shown and has a visible rect, so pages scrolled out of
        // view add nothing. Every text is followed by '|'.
        if (root instanceof TextView && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) sb.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(text(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    private static boolean clickText(View v, String s) {
        // The first TextView whose text matches stops the search and reports true, whatever
        // performClick returns.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v.performClick() || true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /** Opens the filter's date picker from the field, turns its year/month/day wheels to d and confirms. */
    private static void pick(Activity filter, int field, LocalDate d) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(filter.findViewById(field));
        List<NumberPicker> wheels = new ArrayList<>();
        Dialog dialog = null;
        // The last dialog in the list that is still showing and holds NumberPickers is used, so
        // closed picker dialogs are passed over.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            List<NumberPicker> w = new ArrayList<>();
            collect(shown.getWindow().getDecorView(), w);
            if (shown.isShowing() && !w.isEmpty()) {
                dialog = shown;
                wheels = w;
            }
        }
        // The wheels are set in year, month, day order, with a 1-based month as LocalDate gives
        // it.
        int[] values = {d.getYear(), d.getMonthValue(), d.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = wheels.get(i);
            int old = p.getValue();
            p.setValue(values[i]);
            // NumberPicker.setValue does not notify the listener, so the listener is called by
            // hand with the old and new values, as a user scroll would.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, p.getValue());
        }
        // Confirms by the button's text, then idles so the chosen date reaches the field.
        clickText(dialog.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The pull-down gesture's outcome: the list's SwipeRefreshLayout spins and tells its listener. */
    private static void pullDown(View v) throws Exception {
        SwipeRefreshLayout srl = find(v, SwipeRefreshLayout.class);
        // The listener field is private, so reflection fetches it. This ties the helper to the
        // support library's field name.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    /**
     * Finds an approval by combinationId with a linear search. It returns the JsonObject held in
     * server.db itself, so edits to it change the db directly.
     */
    private static JsonObject approval(String id) {
        for (JsonElement e : server.db.getAsJsonArray("approvals"))
            if (id.equals(e.getAsJsonObject().get("combinationId").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private ApproveDetailActivity openDetail(int row) throws Exception {
        tap(list().getChildAt(row));
        // The wait ends once the detail's content page shows its heading text.
        ApproveDetailActivity detail = TestUtil.next(main, ApproveDetailActivity.class);
        TestUtil.idleMainUntil(() -> text(detail.findViewById(R.id.nsv)).contains("申请内容"), 10_000);
        return detail;
    }

    /**
     * The initiator mode lists the user's own applications. Approver mode shows the tab row, tabs
     * 1 to 4 carry dots, and opening a tab clears its dot.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void w8_myListsApproverTabsWithDots() throws Exception {
        open();
        waitRows("张三的考勤申诉", "张三的入职申请");
        tap(tab.findViewById(R.id.tv_myApprovel));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_tab).getVisibility());
        waitRows("李四的考勤申诉");
        // Waiting on tab 4's dot makes sure the dot state has arrived before the other tabs are
        // checked.
        TestUtil.idleMainUntil(() -> dot(4), 10_000);
        assertFalse(dot(0));
        assertTrue(dot(1) && dot(2) && dot(3));
        tapTab(2);
        waitRows("孙七的进场申请");
        assertFalse(dot(2));
        TestUtil.shot(main, "approve-approver");
    }

    /**
     * A refresh picks up a renamed record, and paging adds the rest of the 12 inserted records.
     */
    @Test
    public void w8_pullToRefreshAndLoadMore() throws Exception {
        open();
        JsonArray all = server.db.getAsJsonArray("approvals");
        // Adds 12 copies of SP1003 with new ids, dated 100 to 111 days back, and renames SP1001 so
        // the refresh can be seen.
        for (int i = 0; i < 12; i++) {
            JsonObject a = approval("SP1003").deepCopy();
            a.addProperty("combinationId", "SP2" + i);
            a.addProperty("applyTime", LocalDate.now().minusDays(100 + i) + " 09:00:00");
            all.add(a);
        }
        approval("SP1001").addProperty("title", "张三的补卡申诉");
        RecyclerView rv = list();
        pullDown(tab.findViewById(R.id.rl_list));
        TestUtil.idleMainUntil(() -> titles().contains("张三的补卡申诉"), 10_000);
        // The first page holds 10 items. Scrolling far down loads the next page, reaching 14 in
        // all: the 2 existing rows plus the 12 added.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100_000);
        TestUtil.idleMainUntil(() -> rv.getAdapter().getItemCount() == 14, 10_000);
    }

    /**
     * Applies a date range, then reopens the filter to check the range was kept, and filters by
     * type instead.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void w9_filterByDatesThenByType() throws Exception {
        open();
        tap(tab.findViewById(R.id.iv_filter));
        FilterActivity filter = TestUtil.next(main, FilterActivity.class);
        ViewGroup chips = filter.findViewById(R.id.hcv_type);
        // The five type chips come from the server, so the test waits for them before picking
        // dates.
        TestUtil.idleMainUntil(() -> chips.getChildCount() == 5, 10_000);
        LocalDate today = LocalDate.now();
        pick(filter, R.id.tv_beginDate, today.minusDays(30));
        pick(filter, R.id.tv_endDate, today);
        TestUtil.shot(filter, "approve-filter");
        tap(filter.findViewById(R.id.tv_apply));
        assertTrue(filter.isFinishing());
        waitRows("张三的考勤申诉");

        tap(tab.findViewById(R.id.iv_filter));
        FilterActivity again = TestUtil.next(main, FilterActivity.class);
        // The end date reappears as yyyy-MM-dd, the form LocalDate.toString produces.
        assertEquals(today.toString(), ((TextView) again.findViewById(R.id.tv_endDate)).getText().toString());
        ViewGroup chips2 = again.findViewById(R.id.hcv_type);
        TestUtil.idleMainUntil(() -> chips2.getChildCount() == 5, 10_000);
        // Reset clears the dates first, so afterwards only the chosen type filters the list.
        tap(again.findViewById(R.id.tv_reset));
        clickText(chips2, "入离职审批");
        tap(again.findViewById(R.id.tv_apply));
        waitRows("张三的入职申请");
    }

    /**
     * Checks the filter's date rules: begin before end, an end that pulls the begin back, and
     * reset.
     */
    @Test
    public void w9_dateRules() throws Exception {
        open();
        tap(tab.findViewById(R.id.iv_filter));
        FilterActivity filter = TestUtil.next(main, FilterActivity.class);
        TextView begin = filter.findViewById(R.id.tv_beginDate), end = filter.findViewById(R.id.tv_endDate);
        TestUtil.idleMainUntil(() -> ((ViewGroup) filter.findViewById(R.id.hcv_type)).getChildCount() == 5, 10_000);
        // With no begin date, tapping the end field shows a toast instead of a picker.
        tap(end);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        LocalDate today = LocalDate.now();
        pick(filter, R.id.tv_beginDate, today.minusDays(10));
        tap(filter.findViewById(R.id.tv_apply));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pick(filter, R.id.tv_endDate, today.minusDays(20));   // an earlier end moves the begin with it
        assertEquals(today.minusDays(20).toString(), begin.getText().toString());
        pick(filter, R.id.tv_beginDate, today.minusDays(5));  // a begin after the end is refused
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(today.minusDays(20).toString(), begin.getText().toString());
        tap(filter.findViewById(R.id.tv_reset));
        // Reset empties both fields. Applying with no dates closes the filter and brings back the
        // full list.
        assertEquals("", begin.getText().toString() + end.getText());
        tap(filter.findViewById(R.id.tv_apply));
        assertTrue(filter.isFinishing());
        waitRows("张三的考勤申诉", "张三的入职申请");
    }

    /**
     * Walks the three detail pages as the current approver, then agrees with a note and checks the
     * server record and the lists.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void w10_detailTabsAndAgreeWithANote() throws Exception {
        open();
        tap(tab.findViewById(R.id.tv_myApprovel));
        waitRows("李四的考勤申诉");
        ApproveDetailActivity detail = openDetail(0);
        String content = text(detail.findViewById(R.id.nsv));
        // The content text is the assert's message, so a failure shows what was on screen.
        assertTrue(content, content.contains("李四的考勤申诉") && content.contains("审批中") && content.contains("下班打卡时手机没电"));
        TestUtil.shot(detail, "approve-detail-content");
        tapPage(detail, 1);
        TestUtil.idleMainUntil(() -> text(detail.findViewById(R.id.nsv)).contains("项目经理审批"), 10_000);
        assertTrue(text(detail.findViewById(R.id.nsv)).contains("张三"));
        TestUtil.shot(detail, "approve-detail-flow");
        tapPage(detail, 2);
        TestUtil.idleMainUntil(() -> text(detail.findViewById(R.id.nsv)).contains("发起申请"), 10_000);
        TestUtil.shot(detail, "approve-detail-progress");

        // The decision button is visible because this user is the record's current approver.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_apply).getVisibility());
        tap(detail.findViewById(R.id.tv_apply));
        ApproveActivity approve = TestUtil.next(detail, ApproveActivity.class);
        find(approve.findViewById(R.id.cev_approveNote), EditText.class).setText("情况属实");
        TestUtil.shot(approve, "approve-decide");
        // Agreeing closes both the decision and detail screens, reloads the approver list to
        // empty, moves SP1002 to node 1 and stores the note as its last progress remark.
        tap(approve.findViewById(R.id.tv_agree));
        TestUtil.idleMainUntil(approve::isFinishing, 10_000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        TestUtil.idleMainUntil(() -> list().getAdapter().getItemCount() == 0, 10_000);
        JsonObject a = approval("SP1002");
        assertEquals(1, a.get("node").getAsInt());
        JsonArray progress = a.getAsJsonArray("progress");
        assertEquals("情况属实", progress.get(progress.size() - 1).getAsJsonObject().get("nodeRemark").getAsString());
        tapTab(1);
        waitRows("李四的考勤申诉", "孙七的进场申请");
    }

    /**
     * The decision button shows only for the current approver. A disagree sent against a stale
     * node fails and can be retried once the node is restored.
     */
    @Test
    public void w10_buttonOnlyForTheCurrentApproverAndDisagree() throws Exception {
        open();
        ApproveDetailActivity mine = openDetail(0);                    // my own appeal: not mine to decide
        assertEquals(View.GONE, mine.findViewById(R.id.tv_apply).getVisibility());
        tap(tab.findViewById(R.id.tv_myApprovel));
        waitRows("李四的考勤申诉");
        tapTab(2);
        waitRows("孙七的进场申请");
        ApproveDetailActivity done = openDetail(0);                    // already decided
        assertEquals(View.GONE, done.findViewById(R.id.tv_apply).getVisibility());

        tapTab(0);
        waitRows("李四的考勤申诉");
        ApproveDetailActivity detail = openDetail(0);
        tap(detail.findViewById(R.id.tv_apply));
        ApproveActivity approve = TestUtil.next(detail, ApproveActivity.class);
        find(approve.findViewById(R.id.cev_approveNote), EditText.class).setText("证据不足");
        approval("SP1002").addProperty("node", 1);                     // decided elsewhere meanwhile
        tap(approve.findViewById(R.id.tv_disagree));
        TestUtil.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        // The refused submit shows a toast starting with the failure text, and the screen stays
        // open for a retry.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交失败"));
        assertFalse(approve.isFinishing());
        approval("SP1002").addProperty("node", 0);
        tap(approve.findViewById(R.id.tv_disagree));
        TestUtil.idleMainUntil(approve::isFinishing, 10_000);
        // A successful disagree writes the exact status code that the assert checks into the
        // server record.
        assertEquals(1106515, approval("SP1002").get("approvalStatusCode").getAsInt());
        TestUtil.idleMainUntil(() -> list().getAdapter().getItemCount() == 0, 10_000); // the decision's reload landed
        tapTab(4);
        // Tab 4 lists three items. Tapping an inner row of the first one starts an Activity with
        // show_button set to true.
        TestUtil.idleMainUntil(() -> list().getAdapter().getItemCount() == 3, 10_000);
        tap(find(list().getChildAt(0), RecyclerView.class).getChildAt(0));   // an inner content row
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("show_button", false));
    }

    /** An approval that comes without workflow info: its flow-chart and progress tabs open empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void w10_detailWithoutWorkflowInfo() throws Exception {
        // The Activity is built directly, without open(), and is fed an entity with only a title
        // and an empty applyInfo. The flow and progress pages must then open without closing the
        // screen.
        ApproveDetailActivity detail = Robolectric.buildActivity(ApproveDetailActivity.class).setup().get();
        ApproveDetailEntity data = new ApproveDetailEntity();
        data.title = "王五的补卡申诉";
        data.applyInfo = new ArrayList<>();
        detail.requestDataResult(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(detail.findViewById(R.id.nsv)).contains("王五的补卡申诉"));
        tapPage(detail, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_node).getVisibility());
        tapPage(detail, 2);
        assertFalse(detail.isFinishing());
    }

    /** A file row that showed a picture, bound again to a document (as a scrolled list reuses it), no longer shows the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void w10_fileRowReusedForADocumentDropsThePicture() throws Exception {
        // Before open(), a PNG copy of SP1003's first attachment is appended to its third
        // applyInfo group, so the detail lists a PDF and then a picture.
        JsonArray files = approval("SP1003").getAsJsonArray("applyInfo").get(2).getAsJsonObject().getAsJsonArray("attachList");
        JsonObject photo = files.get(0).getAsJsonObject().deepCopy();
        photo.addProperty("fileName", "入职照片.png");
        photo.addProperty("fileExtension", "png");
        // The copy's path swaps the PDF file name for a picture file name, so the icon loads an
        // actual image.
        photo.addProperty("fileHttpPath", photo.get("fileHttpPath").getAsString().replace("entry1.pdf", "appeal1.png"));
        files.add(photo);
        open();
        ApproveDetailActivity detail = openDetail(1);                  // 张三的入职申请: 入职登记.pdf, 入职照片.png
        RecyclerView rows = find(detail.findViewById(R.id.dcv_content), RecyclerView.class);
        TestUtil.idleMainUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 10_000);
        RecyclerView.ViewHolder photoRow = rows.findViewHolderForAdapterPosition(1);
        ImageView icon = photoRow.itemView.findViewById(R.id.iv_file_icon);
        TestUtil.idleMainUntil(() -> icon.getDrawable() != null, 10_000); // the picture has come
        android.graphics.drawable.Drawable picture = icon.getDrawable();
        // Rebinding the picture's holder to position 0, the PDF, mimics recycling. assertNotSame
        // compares identity, so any drawable other than the loaded picture passes.
        rows.getAdapter().bindViewHolder(photoRow, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("入职登记.pdf", ((TextView) photoRow.itemView.findViewById(R.id.tv_file_name)).getText().toString());
        assertNotSame(picture, icon.getDrawable());
    }
}
