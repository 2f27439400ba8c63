/*
 * Runs the worker's identity verification screens and photo editor under Robolectric with native
 * graphics, and stands in for everything outside the app. It answers camera and gallery requests
 * with given image bytes, opens the editor and returns its result, then checks what the stub
 * server stored. Tests seed server records through person, sign in, then walk the screens with
 * tap, photo and edit. Both photo and edit hand results back through receiveResult with the intent
 * the app started, so the app's request codes match. All helpers are public static, and host runs
 * before each test.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.hs.laowu.app.main.activity.ImageDoodleActivity;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.main.MainActivity;
import com.renteto.hs.laowu.app.verify.bankcard.BankCardActivity;
import com.renteto.hs.laowu.app.verify.idcard.IDCardVerifyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.ApiServer;

/** Issue 9, worker side: real-name verification (W18) and the photo editor (W19). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyTest {
    /**
     * Card photos for the ID card and the bank card go through this OCR camera screen.
     */
    public static final Class<? extends Activity> OCR_CAMERA = com.baidu.ocr.ui.camera.CameraActivity.class;
    /**
     * Hand-held and face photos, and the social card, go through the app's own camera screen and
     * then through the editor.
     */
    public static final Class<? extends Activity> APP_CAMERA = com.renteto.hs.laowu.common.activity.CameraActivity.class;

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void setUp() throws Exception {
        TestUtil.server();
        // Runs before every test so the static FileProvider cache never points at a folder from an
        // earlier test.
        host();
    }

    /** Camera and storage allowed; FileProvider forgets the previous test's data folder (it caches it statically). */
    public static void host() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reaches the private static field sCache by reflection, so if the support library renames
        // it, getDeclaredField throws and every test fails in setUp.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void unverifiedWorkerVerifiesByIdCardAndBankCard() throws Exception {
        // Record id 1 is the signed-in worker; dropping its auth and setting this status code
        // makes the home tab show the go-verify prompt.
        JsonObject me = person(TestUtil.server(), "employees", 1);
        me.remove("auth");
        me.addProperty("empAuthStatusCode", "1075525");
        Activity main = TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        prompt().findViewById(R.id.tv_goVerify).performClick();
        IDCardVerifyActivity id = open(main, IDCardVerifyActivity.class);
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000); // getAuth and getHighAuth answered
        // With no photo taken yet, next must be refused with a toast asking for the front of the
        // ID card.
        tap(id, R.id.tv_next);
        assertEquals("请拍照认证身份证正面", ShadowToast.getTextOfLatestToast());

        tap(id, R.id.rl_front);
        // The OCR fills number, name and address from the front image; the wait is keyed on the
        // number and the other two are then checked.
        photo(id, OCR_CAMERA, card("id-front-zhangsan"));
        TestUtil.idleMainUntil(() -> text(id, R.id.tv_number).equals("510104199001011234"), 60_000);
        assertEquals("张三", text(id, R.id.et_name));
        assertEquals("成都市锦江区春熙路1号", text(id, R.id.et_location));
        tap(id, R.id.rl_back);
        photo(id, OCR_CAMERA, card("id-back"));
        // The back side counts as taken once its add icon is hidden.
        TestUtil.idleMainUntil(() -> id.findViewById(R.id.iv_addBack).getVisibility() == View.GONE, 60_000);
        tap(id, R.id.rl_hand);
        // A hand-held photo from the app camera opens the editor; edit saves it and returns the
        // result to the ID screen.
        photo(id, APP_CAMERA, picture(Color.GRAY));
        edit(id);
        tap(id, R.id.rl_face);
        photo(id, APP_CAMERA, picture(Color.LTGRAY));
        edit(id);
        // The face image is set only after the editor result arrives, so the wait is on the
        // ImageView's drawable.
        TestUtil.idleMainUntil(() -> ((ImageView) id.findViewById(R.id.iv_face)).getDrawable() != null, 10_000);
        TestUtil.shot(id, "verify-idcard");

        tap(id, R.id.tv_next); // police check, then the card step
        // The bank screen starts only after the police check answers, so waitOpen keeps draining
        // started intents until it appears.
        BankCardActivity bank = waitOpen(id, BankCardActivity.class);
        tap(bank, R.id.rl_card);
        photo(bank, OCR_CAMERA, card("bank-card"));
        TestUtil.idleMainUntil(() -> text(bank, R.id.tv_bankNo).equals("6222020402009876543"), 60_000);
        assertEquals("中国工商银行", text(bank, R.id.tv_bankName));
        ((EditText) bank.findViewById(R.id.et_branchName)).setText("工商银行春熙支行");
        TestUtil.shot(bank, "verify-bankcard");
        tap(bank, R.id.tv_save);
        TestUtil.idleMainUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20_000);

        // me is the server's own record object, so reading it after submission shows what the
        // server wrote.
        JsonObject auth = me.getAsJsonObject("auth");
        assertEquals("张三", auth.get("certName").getAsString());
        assertEquals("1990-01-01", auth.get("certBirthday").getAsString());
        assertEquals("2035-01-01", auth.get("certEndDate").getAsString());
        assertEquals("工商银行春熙支行", auth.get("cardBranchName").getAsString());
        assertTrue(auth.get("highAuth").getAsBoolean());
        // Each uploaded photo URL must be fetchable from the stub server with HTTP 200; the key is
        // the assertion message.
        for (String k : new String[]{"certIconPhotoUrl", "certEmblemPhotoUrl", "certHoldPhotoUrl", "eecFacePhotoUrl", "cardPictureUrl"})
            assertEquals(k, 200, status(auth.get(k).getAsString()));
        // The status must change both on the server record and in the user info cached by UserMgr.
        assertNotEquals("1075525", me.get("empAuthStatusCode").getAsString());
        assertNotEquals("1075525", UserMgr.getInstance().getUserInfo().empAuthStatusCode);
        // Dialogs already shown are counted first so only those shown after MainActivity opens are
        // checked for the prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        open(bank, MainActivity.class);
        settle(1000);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
            assertEquals(null, d.findViewById(R.id.tv_goVerify)); // no new prompt
    }

    @Test
    public void editorDrawsInColoursUndoesAndSavesWithWatermark() throws Exception {
        TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        IDCardVerifyActivity id = Robolectric.buildActivity(IDCardVerifyActivity.class).setup().get();
        tap(id, R.id.rl_face);
        photo(id, APP_CAMERA, picture(Color.LTGRAY));
        // The editor is built from the intent the ID screen started after the face photo arrived.
        ImageDoodleActivity doodle = Robolectric.buildActivity(ImageDoodleActivity.class, started(id, ImageDoodleActivity.class)).setup().get();
        assertEquals("图片编辑", text(doodle, R.id.tv_tab_title));
        // The drawing view is the first child the editor adds to ll.
        View canvas = ((ViewGroup) doodle.findViewById(R.id.ll)).getChildAt(0);
        stroke(canvas, 0.5f); // red, the default
        tap(doodle, R.id.tv_yellow);
        // The selected colour's button is fully opaque while the others are dimmed to 0.8.
        assertEquals(1f, doodle.findViewById(R.id.tv_yellow).getAlpha(), 0);
        assertEquals(0.8f, doodle.findViewById(R.id.tv_red).getAlpha(), 0);
        stroke(canvas, 0.3f);
        TestUtil.shot(doodle, "verify-doodle");
        tap(doodle, R.id.tv_cancel); // undo the yellow stroke
        Intent result = save(id, doodle);

        // The saved result carries a service_code of 2 and the path of the written file under
        // key_image_path.
        assertEquals(2, result.getIntExtra("service_code", 0));
        File saved = new File(result.getStringExtra("key_image_path"));
        assertTrue(saved.getPath(), saved.getPath().contains("laowu/Doodle/") && saved.getName().endsWith(".jpg"));
        Bitmap bm = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(240, bm.getWidth()); // a camera photo is turned upright
        // The source picture is 320 wide and 240 high; once upright the result is 240 by 320, so
        // (120, 160) is its centre, on the red stroke drawn at half height.
        int c = bm.getPixel(120, 160);
        assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.green(c) < 90 && Color.blue(c) < 90);
        // Yellow pixels are counted over the whole image; near-white ones only in the bottom
        // tenth, for example y above 288 when the height is 320.
        int yellow = 0, white = 0;
        for (int y = 0; y < bm.getHeight(); y++)
            for (int x = 0; x < bm.getWidth(); x++) {
                int p = bm.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 90) yellow++;
                if (y > bm.getHeight() * 0.9 && Color.red(p) > 240 && Color.green(p) > 240 && Color.blue(p) > 240) white++;
            }
        // No yellow may remain because the yellow stroke was undone before saving.
        assertEquals(0, yellow);
        assertTrue("watermark", white > 20);
        // The ID screen hides its add-face icon once it receives the editor's result.
        TestUtil.idleMainUntil(() -> id.findViewById(R.id.iv_addFace).getVisibility() == View.GONE, 5_000);
    }

    /** A saved social card stays a social card, and a retaken card photo is the one uploaded after a failed save. */
    @Test
    public void savedSocialCardIsKeptAndRetakenPhotoUploaded() throws Exception {
        ApiServer server = TestUtil.server();
        JsonObject auth = person(server, "employees", 1).getAsJsonObject("auth");
        // Seeds the stored auth as type 1 with a card name and number, which the bank screen must
        // show back as the social card type and number.
        auth.addProperty("type", 1);
        auth.addProperty("bankName", "成都社保");
        auth.addProperty("cardNo", "SB001");
        TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        IDCardVerifyActivity id = Robolectric.buildActivity(IDCardVerifyActivity.class).setup().get();
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000);
        tap(id, R.id.tv_next);
        BankCardActivity bank = waitOpen(id, BankCardActivity.class);
        assertEquals("社保卡", text(bank, R.id.tvCardType));
        assertEquals("SB001", text(bank, R.id.etSocialNo));
        tap(bank, R.id.rl_card);
        photo(bank, APP_CAMERA, picture(Color.BLUE)); // the social card goes through the editor
        edit(bank);
        ((EditText) bank.findViewById(R.id.etSocialNo)).setText("SB002");
        JsonObject sessions = server.db.getAsJsonObject("sessions");
        String token = UserMgr.getInstance().getUserInfo().token;
        // Removing the session makes the image upload fail; the removed value is kept so it can be
        // put back.
        JsonElement session = sessions.remove(token);
        tap(bank, R.id.tv_save);
        TestUtil.idleMainUntil(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()), 20_000);

        // With the session restored, the second save can succeed.
        sessions.add(token, session);
        tap(bank, R.id.rl_card);
        photo(bank, APP_CAMERA, picture(Color.CYAN));
        // The retaken file's name is recorded so the uploaded URL can be matched to it, not to the
        // photo from the failed save.
        String retaken = new File(edit(bank).getStringExtra("key_image_path")).getName();
        tap(bank, R.id.tv_save);
        TestUtil.idleMainUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // The card stays type 1, and the new number and the new picture are stored.
        assertEquals(1, auth.get("type").getAsInt());
        assertEquals("SB002", auth.get("cardNo").getAsString());
        assertTrue(auth.get("cardPictureUrl").getAsString().endsWith("/" + retaken));
    }

    /** The police check needs a face: with none taken now and none saved, next asks for one. */
    @Test
    public void policeCheckWithoutAnyFacePhotoAsksForOne() throws Exception {
        // With no saved face URL and no face photo taken, next has no face to send.
        person(TestUtil.server(), "employees", 1).getAsJsonObject("auth").remove("eecFacePhotoUrl");
        TestUtil.login(LoginActivity.class, "510104199001011234", "123456");
        IDCardVerifyActivity id = Robolectric.buildActivity(IDCardVerifyActivity.class).setup().get();
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000);
        tap(id, R.id.tv_next);
        TestUtil.idleMainUntil(TestUtil::loaded, 10_000); // a police check, if one were sent, answered
        assertEquals("请上传人脸照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorWithoutAReadablePictureIgnoresItsButtons() throws Exception {
        // A temp file whose name ends in .jpg but whose bytes are plain text, passed as url with
        // is_pic so the editor tries to load it as a picture.
        File notAPicture = File.createTempFile("photo", ".jpg");
        try (OutputStream os = new FileOutputStream(notAPicture)) {
            os.write("not a picture".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDoodleActivity.class)
                .putExtra("url", notAPicture.getPath()).putExtra("is_pic", true);
        ImageDoodleActivity doodle = Robolectric.buildActivity(ImageDoodleActivity.class, intent).setup().get();
        // Nothing was decoded, so no drawing view is added to ll.
        assertEquals(0, ((ViewGroup) doodle.findViewById(R.id.ll)).getChildCount());
        // Save, colour and undo are tapped on the empty editor; none of them may finish the
        // screen.
        for (int button : new int[]{R.id.tv_menu, R.id.tv_yellow, R.id.tv_cancel}) tap(doodle, button);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(doodle.isFinishing());
    }

    // ------------------------------------------------------------------ host side and helpers

    /** A tap as a person makes it: after the screen has settled (ButterKnife drops a second tap in the same frame). */
    public static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The go-verify prompt of the home tab. */
    public static Dialog prompt() {
        // One-element array so the wait lambda can store the dialog; the last showing dialog that
        // holds tv_goVerify wins.
        Dialog[] found = new Dialog[1];
        TestUtil.idleMainUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.tv_goVerify) != null) found[0] = d;
            return found[0] != null;
        }, 20_000);
        return found[0];
    }

    /**
     * Draws a horizontal stroke at a fraction of the view's height: down at 30% of the width,
     * eight moves 10 ms apart at 35%, 40% up to 70% (i = 8 gives 0.3 + 0.4), and up at 70% after
     * 100 ms.
     */
    public static void stroke(View v, float atHeight) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() * atHeight;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.3f, y, 0));
        for (int i = 1; i <= 8; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, v.getWidth() * (0.3f + 0.05f * i), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth() * 0.7f, y, 0));
    }

    /**
     * Linear scan of a server collection by numeric id; it returns the live JsonObject, so changes
     * to it change the server's data. It throws AssertionError when the id is absent.
     */
    public static JsonObject person(ApiServer server, String coll, int id) {
        for (JsonElement e : server.db.getAsJsonArray(coll))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no " + id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static byte[] card(String name) throws Exception {
        // Reads a classpath resource under /cards; a missing resource gives a null stream and the
        // first read throws NullPointerException.
        try (InputStream in = VerifyTest.class.getResourceAsStream("/cards/" + name + ".png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * A solid 320 by 240 landscape image in the given colour, encoded as PNG; the quality argument
     * has no effect for PNG.
     */
    public static byte[] picture(int color) {
        Bitmap bm = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static int status(String url) throws Exception {
        // Opens the URL and returns only the HTTP status code.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    public static void settle(long ms) {
        // Waits in wall-clock time while idling the main looper; the limit of ms plus 1000 leaves
        // a second of margin so the condition, not the timeout, ends the wait.
        long end = System.currentTimeMillis() + ms;
        TestUtil.idleMainUntil(() -> System.currentTimeMillis() > end, ms + 1000);
    }

    /** Starts the next activity of that class that `from` asked for (skipping others). */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        // started consumes and discards any earlier started intents that do not match.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /**
     * Like open, but keeps polling while idling, because the activity may be started later.
     * Intents that do not match are consumed and lost, and the search stops at the first match.
     */
    public static <T extends Activity> T waitOpen(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        TestUtil.idleMainUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }, 20_000);
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    public static Intent started(Activity from, Class<?> cls) {
        // Consumes started intents in order and returns the first whose component is cls. It
        // throws AssertionError when the queue runs out.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /**
     * The host's part of a picture: `from` opened a camera screen, which asks the system camera (answered by writing the
     * picture to EXTRA_OUTPUT) or the gallery (answered with a file); the screen's result then goes back to `from`.
     */
    public static void photo(Activity from, Class<? extends Activity> screen, byte[] image) throws Exception {
        Intent request = started(from, screen);
        Activity cam = Robolectric.buildActivity(screen, request).setup().get();
        // Expects the camera screen's first started activity to be its capture or gallery request.
        Intent ask = shadowOf(cam).getNextStartedActivity();
        Intent answer = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(ask.getAction())) {
            // For a capture the image is written to the EXTRA_OUTPUT URI and the result carries no
            // data.
            try (OutputStream os = cam.getContentResolver().openOutputStream(ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                os.write(image);
            }
        } else {
            // For a gallery pick the image is written to a file in the cache folder and returned
            // as the result's data URI.
            File f = new File(cam.getCacheDir(), "gallery.png");
            try (OutputStream os = new FileOutputStream(f)) {
                os.write(image);
            }
            answer = new Intent().setData(Uri.fromFile(f));
        }
        shadowOf(cam).receiveResult(ask, Activity.RESULT_OK, answer);
        // The camera screen must finish once it has the picture; its result code and intent are
        // then forwarded to from.
        assertTrue(cam.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
    }

    /** Opens the editor the caller asked for, taps save and hands its result back to the caller. */
    public static Intent edit(Activity caller) {
        // Uses the editor intent the caller started, so started throws if the caller never opened
        // the editor.
        return save(caller, Robolectric.buildActivity(ImageDoodleActivity.class, started(caller, ImageDoodleActivity.class)).setup().get());
    }

    public static Intent save(Activity caller, ImageDoodleActivity doodle) {
        // tv_menu is the editor's save action; saving may take a while, so the wait is on
        // isFinishing with a 20 second limit.
        tap(doodle, R.id.tv_menu);
        TestUtil.idleMainUntil(doodle::isFinishing, 20_000);
        Intent result = shadowOf(doodle).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        // Delivers the result against the editor's own starting intent so the caller's shadow
        // finds the matching request code.
        shadowOf(caller).receiveResult(doodle.getIntent(), Activity.RESULT_OK, result);
        return result;
    }
}
