/*
 * Static helpers that open other screens from any Context: the PM main screen, both login screens,
 * project list, personal info, settings, ID-card verification and photo sign-in. Each helper
 * builds an explicit Intent and calls startActivity inside a try block whose catch is empty. Any
 * exception, such as an activity missing from the manifest or a context that cannot start
 * activities, is therefore swallowed, and the caller gets no signal that navigation failed. Only
 * the photo sign-in helper passes data.
 */
package com.renteto.hs.pm.app.main;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.pm.app.changeproject.PMProjectActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.signfragment.PMSignInfoEntity;
import com.renteto.hs.pm.app.main.signfragment.takephoto.PMSignPhotoActivity;
import com.renteto.hs.pm.app.personinfo.PMPersonInfoActivity;
import com.renteto.hs.pm.app.verify.PMIDCardVerifyActivity;

/**
 * 功  能: 页面跳转工具类
 */
public class PMMainJumpUtils {

    public static void jumpToMainActivity(Context context) {
        try {
            Intent intent = new Intent(context, PMMainActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the general LoginActivity, not the project-manager login; use jumpToPMLoginActivity
     * for that.
     */
    public static void jumpToLoginActivity(Context context) {
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToPMLoginActivity(Context context) {
        try {
            Intent intent = new Intent(context, PMLoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    //跳转到项目列表页
    public static void jumpToPMProjectActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, PMProjectActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpToPersonInfoActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, PMPersonInfoActivity.class);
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

    public static void jumpToIDCardVerifyActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, PMIDCardVerifyActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    //拍照签到
    public static void jumpToPMSignPhotoActivity(Context context, PMSignInfoEntity.InfoBean bean) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, PMSignPhotoActivity.class);
            // The receiving activity must read the bean under the key "pm_signinfo"; a null bean
            // is sent as a null extra and is not rejected here.
            intent.putExtra("pm_signinfo", bean);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
