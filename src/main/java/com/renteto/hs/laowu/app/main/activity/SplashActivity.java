/*
 * Shows a full-screen splash and then routes. On the first launch it opens the welcome screen at
 * once and records that; on later launches it waits two seconds and opens the main screen for the
 * user's role, or the login screen. The only state it keeps is the isFirst flag in the laowu
 * preferences file.
 */
package com.renteto.hs.laowu.app.main.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.cg.baseproject.BaseApplication;
import com.cg.baseproject.manager.UserMgr;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.lzy.app.main.LzyMainJumpUtils;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;

/**
 * 启动页
 */

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        SharedPreferences pref = BaseApplication.getContext().getSharedPreferences("laowu", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // isFirst defaults to true when the file or key is absent, so a fresh install goes to the
        // welcome screen.
        if (pref.getBoolean("isFirst", true)) {
            MainJumpUtils.jumpToWelcomeActivity(SplashActivity.this);
            editor.putBoolean("isFirst", false);
            // commit writes synchronously before finish; the flag is set even if opening the
            // welcome screen failed silently.
            editor.commit();
            finish();
        } else {
            // The Handler is created on the main thread in onCreate, so the delayed check runs on
            // that thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left (Back) or gone during the delay: open nothing.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (UserMgr.getInstance().isLogin()) {
                        // Role WORKER opens this module's main screen, and roles PM and LZY open the other
                        // modules'. Any other role opens nothing, but the splash still finishes.
                        if (UserMgr.getInstance().getUserRole() == UserMgr.WORKER) {
                            MainJumpUtils.jumpToMainActivity(SplashActivity.this);
                        } else if (UserMgr.getInstance().getUserRole() == UserMgr.PM) {
                            PMMainJumpUtils.jumpToMainActivity(SplashActivity.this);
                        } else if (UserMgr.getInstance().getUserRole() == UserMgr.LZY) {
                            LzyMainJumpUtils.jumpToMainActivity(SplashActivity.this);
                        }
                    } else {
                        MainJumpUtils.jumpToLoginActivity(SplashActivity.this);
                    }
                    // Finishing removes the splash so Back does not return to it.
                    finish();
                }
            }, 2000);
        }

    }
}
