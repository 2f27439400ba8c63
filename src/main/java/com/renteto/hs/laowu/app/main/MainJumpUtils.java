/*
 * Static helpers that each open one screen of the app: every method builds an explicit Intent for
 * a fixed activity class, adds any extras under fixed string keys, and calls startActivity on the
 * given Context. Any exception thrown while building or starting the Intent is caught and dropped,
 * so callers get no sign that a screen failed to open. The helpers share no state and can be
 * called in any order. The extra keys are the contract with each target activity, which must read
 * them back under the same names.
 */
package com.renteto.hs.laowu.app.main;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.attendanceappeal.AttendanceAppealActivity;
import com.renteto.hs.laowu.app.main.approvefragment.filter.FilterActivity;
import com.renteto.hs.laowu.app.main.approvefragment.filter.FilterData;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.main.MainActivity;
import com.renteto.hs.laowu.app.mycontract.MyContractActivity;
import com.renteto.hs.laowu.app.myeducation.MyEducationActivity;
import com.renteto.hs.laowu.app.mygroup.MyGroupActivity;
import com.renteto.hs.laowu.app.myinandout.list.InAndOutActivity;
import com.renteto.hs.laowu.app.myproject.MyProjectActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.laowu.app.personinfo.PersonInfoActivity;
import com.renteto.hs.laowu.app.salarydetail.SalaryDetailActivity;
import com.renteto.hs.laowu.app.verify.idcard.IDCardVerifyActivity;
import com.renteto.hs.laowu.app.welcome.WelcomeActivity;

public class MainJumpUtils {
    /**
     * Opens the main screen; SplashActivity calls this after its delay when the logged-in user's
     * role is WORKER.
     */
    public static void jumpToMainActivity(Context context) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 跳转登录页
     */
    public static void jumpToLoginActivity(Context context) {
        // Opens the login screen; SplashActivity calls this when no user is logged in.
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 跳转登录
     */
    public static void jumpTLoginActivity(Context context) {
        // Builds the same explicit Intent as jumpToLoginActivity, only through setClass instead of
        // the constructor, so both open the login screen.
        try {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转我的项目
     */
    public static void jumpToMyProjectActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyProjectActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    public static void jumpToPersonInfoActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, PersonInfoActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * is_scan is stored as a boolean extra and group_serial_number as a String extra; a null
     * serial number is stored as a null extra rather than left out.
     */
    public static void jumpToMyGroupActivity(Context context, boolean is_scan, String group_serial_number) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyGroupActivity.class);
            intent.putExtra("is_scan", is_scan);
            intent.putExtra("group_serial_number", group_serial_number);

            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToMyContractActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyContractActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToMyEducationActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyEducationActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToInAndOutActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, InAndOutActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToSettingsActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SettingsActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * 跳转实名认证
     *
     * @param context
     */
    public static void jumpToIDCardVerifyActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, IDCardVerifyActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The month string is stored under the key attendance_appeal, not under a month key, so the
     * appeal screen must read it under that name.
     */
    public static void jumpToAttendanceAppealActivity(Context context, String mounth) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, AttendanceAppealActivity.class);
            intent.putExtra("attendance_appeal", mounth);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Year and month go in as two separate String extras, keyed salary_year and salary_mounth,
     * exactly as spelled here.
     */
    public static void jumpToSalaryDetailActivity(Context context, String salary_year, String salary_mounth) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SalaryDetailActivity.class);
            intent.putExtra("salary_year", salary_year);
            intent.putExtra("salary_mounth", salary_mounth);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * SplashActivity calls this only on the first launch, before it records that the welcome
     * screen has been shown.
     */
    public static void jumpToWelcomeActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, WelcomeActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 筛选页
     *
     * @param context
     */
    public static void jumpToFilterActivity(Context context, FilterData filterData) {
        // FilterData travels in the Intent under filter_data, so it must be Serializable or
        // Parcelable for this putExtra call to compile; the filter screen must read it back under
        // the same key.
        try {
            Intent intent = new Intent();
            intent.setClass(context, FilterActivity.class);
            intent.putExtra("filter_data", filterData);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
