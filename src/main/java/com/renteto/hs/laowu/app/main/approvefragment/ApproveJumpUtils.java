/*
 * Starts the two approval screens with an explicit Intent, each carrying the combinationId string
 * under the extra key "fragment_appeal_detail". The detail screen also gets a flag that can hide
 * its apply button.
 */
package com.renteto.hs.laowu.app.main.approvefragment;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.main.approvefragment.approve.ApproveActivity;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailActivity;

public class ApproveJumpUtils {

    /**
     *  跳转详情页
     */
    public static void jumpToApproveDetailActivity(Context context, String info,boolean isShow){
        try {
            Intent intent = new Intent();
            intent.setClass(context, ApproveDetailActivity.class);
            // Both screens read this same key in getData, so a rename here needs the same change
            // there.
            intent.putExtra("fragment_appeal_detail", info);
            intent.putExtra("show_button", isShow);
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * 跳转审批页
     */
    public static void jumpToApproveActivity(Context context, String info){
        try {
            Intent intent = new Intent();
            intent.setClass(context, ApproveActivity.class);
            intent.putExtra("fragment_appeal_detail", info);
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }
}
