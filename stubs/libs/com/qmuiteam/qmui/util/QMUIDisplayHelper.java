// Stand-in for QMUI's com.qmuiteam.qmui.util.QMUIDisplayHelper (the served QMUI 2.0.1 is built on
// AndroidX): whether the device has an active network, from the ConnectivityManager.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class QMUIDisplayHelper {
    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
