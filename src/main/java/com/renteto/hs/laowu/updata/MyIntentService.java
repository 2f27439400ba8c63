/*
 * Downloads an APK on IntentService's single worker thread. startUpdateService puts the URL and
 * target path in an Intent, and onHandleIntent streams the response body to that file. It then
 * posts the success flag on the default EventBus. Intents that arrive during a download wait their
 * turn. Any exception, such as a network error or a null path, turns into false instead of
 * propagating.
 */
package com.renteto.hs.laowu.updata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.network.RequestBusiness;

import org.greenrobot.eventbus.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 后台下载安装包，完成后发送 EventMessage<Boolean>(EventBusTag.DOWNLOAD_APK_FINISH, 是否成功)
 */
public class MyIntentService extends IntentService {

    private static final String TAG = "MyIntentService";
    private static final String EXTRA_URL = "download_url";
    private static final String EXTRA_SAVE_PATH = "save_path";

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * @param url      安装包地址（完整地址或相对接口地址）
     * @param savePath 保存路径
     */
    public static void startUpdateService(Context context, String url, String savePath) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SAVE_PATH, savePath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null Intent returns before the post, so no finish event is sent for it.
        if (intent == null) {
            return;
        }
        boolean success = download(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_SAVE_PATH));
        // EventBus delivers on the posting thread by default, which is this worker thread, so
        // subscribers that touch views need a main-thread delivery mode.
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.DOWNLOAD_APK_FINISH, success));
    }

    private boolean download(String url, String savePath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            ResponseBody body = RequestBusiness.getInstance().getAPI().updataAPK(url).blockingSingle(); // not blockingFirst: it cancels the streamed call before the body is read
            File file = new File(savePath);
            // The result of mkdirs is not checked. If the folder still does not exist,
            // FileOutputStream throws and the method returns false.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            is = body.byteStream();
            fos = new FileOutputStream(file);
            // Copies in 8 KiB chunks. Only len bytes are written each time because the last read
            // may fill just part of buf; -1 marks the end of the body.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // The flush sits inside the try, so a write error still returns false. Both streams
            // are closed in finally.
            fos.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url, e);
            return false;
        } finally {
            close(is);
            close(fos);
        }
    }

    /**
     * Close errors are swallowed, so a failure closing the input never prevents closing the
     * output.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
