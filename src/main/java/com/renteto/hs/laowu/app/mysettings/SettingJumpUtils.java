/*
 * Opens the password-change screen from any Context through an explicit Intent.
 */
package com.renteto.hs.laowu.app.mysettings;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.mysettings.modifypwd.ModifyPwdActivity;

public class SettingJumpUtils {


    /**
     * 跳转修改密码
     */
    public static void jumpToModifyPwdActivity(Context context) {
        // Any exception thrown while starting the activity is caught and dropped, so a failed
        // launch leaves the caller where it was with no message.
        try {
            Intent intent = new Intent();
            intent.setClass(context, ModifyPwdActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
