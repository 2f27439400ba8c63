/*
 * Downloads an update APK through a background service and installs it afterwards. The path lives
 * in a static field that only downloadAPK sets, so installApk relies on an earlier downloadAPK
 * call in the same process.
 */
package com.renteto.hs.laowu.common.controler;

import android.content.Context;
import android.os.Environment;

import com.renteto.hs.laowu.common.model.Version;
import com.renteto.hs.laowu.updata.AppUpdateUtils;
import com.renteto.hs.laowu.updata.MyIntentService;
import com.renteto.hs.laowu.updata.UpdateManager;

import java.io.File;

public class VersionMgr {
    private static String apkPath;

    public static void installApk(Context mContext) {
        AppUpdateUtils.installApp(mContext, new File(apkPath));
    }

    public static void downloadAPK(Context mContext, Version mVerion) {
        if (mVerion == null) {
            return;
        }
        // A null version returns before this flag is raised or the service is started.
        UpdateManager.isLoading = true;

        // 设置存放更新文件的位置
        String path = Environment.getExternalStorageDirectory() + "/Pictures/";
        apkPath = path + "laowu.apk";
        MyIntentService.startUpdateService(mContext, mVerion.versionDownLoadUrl, apkPath);
    }

}
