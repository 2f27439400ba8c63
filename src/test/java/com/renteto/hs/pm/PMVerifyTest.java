/*
 * Drives the manager app's screens under Robolectric, then checks what reached the stub
 * ApiServer's in-memory db. The first test logs in manager 12, follows the verification prompt,
 * photographs the card's front and back through OCR_CAMERA and a hand-held and a face picture
 * through APP_CAMERA, then submits and checks the stored auth fields, the photo URLs and authFlag.
 * The second test opens the photo clock-in with a hand-built InfoBean and submits twice: first
 * with a picture file deleted before sending, which must add no punch, then with a new picture and
 * a note. Each picture step goes tap, then photo, then edit where the app camera is used.
 */
package com.renteto.hs.pm;

import static com.renteto.hs.laowu.VerifyTest.APP_CAMERA;
import static com.renteto.hs.laowu.VerifyTest.OCR_CAMERA;
import static com.renteto.hs.laowu.VerifyTest.card;
import static com.renteto.hs.laowu.VerifyTest.edit;
import static com.renteto.hs.laowu.VerifyTest.open;
import static com.renteto.hs.laowu.VerifyTest.person;
import static com.renteto.hs.laowu.VerifyTest.photo;
import static com.renteto.hs.laowu.VerifyTest.picture;
import static com.renteto.hs.laowu.VerifyTest.status;
import static com.renteto.hs.laowu.VerifyTest.tap;
import static com.renteto.hs.laowu.VerifyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.cg.baseproject.manager.UserMgr;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.SignTest;
import com.renteto.hs.laowu.TestUtil;
import com.renteto.hs.laowu.VerifyTest;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;
import com.renteto.hs.pm.app.main.signfragment.PMSignInfoEntity;
import com.renteto.hs.pm.app.main.signfragment.takephoto.PMSignPhotoActivity;
import com.renteto.hs.pm.app.verify.PMIDCardVerifyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ApiServer;

/** Issue 9, project manager side: real-name verification (P9) and the photo clock-in (P6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMVerifyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        TestUtil.server();
        VerifyTest.host();
    }

    @Test
    public void unverifiedManagerVerifiesByIdCard() throws Exception {
        // The asserts at the end of this test read auth and authFlag from this object after the
        // submit.
        JsonObject me = person(TestUtil.server(), "managers", 12);
        Activity main = TestUtil.login(PMLoginActivity.class, "13800000012", "123456");
        VerifyTest.prompt().findViewById(R.id.tv_goVerify).performClick();
        PMIDCardVerifyActivity id = open(main, PMIDCardVerifyActivity.class);
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000); // getAuth and getHighAuth answered
        tap(id, R.id.rl_front);
        photo(id, OCR_CAMERA, card("id-front-chen"));
        // The front is read once the number field holds the card's number, so the name is only
        // checked after this wait.
        TestUtil.idleMainUntil(() -> text(id, R.id.tv_number).equals("510104198206062222"), 60_000);
        assertEquals("陈经理", text(id, R.id.et_name));
        tap(id, R.id.rl_back);
        photo(id, OCR_CAMERA, card("id-back"));
        // The back side counts as taken in once iv_addBack is hidden; like the front, it may wait
        // up to 60 s.
        TestUtil.idleMainUntil(() -> id.findViewById(R.id.iv_addBack).getVisibility() == View.GONE, 60_000);
        tap(id, R.id.rl_hand);
        photo(id, APP_CAMERA, picture(Color.GRAY));
        edit(id);
        // The hand-held and face pictures come from the app camera and go through the edit step,
        // unlike the two card sides.
        tap(id, R.id.rl_face);
        photo(id, APP_CAMERA, picture(Color.LTGRAY));
        edit(id);
        // Waits until the face picture is shown, so that the screenshot taken next includes it.
        TestUtil.idleMainUntil(() -> ((android.widget.ImageView) id.findViewById(R.id.iv_face)).getDrawable() != null, 10_000);
        TestUtil.shot(id, "verify-pm-idcard");
        tap(id, R.id.tv_next); // 保存: police check, upload, submit
        // The success toast marks the end of the submit; the wait allows 30 s for the steps named
        // above.
        TestUtil.idleMainUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);

        // A successful submit closes the verification screen.
        assertTrue(id.isFinishing());
        JsonObject auth = me.getAsJsonObject("auth");
        assertEquals("回", auth.get("certNation").getAsString()); // as read from the card
        assertEquals("1982-06-06", auth.get("certBirthday").getAsString());
        // Each of the four stored photo URLs must answer with status 200, so every upload reached
        // the server; the key is the assert message, naming the one that failed.
        for (String k : new String[]{"certIconPhotoUrl", "certEmblemPhotoUrl", "certHoldPhotoUrl", "eecFacePhotoUrl"})
            assertEquals(k, 200, status(auth.get(k).getAsString()));
        // authFlag must read "true" both in the server's record and in UserMgr's user info.
        assertEquals("true", me.get("authFlag").getAsString());
        assertEquals("true", UserMgr.getInstance().getUserInfo().authFlag);
    }

    /** The photo clock-in sends the uploaded picture; a photo that can no longer be uploaded is not sent at all. */
    @Test
    public void managerClocksInWithPhotoAndNote() throws Exception {
        ApiServer server = TestUtil.server();
        // The first project's rule range is set to -1, the same value put in info.range below.
        server.db.getAsJsonArray("projects").get(0).getAsJsonObject().getAsJsonObject("rule").addProperty("range", -1);
        Activity main = TestUtil.login(PMLoginActivity.class, "13800000011", "123456");
        // The InfoBean is built by hand; its latitude and longitude are the same point given to
        // SignTest.at below.
        PMSignInfoEntity.InfoBean info = new PMSignInfoEntity.InfoBean();
        info.latitude = 30.5728;
        info.longitude = 104.0668;
        info.range = -1;
        info.canRule = 1;
        info.canPhoto = 1;
        PMMainJumpUtils.jumpToPMSignPhotoActivity(main, info);
        // The location permission is granted before the screen is opened.
        SignTest.grantLocation();
        PMSignPhotoActivity sign = open(main, PMSignPhotoActivity.class);
        SignTest.at(30.5728, 104.0668);
        // Waits until the map holds location data, so that a fix has reached the screen before the
        // picture is taken.
        TestUtil.idleMainUntil(() -> ((MapView) sign.findViewById(R.id.mapView)).getMap().getLocationData() != null, 10_000);
        tap(sign, R.id.ivPic);
        photo(sign, APP_CAMERA, picture(Color.DKGRAY));
        new File(edit(sign).getStringExtra("key_image_path")).delete(); // gone before it was sent
        tap(sign, R.id.tvSign);
        // The first submit must end in the upload-failure toast and leave no punch for manager 11
        // today.
        TestUtil.idleMainUntil(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertEquals(0, clocks(server).size());

        tap(sign, R.id.ivPic);
        photo(sign, APP_CAMERA, picture(Color.DKGRAY));
        // The new picture's file name is kept to match the end of the clockImage URL later.
        String name = new File(edit(sign).getStringExtra("key_image_path")).getName();
        // The note's text field sits somewhere inside the cevNote group, so editIn searches for
        // it.
        editIn((ViewGroup) sign.findViewById(R.id.cevNote)).setText("塔吊检查");
        TestUtil.shot(sign, "verify-pm-signphoto");
        tap(sign, R.id.tvSign);
        TestUtil.idleMainUntil(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertTrue(sign.isFinishing());
        // The punch read here comes from the second submit, since the failed attempt added none.
        JsonObject clock = clocks(server).get(0).getAsJsonObject();
        assertEquals("塔吊检查", clock.get("remark").getAsString());
        // clockImage must end in "/" plus the local file name, and the URL must answer with status
        // 200.
        assertTrue(clock.get("clockImage").getAsString().endsWith("/" + name));
        assertEquals(200, status(clock.get("clockImage").getAsString()));
    }

    /** Today's punches of manager 11. */
    private static JsonArray clocks(ApiServer server) {
        // Gathers the syncs arrays of every attendance record whose personId is 11 and whose date
        // is today's ISO date in the default time zone. For example, two such records holding 1
        // and 2 syncs give 3 entries; with no match the array is empty.
        JsonArray l = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("attendance")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("personId").getAsInt() == 11 && r.get("date").getAsString().equals(java.time.LocalDate.now().toString()))
                l.addAll(r.getAsJsonArray("syncs"));
        }
        return l;
    }

    /**
     * Searches depth-first, in child order, for the first EditText under g and returns null when
     * there is none. A child group that holds one is searched twice, once to test it and once to
     * return the result.
     */
    private static EditText editIn(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup && editIn((ViewGroup) v) != null) return editIn((ViewGroup) v);
        }
        return null;
    }
}
