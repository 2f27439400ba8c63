// Stand-in for QMUI's com.qmuiteam.qmui.util.QMUIPackageHelper (the served QMUI 2.0.1 is built on
// AndroidX): the installed app's version name from the PackageManager.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class QMUIPackageHelper {
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the running app is always installed
            throw new IllegalStateException(e);
        }
    }
}
