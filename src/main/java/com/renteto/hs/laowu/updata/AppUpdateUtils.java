/*
 * Opens the system installer on a downloaded APK. It uses a FileProvider content Uri on API 24 and
 * later, and a plain file Uri below that.
 */
package com.renteto.hs.laowu.updata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的安装包
 */
public class AppUpdateUtils {

    /**
     * Has to equal the authority of a FileProvider the app declares; otherwise getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.renteto.hs.laowu.fileprovider";

    /**
     * 打开系统安装界面；7.0 及以上通过 FileProvider 提供 content Uri
     */
    public static void installApp(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets callers pass a non-Activity Context, such as a Service or the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apkFile);
            // Without this grant the installer cannot read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
