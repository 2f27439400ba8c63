/*
 * Opens the in-and-out detail screen for one record by putting its id in the "inandout_data"
 * extra, which IAODetailActity reads back. Any exception raised while starting is caught and
 * dropped.
 */
package com.renteto.hs.laowu.app.myinandout;

import android.content.Context;
import android.content.Intent;

import com.renteto.hs.laowu.app.myinandout.detail.IAODetailActity;

public class IAOJumpUtils {

    public static void jumpIAODetailActity(Context context,String iaoId){
        try {
            Intent intent = new Intent();
            intent.setClass(context, IAODetailActity.class);
            intent.putExtra("inandout_data",iaoId);
            context.startActivity(intent);
        }catch (Exception e){
        }
    }
}
