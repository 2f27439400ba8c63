/*
 * Drives the worker app under Robolectric against a stub API server to check three flows. The
 * update prompt shown after sign-in leads through a download service to an installer intent. The
 * settings screen reports when no newer version exists. The push token held by the application
 * object ends up on the server's employee record. Each test first signs in through the login
 * screen, and waits go through TestUtil.idleMainUntil with a condition and a time limit in
 * milliseconds.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.laowu.common.MyApplication;
import com.renteto.hs.laowu.updata.MyIntentService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {

    /**
     * Sign-in account for every test, and the empCertNo value deviceToken matches when it scans
     * the server's employees.
     */
    private static final String WORKER = "510104199001011234";

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        TestUtil.server();
        // Granted before any screen starts, so permission checks in the login, update and download
        // paths pass without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.READ_CALENDAR);
    }

    @Test
    public void mainScreenOffersTheNewerVersionDownloadsItAndOpensTheInstaller() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, WORKER, "123456");
        // The version check answers asynchronously after sign-in, so the test waits for the dialog
        // rather than reading it at once.
        TestUtil.idleMainUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30_000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handler's posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始下载~", ShadowToast.getTextOfLatestToast());

        // Robolectric only records started services, so the test takes the recorded intent and
        // runs MyIntentService itself with handleIntent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(MyIntentService.class, service).handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(main).getNextStartedActivity();
        // The next started activity can be a permission request, so intents are drained until the
        // VIEW one; the loop ends on null when none is left.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(main).getNextStartedActivity(); // permission requests before it
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file at this path shows the download actually wrote bytes before the
        // installer was asked to open it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/laowu.apk").length() > 0);
    }

    @Test
    public void settingsSaysTheAppIsCurrentWhenNoNewerVersionExists() throws Exception {
        // Changes the version the stub server offers so the check finds nothing newer than the
        // installed app.
        TestUtil.server().db.getAsJsonObject("version").addProperty("versionName", "1.0");
        TestUtil.login(LoginActivity.class, WORKER, "123456");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_update).performClick();
        TestUtil.idleMainUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 30_000);
    }

    @Test
    public void theDeviceTokenFromThePushSdkReachesTheServer() throws Exception {
        Activity main = TestUtil.login(LoginActivity.class, WORKER, "123456");
        String token = ((MyApplication) main.getApplication()).umToken;
        assertNotNull(token);
        // The token is read before waiting because the upload to the server happens later and
        // asynchronously.
        TestUtil.idleMainUntil(() -> token.equals(deviceToken()), 30_000);
    }

    /**
     * Returns the stored deviceToken of WORKER's record, or null while that record has no device
     * object yet, so it can be polled. Checked exceptions from TestUtil.server are rethrown as
     * AssertionError so the method can sit inside a wait condition.
     */
    private static String deviceToken() {
        try {
            for (JsonElement e : TestUtil.server().db.getAsJsonArray("employees")) {
                JsonObject user = e.getAsJsonObject();
                if (WORKER.equals(user.get("empCertNo").getAsString()) && user.has("device")) {
                    return user.getAsJsonObject("device").get("deviceToken").getAsString();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
