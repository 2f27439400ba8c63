/*
 * Static navigation helpers. Each one builds an explicit Intent for one target screen and starts
 * it from the given context. Any exception from building or starting the Intent is caught and
 * ignored, so the caller gets no sign that navigation failed. No task flags are added, so the
 * context is expected to be an Activity. Other contexts can make startActivity throw, and that
 * exception is swallowed by the same catch.
 */
package com.renteto.hs.lzy.app.main;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.lzy.app.attendancelist.AttendanceListActivity;
import com.renteto.hs.lzy.app.changeproject.LZYProjectActivity;
import com.renteto.hs.lzy.app.educationlist.EducationListActivity;
import com.renteto.hs.lzy.app.login.LZYLoginActivity;
import com.renteto.hs.lzy.app.personinfo.LzyPersonInfoActivity;
import com.renteto.hs.lzy.app.salarylist.SalaryListActivity;

public class LzyMainJumpUtils {
    /**
     * 进入主页
     */
    public static void jumpToMainActivity(Context context) {
        try {
            // The Intent carries no extras and no flags, so the target screen starts with default
            // state on top of the caller's task.
            context.startActivity(new Intent(context, LzyMainActivity.class));
        } catch (Exception e) {

        }
    }

    /**
     * 进入登录页
     */
    public static void jumpToLZYLoginActivity(Context context) {
        try {
            context.startActivity(new Intent(context, LZYLoginActivity.class));
        } catch (Exception e) {

        }
    }

    /**
     * 进入选择项目
     */
    public static void jumpToLZYProjectActivity(Context context) {
        try {
            // Same pattern as the helpers above: setClass on an empty Intent is equivalent to the
            // two-argument Intent constructor.
            Intent intent = new Intent();
            intent.setClass(context, LZYProjectActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入个人信息页
     */
    public static void jumpToPersonInfoActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, LzyPersonInfoActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入设置页
     */
    public static void jumpToSettingsActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SettingsActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入出勤
     */
    public static void jumpToAttendanceListActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, AttendanceListActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入工资
     */
    public static void jumpToSalaryListActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SalaryListActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入教育列表
     */
    public static void jumpToEducationListActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, EducationListActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
