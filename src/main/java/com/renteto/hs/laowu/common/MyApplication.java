/*
 * Runs at process start. After the base application's setup, it initialises AppConfig and
 * registers the device for push. When registration succeeds, the returned device token is stored
 * in umToken.
 */
package com.renteto.hs.laowu.common;

import android.util.Log;

import com.cg.baseproject.BaseApplication;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.model.AppConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 应用入口：初始化配置（接口地址、文件目录）并注册推送.
 */
public class MyApplication extends BaseApplication {

    private static final String TAG = "MyApplication";

    /**
     * 推送注册成功后拿到的设备号，各主页面把它上传到 ymDeviceToken 接口
     */
    public String umToken;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(AppConfig.APP_NAME);
        initPush();
    }

    private void initPush() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Set asynchronously: readers see null until this callback fires, and it stays
                // null if registration fails.
                umToken = deviceToken;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failure is only logged; nothing here retries the registration.
                Log.e(TAG, "push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * 关闭所有页面（不结束进程，调用方随后会打开登录页）
     */
    public void exitApp() {
        ActivityStackManager.getActivityStackManager().popAllActivity();
    }
}
