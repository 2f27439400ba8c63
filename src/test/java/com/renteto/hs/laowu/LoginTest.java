package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Test
    public void workerSignsInAndTheHeadersShowTheUser() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        assertEquals(MainActivity.class, main.getClass());
        TestUtil.idleMainUntil(() -> "张三".equals(UserMgr.getInstance().getUserInfo().empName), 10_000);
        TestUtil.shot(main, "worker-main");
    }
}
