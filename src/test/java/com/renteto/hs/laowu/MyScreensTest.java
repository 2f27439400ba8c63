/*
 * Robolectric tests that sign a worker in against a stub API server, switch to the My tab and
 * drive each screen it opens, checking both the views and the server's JSON database afterwards.
 * Every test calls my() first; it logs in, waits for the tab header and drains the activity starts
 * made at start-up, so later getNextStartedActivity calls see only what the test's own taps
 * caused. The static server and main fields are shared by all the helpers: reseed() reassigns
 * server before each test, and my() sets main. Helpers such as open, rows, row and tapAttachment
 * wrap a wait-then-act pattern around TestUtil.idleMainUntil, so a test never reads a view before
 * its data has arrived.
 */
package com.renteto.hs.laowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renteto.hs.laowu.app.main.home.HomeFragment;
import com.renteto.hs.laowu.app.main.login.LoginActivity;
import com.renteto.hs.laowu.app.main.myfragment.MyFragment;
import com.renteto.hs.laowu.app.mycontract.MyContractActivity;
import com.renteto.hs.laowu.app.myeducation.MyEducationActivity;
import com.renteto.hs.laowu.app.mygroup.MyGroupActivity;
import com.renteto.hs.laowu.app.myinandout.detail.DetailEntity;
import com.renteto.hs.laowu.app.myinandout.detail.IAODetailActity;
import com.renteto.hs.laowu.app.myinandout.list.InAndOutActivity;
import com.renteto.hs.laowu.app.myproject.MyProjectActivity;
import com.renteto.hs.laowu.app.mysettings.SettingsActivity;
import com.renteto.hs.laowu.app.personinfo.PersonInfoActivity;
import com.renteto.hs.laowu.app.verify.idcard.IDCardVerifyActivity;
import com.renteto.hs.laowu.common.activity.WebViewActivity;
import com.renteto.hs.laowu.common.model.IntentCode;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Year;
import java.util.Arrays;

import stubserver.ApiServer;

/** Worker "My" tab and the screens it opens: W11-W17. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyScreensTest {

    /**
     * National ID used as the login account for the tests' worker; the password sent with it in
     * my() is 123456, and the tests read that worker's record back through worker(1).
     */
    static final String ZHANGSAN = "510104199001011234";
    /**
     * Reassigned before every test by reseed(); helpers read its db JsonObject directly, and tests
     * edit that object to shape what the server answers.
     */
    static ApiServer server;
    /**
     * The activity reached after login, set by my(); fragment(), open() and scan() all read from
     * it, so my() must run before any of them.
     */
    static Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Fetches the server once before any of the class's tests; reseed() calls the same method
        // again before each test.
        TestUtil.server();
    }

    @Before
    public void reseed() throws Exception {
        // Kept in the static field so worker() and the tests that edit server.db act on this
        // test's database.
        server = TestUtil.server();
    }

    @After
    public void settle() {
        TestUtil.idleMainUntil(() -> true, 0); // ButterKnife re-enables taps on the next frame
    }

    /** Signs in as 张三 and opens the My tab once its header is filled. */
    static View my() throws Exception {
        // The activity that TestUtil.login returns is later cast to FragmentActivity in
        // fragment(), so login must lead to a fragment-hosting screen.
        main = TestUtil.login(LoginActivity.class, ZHANGSAN, "123456");
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager slides over
        View my = fragment(MyFragment.class).getView();
        // Waiting for the group label as well as TestUtil.loaded() means the header data has been
        // filled in, not just requested; the wait is capped at 10 000 ms.
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "钢筋班".equals(text(my, R.id.tv_group)), 10_000);
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start-up asked for
        return my;
    }

    /**
     * Returns the first attached support fragment that is an instance of type; if there is none,
     * it fails with an AssertionError naming the class.
     */
    static Fragment fragment(Class<?> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Throws ClassCastException if id names a view that is not a TextView, and
     * NullPointerException if no view with that id is under root.
     */
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    /**
     * Linear search of the stub database's employees array. It returns the JsonObject held in that
     * array, so edits to it change what the server holds for that worker; an unknown id fails the
     * test.
     */
    static JsonObject worker(int id) {
        for (JsonElement e : server.db.getAsJsonArray("employees"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError();
    }

    /**
     * Taps the entry view on the My tab, then returns the screen activity that TestUtil.next takes
     * from main's started activities.
     */
    static <T extends Activity> T open(View my, int entry, Class<T> screen) {
        tap(my.findViewById(entry));
        return TestUtil.next(main, screen);
    }

    /** The list inside view, once it holds at least n rows. */
    static RecyclerView rows(View view, int n) {
        // Accepts either the list itself or a container; for a container, the first RecyclerView
        // found depth-first is used.
        RecyclerView rv = view instanceof RecyclerView ? (RecyclerView) view : find((ViewGroup) view, RecyclerView.class);
        // Requiring getChildCount() > 0 as well as the item count makes sure rows are laid out,
        // not just loaded, before callers ask for view holders.
        TestUtil.idleMainUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n && rv.getChildCount() > 0, 10_000);
        return rv;
    }

    /**
     * Depth-first, pre-order search that never tests g itself. Each child is checked before its
     * own subtree, and that subtree is searched before the next sibling; the method returns null
     * when nothing matches.
     */
    static <V> V find(ViewGroup g, Class<V> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (type.isInstance(c)) return type.cast(c);
            V inner = c instanceof ViewGroup ? find((ViewGroup) c, type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling comes first because RecyclerView only keeps view holders for positions that
        // are laid out; findViewHolderForAdapterPosition returns null for the others.
        rv.scrollToPosition(position);
        TestUtil.idleMainUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 5_000);
        // If the wait timed out, the holder is still null and this line throws
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the attachment called name in a row; returns the screen it asked for. */
    static Intent tapAttachment(Activity a, View row, String name) {
        // Only the attachment rows currently laid out as children of the nested list are searched.
        RecyclerView attach = row.findViewById(R.id.rev_attach);
        for (int i = 0; i < attach.getChildCount(); i++)
            if (text(attach.getChildAt(i), R.id.tv_attachName).equals(name)) attach.getChildAt(i).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void clickText(View root, String label) {
        // Recurses through every descendant and clicks each TextView whose text equals label;
        // buttons qualify because Button extends TextView.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), label);
    }

    /** A tap on a ButterKnife-bound view: it takes one tap per frame. */
    static void tap(View v) {
        TestUtil.idleMainUntil(() -> true, 0);
        v.performClick();
    }

    static void pick(Activity a, int field, String choice) {
        tap(a.findViewById(field));
        // Assumes the tap opened an AlertDialog with a list; the cast fails if the latest dialog
        // is of another kind.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // indexOf returns -1 when choice is not among the items; the assert that follows checks
        // that the field shows the chosen label.
        shadowOf(sheet).clickOnItem(Arrays.asList(shadowOf(sheet).getItems()).indexOf(choice));
        assertEquals(choice, text(a, field));
    }

    @Test
    public void myHeaderAndEveryEntryOpensItsScreen() throws Exception {
        View my = my();
        assertEquals("张三", text(my, R.id.tv_name));
        assertEquals("滨江花园一期", text(my, R.id.tv_project));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_state).getVisibility());
        TestUtil.shot(main, "my-tab");
        // entries and screens are parallel arrays, so entry i must start screens[i]; the two
        // orders must stay matched when either array is changed.
        int[] entries = {R.id.tv_project, R.id.tv_certify, R.id.ll_geren, R.id.ll_banzu, R.id.ll_laowu, R.id.ll_jiaoyu, R.id.ll_jintui, R.id.ll_shezhi};
        Class<?>[] screens = {MyProjectActivity.class, IDCardVerifyActivity.class, PersonInfoActivity.class, MyGroupActivity.class,
                MyContractActivity.class, MyEducationActivity.class, InAndOutActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(my.findViewById(entries[i]));
            // Each tap is checked straight away, so any extra start left over from an earlier
            // entry would shift every later comparison.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The scan button is tried with camera permission granted, and the test expects
        // CaptureActivity to be started for a result with request code 600.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(my.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(600, scan.requestCode);
    }

    @Test
    public void switchingProjectIsSavedAndHeadersFollow() throws Exception {
        View my = my();
        MyProjectActivity projects = open(my, R.id.tv_project, MyProjectActivity.class);
        // rows waits for at least two projects so that position 1 exists before it is tapped.
        RecyclerView list = rows(projects.findViewById(R.id.rev_content), 2);
        assertEquals("滨江花园一期", text(projects, R.id.tv_myproject));
        TestUtil.shot(projects, "my-project");
        // Position 1 is the second project in the list; picking it makes the screen finish, which
        // the next line waits for.
        row(list, 1).performClick();
        TestUtil.idleMainUntil(projects::isFinishing, 10_000);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // The switch is checked in three places: the server record, the cached user in UserMgr,
        // and the project labels on both the My and Home tabs.
        assertEquals(102, worker(1).get("busProjectId").getAsInt());
        assertEquals(102, UserMgr.getInstance().getUserInfo().busProjectId);
        assertEquals("天府大道改造工程", text(my, R.id.tv_project));
        assertEquals("天府大道改造工程", text(fragment(HomeFragment.class).getView(), R.id.tv_projectHome));
    }

    @Test
    public void projectNoLongerMineIsRefused() throws Exception {
        View my = my();
        MyProjectActivity projects = open(my, R.id.tv_project, MyProjectActivity.class);
        RecyclerView list = rows(projects.findViewById(R.id.rev_content), 2);
        worker(1).getAsJsonArray("projectIds").remove(1); // taken off project 102 meanwhile
        row(list, 1).performClick();
        TestUtil.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("提交失败：您不在该项目中", ShadowToast.getTextOfLatestToast());
        assertFalse(projects.isFinishing());
        // After the refusal, both the local user and the server record keep project 101.
        assertEquals(101, UserMgr.getInstance().getUserInfo().busProjectId);
        assertEquals(101, worker(1).get("busProjectId").getAsInt());
    }

    @Test
    public void myGroupShowsItsQrWhichEnlargesAndSaves() throws Exception {
        View my = my();
        MyGroupActivity group = open(my, R.id.ll_banzu, MyGroupActivity.class);
        // Waits for the group number to show before reading the other fields, which are filled
        // from the same answer.
        TestUtil.idleMainUntil(() -> "G101A".equals(text(group, R.id.tv_groupNo)), 10_000);
        assertEquals("钢筋班", text(group, R.id.tv_name));
        assertEquals("滨江花园一期", text(group, R.id.tv_project));
        assertEquals("张三", text(group, R.id.tv_leader));
        assertEquals("已入场", text(group, R.id.tv_state));
        // The join button is hidden for the worker's own group; in the scanned-group test it is
        // visible for another group.
        assertEquals(View.GONE, group.findViewById(R.id.tv_apply).getVisibility());
        TestUtil.shot(group, "my-group");
        tap(group.findViewById(R.id.img_qrcode));
        Dialog big = ShadowDialog.getLatestDialog();
        // The enlarged dialog loads its QR image asynchronously, so the test waits for a drawable
        // before trying to save.
        TestUtil.idleMainUntil(() -> ((ImageView) big.findViewById(R.id.iv_group)).getDrawable() != null, 10_000);
        File dir = new File(AppConfig.localImgPath);
        // dir.list() is null when the folder does not exist yet; that case counts as zero files.
        int before = dir.list() == null ? 0 : dir.list().length;
        // Save is clicked again on each pass of the wait until the success toast appears, for up
        // to 10 000 ms.
        TestUtil.idleMainUntil(() -> {
            big.findViewById(R.id.tv_save).performClick(); // does nothing until the picture has come
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        }, 10_000);
        assertFalse(big.isShowing());
        // Exactly one new file must appear in AppConfig.localImgPath, and the dialog must have
        // closed.
        assertEquals(before + 1, dir.list().length);
    }

    /** A QR picture of text, as a group's printed code. */
    static Uri qr(String text) throws Exception {
        // Encodes text as a 300×300 QR matrix and copies it pixel by pixel into a bitmap: black
        // where a module is set and opaque white elsewhere. The bitmap is written to a PNG temp
        // file, and that file's Uri is returned to serve as the picker's result.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        // createTempFile gives a new name on each call, so several scans in one test do not
        // overwrite each other's pictures.
        File f = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Scans the picture with the My tab's scan button; returns what MainActivity started then. */
    static Intent scan(View my, Uri picture) {
        // The steps must run in this order: start the capture screen from the scan button, build
        // CaptureActivity with that intent, answer its gallery pick with picture, then hand its
        // result back to main under the original intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(my.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity(); // the same start, as a plain one
        // setup() takes the activity through create, start and resume; by then the capture screen
        // is expected to have asked for a gallery pick, which the next lines check.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        Intent picker = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(capture.isFinishing());
        // The result code and data are copied from the finished capture screen, so main handles
        // them as it would the capture screen's own return.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestUtil.idleMainUntil(() -> true, 0);
        // A null return means main handled the code without starting any screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scanningAGroupQrShowsThatGroupAndJoinsIt() throws Exception {
        View my = my();
        // The scanned text reaches the next screen unchanged, as the group_serial_number extra.
        Intent next = scan(my, qr("1040631.G101B"));
        assertEquals("1040631.G101B", next.getStringExtra("group_serial_number"));
        MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, next).setup().get();
        TestUtil.idleMainUntil(() -> "G101B".equals(text(group, R.id.tv_groupNo)), 10_000);
        assertEquals("木工班", text(group, R.id.tv_name));
        assertEquals("王五", text(group, R.id.tv_leader));
        // Unlike the worker's own group, a group reached by scanning shows the join button.
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_apply).getVisibility());
        TestUtil.shot(group, "my-group-scanned");
        tap(group.findViewById(R.id.tv_apply));
        TestUtil.idleMainUntil(group::isFinishing, 10_000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray groups = worker(1).getAsJsonArray("groups");
        // After joining, the groups list holds 2 and no longer holds 1, so joining replaces the
        // old group rather than adding a second one; the list is printed if the assert fails.
        assertTrue(groups.toString(), groups.contains(new JsonPrimitive(2)) && !groups.contains(new JsonPrimitive(1)));
    }

    @Test
    public void wrongCodesAndJoiningTwiceAreRefused() throws Exception {
        View my = my();
        // A URL that wraps a valid code is refused with a toast and starts nothing.
        assertNull(scan(my, qr("http://example.com/1040631.G101B")));
        assertEquals("请扫描正确的二维码~", ShadowToast.getTextOfLatestToast());
        // A code with a different prefix is refused as well and also starts nothing.
        assertNull(scan(my, qr("1040632.G101B")));
        // Scanning the worker's own group still opens its screen, but the join request made from
        // it must be refused.
        MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, scan(my, qr("1040631.G101A"))).setup().get();
        TestUtil.idleMainUntil(() -> "G101A".equals(text(group, R.id.tv_groupNo)), 10_000);
        tap(group.findViewById(R.id.tv_apply));
        // Waiting on the 提交失败 prefix skips over the earlier wrong-code toast, which stays the
        // latest toast until the server answers.
        TestUtil.idleMainUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("提交失败"), 10_000);
        assertEquals("提交失败：您已在该班组中", ShadowToast.getTextOfLatestToast());
        assertFalse(group.isFinishing());
    }

    @Test
    public void contractsPageByTenAndAttachmentsOpenByType() throws Exception {
        JsonArray contracts = server.db.getAsJsonArray("contracts");
        for (int i = 0; i < 10; i++) contracts.add(contracts.get(1).deepCopy()); // 12 of 张三's
        // The first contract's first attachment path is read before any request is made, to build
        // the expected address for the PDF viewer.
        String pdfUrl = contracts.get(0).getAsJsonObject().getAsJsonArray("eeContractAccessory").get(0).getAsJsonObject()
                .get("fileHttpPath").getAsString();
        View my = my();
        MyContractActivity screen = open(my, R.id.ll_laowu, MyContractActivity.class);
        RecyclerView list = rows(screen.findViewById(R.id.rl_contract), 1);
        // Twelve contracts belong to the worker, but the first page holds only ten.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("四川鑫盛劳务有限公司", text(first, R.id.tv_contractName));
        assertEquals("履行中", text(first, R.id.tv_status));
        TestUtil.shot(screen, "my-contracts");

        // Attachments open by file type: a picture goes to the image pager, a PDF goes to
        // WebViewActivity on the web PDF viewer page with its path URL-encoded as file, and a doc
        // goes out with WEBVIEW_URL ending in its file path.
        Intent image = tapAttachment(screen, first, "合同签字页.png");
        assertEquals(ImagePagerActivity.class.getName(), image.getComponent().getClassName());
        Intent pdf = tapAttachment(screen, first, "劳动合同.pdf");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pdf).setup().get();
        assertEquals(AppConfig.Network_Url + "resources/pdf/web/index.html?file=" + Uri.encode(pdfUrl),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        Intent doc = tapAttachment(screen, row(list, 1), "劳务协议.doc");
        assertTrue(doc.getStringExtra(IntentCode.WEBVIEW_URL).endsWith("files/att/contract2.doc"));

        // Scrolls back to the top first so that the following scrollBy starts from the beginning
        // of the list.
        row(list, 0);
        list.scrollBy(0, 10_000); // at the end the next page comes
        // The second page adds the remaining two contracts, making 12 items in all.
        TestUtil.idleMainUntil(() -> list.getAdapter().getItemCount() == 12, 10_000);
    }

    @Test
    public void educationListsYearStatusAndAttachments() throws Exception {
        View my = my();
        MyEducationActivity screen = open(my, R.id.ll_jiaoyu, MyEducationActivity.class);
        RecyclerView list = rows(screen.findViewById(R.id.rl_education), 2);
        View first = row(list, 0);
        // The label follows the current year, so the expected text is built with Year.now() rather
        // than fixed.
        assertEquals("附件年份：" + Year.now(), text(first, R.id.tv_attchYear));
        assertEquals("已完成", text(first, R.id.tv_status));
        // The second record has no attachments, and its attachment list is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rev_attach).getVisibility());
        TestUtil.shot(screen, "my-education");
        Intent image = tapAttachment(screen, first, "培训照片.png");
        assertEquals(ImagePagerActivity.class.getName(), image.getComponent().getClassName());
        list.scrollBy(0, 10_000); // an empty next page keeps the rows
        TestUtil.idleMainUntil(() -> true, 0);
        // The two rows from the first page are still there after the empty page arrives.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void entryExitListAndDetail() throws Exception {
        View my = my();
        InAndOutActivity screen = open(my, R.id.ll_jintui, InAndOutActivity.class);
        RecyclerView list = rows(screen.findViewById(R.id.rl_inAndOut), 2);
        View first = row(list, 0);
        assertEquals("进场：滨江花园一期", text(first, R.id.tv_area));
        TestUtil.shot(screen, "my-inandout");
        first.performClick();
        // The detail screen is started from the list screen, not from main, so TestUtil.next is
        // given screen.
        IAODetailActity detail = TestUtil.next(screen, IAODetailActity.class);
        TestUtil.idleMainUntil(() -> "随钢筋班进场".equals(text(detail, R.id.tv_note)), 10_000);
        assertEquals("进场时间", text(detail, R.id.tv_timeTitle));
        TestUtil.shot(detail, "my-inandout-detail");
        // The first attachment on the detail screen opens the image pager.
        rows(detail.findViewById(R.id.rev_attach), 1).getChildAt(0).performClick();
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.requestDataResult(new DetailEntity()); // an answer without details leaves the screen as it is
        assertEquals("随钢筋班进场", text(detail, R.id.tv_note));
    }

    @Test
    public void personInfoWithoutSexOrNationYetOpensTheForm() throws Exception {
        // With both codes removed, the sex and nation fields load blank; submitting with only sex
        // chosen must still succeed and store code 1 for 男.
        worker(1).remove("empSexCode");
        worker(1).remove("certNationCode");
        View my = my();
        PersonInfoActivity info = open(my, R.id.ll_geren, PersonInfoActivity.class);
        // The null check keeps text() from throwing while tv_birth is not yet in the view tree.
        TestUtil.idleMainUntil(() -> info.findViewById(R.id.tv_birth) != null && "1990-01-01".equals(text(info, R.id.tv_birth)), 10_000);
        assertEquals("", text(info, R.id.tv_sex) + text(info, R.id.tv_nation));
        pick(info, R.id.tv_sex, "男");
        tap(info.findViewById(R.id.tv_apply));
        TestUtil.idleMainUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(1, worker(1).get("empSexCode").getAsInt());
    }

    @Test
    public void personInfoTabsAndBasicInfoEditIsSaved() throws Exception {
        View my = my();
        PersonInfoActivity info = open(my, R.id.ll_geren, PersonInfoActivity.class);
        TestUtil.idleMainUntil(() -> info.findViewById(R.id.tv_sex) != null && "男".equals(text(info, R.id.tv_sex)), 10_000);
        assertEquals("汉族", text(info, R.id.tv_nation));
        assertEquals("1990-01-01", text(info, R.id.tv_birth));
        assertEquals("高中", text(info, R.id.tv_culture));
        TestUtil.shot(info, "my-personinfo");

        pick(info, R.id.tv_sex, "女");
        pick(info, R.id.tv_culture, "大专及以上");
        tap(info.findViewById(R.id.tv_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year is set directly on the first NumberPicker found in the date dialog, and the
        // choice is confirmed through the dialog's 确定 button.
        find((ViewGroup) picker.getWindow().getDecorView(), NumberPicker.class).setValue(1991);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("1991-01-01", text(info, R.id.tv_birth));
        ((EditText) info.findViewById(R.id.et_contact)).setText("张父");
        tap(info.findViewById(R.id.tv_apply));
        TestUtil.idleMainUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提交"), 10_000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject w = worker(1);
        // The picked labels come back as codes in the record: 2 for 女 and 4 for 大专及以上.
        assertEquals(2, w.get("empSexCode").getAsInt());
        assertEquals(4, w.get("empEducationCode").getAsInt());
        assertEquals("1991-01-01", w.get("certBirthday").getAsString());
        assertEquals("张父", w.get("contactName").getAsString());

        ViewPager vp = info.findViewById(R.id.vp);
        // Page 2 of the pager holds the bank details; its views are looked up only after the
        // slide, and the wait allows for them not existing yet.
        vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager slides over
        TestUtil.idleMainUntil(() -> info.findViewById(R.id.tv_bank_name) != null, 5_000);
        assertEquals("中国工商银行", text(info, R.id.tv_bank_name));
        TestUtil.shot(info, "my-personinfo-bank");
        // Back on page 1, tapping the ID front picture opens the image pager.
        vp.setCurrentItem(1);
        tap(info.findViewById(R.id.iv_id_front));
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
