/*
 * Opens BankCardActivity, passing the verification data and the ID card data as intent extras
 * under "verify_data" and "idcard_data"; the receiving screen must read these same keys.
 */
package com.renteto.hs.laowu.app.verify;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.verify.bankcard.BankCardActivity;
import com.renteto.hs.laowu.app.verify.idcard.IDCardParam;

public class VerifyJumpUtils {
    /**
     * 跳转到银行卡页面
     * @param context
     * @param verifyParam
     * @param param
     */
    public static void jumpToBankCardActivity(Context context , VerifyParam verifyParam , IDCardParam param) {
        // Any exception while building or starting the intent is caught and ignored, so the call
        // returns normally either way.
        try {
            Intent intent = new Intent();
            intent.setClass(context , BankCardActivity.class);
            intent.putExtra("verify_data" , verifyParam);
            intent.putExtra("idcard_data" , param);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
