/*
 * Broadcast receiver that cancels notification 104 when the Intent's type extra is 104; any other
 * type is ignored.
 */
package com.renteto.hs.laowu.common.serice;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击通知后取消对应的通知
 */
public class NotifyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches no type, so nothing is cancelled.
        int type = intent.getIntExtra("type", -1);
        // 104 是该通知的类型，同时也是通知id
        if (type == 104) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(104);
        }
    }
}
