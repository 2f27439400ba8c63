/*
 * Robolectric tests for the payslip screen and the attendance appeal form, both reached from the
 * home tab after login, with results checked on screen and in the stub server's database. WAIT,
 * the home-view lookup and the view helpers come from HomeTest, as does HomeTest.salary, which
 * edits a month's payslip record before the screen asks for it. open() moves between months
 * through the year picker and the month strip as a person would. types() keeps tapping the type
 * field until its list dialog appears.
 */
package com.renteto.hs.laowu;

import static com.renteto.hs.laowu.HomeTest.WAIT;
import static com.renteto.hs.laowu.HomeTest.all;
import static com.renteto.hs.laowu.HomeTest.find;
import static com.renteto.hs.laowu.HomeTest.home;
import static com.renteto.hs.laowu.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.attendanceappeal.AttendanceAppealActivity;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.salarydetail.SalaryDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

/** Payslip screen (W5) and attendance appeal (W6), opened from the worker's home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayslipAppealTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Unlike MyScreensTest, this class keeps no server field; tests call TestUtil.server()
        // again whenever they need its db.
        TestUtil.server();
    }

    @Before
    public void reseed() throws Exception {
        TestUtil.server();
    }

    @Test
    public void payslipMonthStripYearPickerAndMonthWithoutSalary() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, HomeTest.ZHANGSAN, "123456");
        home(main).findViewById(R.id.tv_detail).performClick();
        Activity slip = TestUtil.next(main, SalaryDetailActivity.class);
        // The screen's first month must show a total of ￥3000.0 before anything else is read.
        TestUtil.idleMainUntil(() -> "￥3000.0".equals(text(slip, R.id.tv_totalSalary)), WAIT);
        assertEquals("张三", text(slip, R.id.tv_name));
        assertEquals("日薪标准：￥300", text(slip, R.id.tv_dailySalary));
        TestUtil.shot(slip, "payslip");

        open(slip, YearMonth.now().minusMonths(3)); // no payslip that month
        TestUtil.idleMainUntil(() -> slip.findViewById(R.id.rl_noData).getVisibility() == View.VISIBLE, WAIT);
        assertEquals(View.GONE, slip.findViewById(R.id.ll_content).getVisibility());
        // The toast and the no-data panel both come from a month that has no payslip.
        assertEquals("当月没有产生工资条", ShadowToast.getTextOfLatestToast());

        open(slip, YearMonth.now().minusMonths(12)); // a payslip with nothing paid: the tag instead of the pie
        TestUtil.idleMainUntil(() -> slip.findViewById(R.id.tv_tag).getVisibility() == View.VISIBLE, WAIT);
        assertEquals("￥0", text(slip, R.id.tv_totalSalary));
        assertEquals(View.GONE, slip.findViewById(R.id.pv_salary).getVisibility());
        assertEquals("导入", text(slip, R.id.tv_source));
        assertEquals("停工待发", text(slip, R.id.tv_note));

        YearMonth last = YearMonth.now().minusMonths(1);
        // The last month's record is edited on the server before it is opened, so the screen must
        // show the fractional attendance as 14.5.
        HomeTest.salary(last).addProperty("attendanceDay", 14.5); // a half day worked
        open(slip, last);
        TestUtil.idleMainUntil(() -> "￥7300.0".equals(text(slip, R.id.tv_totalSalary)), WAIT);
        assertEquals(View.VISIBLE, slip.findViewById(R.id.pv_salary).getVisibility());
        assertEquals(View.GONE, slip.findViewById(R.id.tv_tag).getVisibility());
        assertEquals("14.5", text(slip, R.id.tv_Attendance));
    }

    @Test
    public void appealWithServerTypesBecomesAnApproval() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, HomeTest.ZHANGSAN, "123456");
        View home = home(main);
        // The appeal date defaults to today.
        LocalDate day = LocalDate.now();
        home.findViewById(R.id.tv_apply).performClick();
        Activity appeal = TestUtil.next(main, AttendanceAppealActivity.class);
        assertEquals(day.toString(), text(appeal, R.id.tv_date));

        AlertDialog types = types(appeal);
        // The three types come from the server; index 1 is the one picked.
        assertEquals(3, types.getListView().getAdapter().getCount());
        assertEquals("设备故障", types.getListView().getAdapter().getItem(1).toString());
        shadowOf(types).clickOnItem(1);
        assertEquals("设备故障", text(appeal, R.id.tv_type));
        ((EditText) appeal.findViewById(R.id.et_reason)).setText("闸机坏了，出场没有记录");
        TestUtil.shot(appeal, "appeal");
        appeal.findViewById(R.id.tv_submit).performClick();
        TestUtil.idleMainUntil(appeal::isFinishing, WAIT);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonArray approvals = TestUtil.server().db.getAsJsonArray("approvals");
        // The newest approval is taken as the last element of the array.
        JsonObject a = approvals.get(approvals.size() - 1).getAsJsonObject();
        assertEquals("attendanceAppeal", a.get("approvalType").getAsString());
        assertEquals(1, a.get("applicantId").getAsInt());
        assertEquals(day.toString(), a.get("recordDate").getAsString());
        // applyInfo entries 1 and 2 carry the chosen type and the reason, in that order.
        assertEquals("设备故障", a.getAsJsonArray("applyInfo").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("闸机坏了，出场没有记录", a.getAsJsonArray("applyInfo").get(2).getAsJsonObject().get("value").getAsString());
    }

    /** Submit is refused without a type or a reason; nothing reaches the server. */
    @Test
    public void appealNeedsTypeAndReason() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, HomeTest.ZHANGSAN, "123456");
        home(main).findViewById(R.id.tv_apply).performClick();
        Activity appeal = TestUtil.next(main, AttendanceAppealActivity.class);
        // The count is taken before any submit, so the final assert shows that neither refused
        // submit stored an approval.
        int before = TestUtil.server().db.getAsJsonArray("approvals").size();
        ((EditText) appeal.findViewById(R.id.et_reason)).setText("漏打卡");
        // With a reason but no type, submit only shows a toast.
        appeal.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择申诉类型", ShadowToast.getTextOfLatestToast());

        ((EditText) appeal.findViewById(R.id.et_reason)).setText(" ");
        // Once a type is picked, a reason of one space is refused just like an empty one.
        shadowOf(types(appeal)).clickOnItem(0);
        appeal.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());
        assertTrue(!appeal.isFinishing());
        assertEquals(before, TestUtil.server().db.getAsJsonArray("approvals").size());
    }

    /** Taps the type field (again while the types are still loading) until the list of types opens. */
    private static AlertDialog types(Activity appeal) {
        // The field is tapped again on each pass of the wait, since a tap before the types arrive
        // opens nothing; the first list dialog that appears is returned.
        TestUtil.idleMainUntil(() -> {
            appeal.findViewById(R.id.tv_type).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }, WAIT);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens a month of the payslip as a person does: the year picker when the year differs, then the month strip. */
    private static void open(Activity slip, YearMonth month) {
        // The picker is used only when the shown year differs, so months in the current year go
        // straight to the strip. For a month twelve back, the year always differs.
        if (!text(slip, R.id.tv_year).equals(String.valueOf(month.getYear()))) {
            slip.findViewById(R.id.tv_year).performClick();
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((NumberPicker) all(picker, NumberPicker.class).get(0)).setValue(month.getYear());
            find(picker, "确定").performClick();
            assertEquals(String.valueOf(month.getYear()), text(slip, R.id.tv_year));
        }
        RecyclerView strip = slip.findViewById(R.id.rv_mounth);
        // The strip is indexed from zero: January is position 0 and December is 11.
        int position = month.getMonthValue() - 1;
        // Scrolling first ensures a view holder exists for that month before it is clicked.
        strip.scrollToPosition(position);
        TestUtil.idleMainUntil(() -> strip.findViewHolderForAdapterPosition(position) != null, WAIT);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
