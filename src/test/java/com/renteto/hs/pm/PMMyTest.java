/*
 * Covers the project manager's project switch, the my tab and the personal info screen, reusing
 * PMHomeTest's helpers for taps, fragment views, texts, started intents and image paths. Every
 * test signs in as account 13800000011 through signIn. Screens opened by intent are built with
 * Robolectric from the captured intent, so their own loading can be awaited. One test holds
 * server.db so that only locally stored user data can fill the my tab.
 */
package com.renteto.hs.pm;

import static com.renteto.hs.pm.PMHomeTest.click;
import static com.renteto.hs.pm.PMHomeTest.imageOf;
import static com.renteto.hs.pm.PMHomeTest.started;
import static com.renteto.hs.pm.PMHomeTest.text;
import static com.renteto.hs.pm.PMHomeTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.TestUtil;
import com.renteto.hs.pm.app.changeproject.PMProjectActivity;
import com.renteto.hs.pm.app.login.PMLoginActivity;
import com.renteto.hs.pm.app.main.PMMainActivity;
import com.renteto.hs.pm.app.main.homefragment.PMHomeFragment;
import com.renteto.hs.pm.app.main.myfragment.PMMyFragment;
import com.renteto.hs.pm.app.personinfo.PMPersonInfoActivity;
import com.renteto.hs.pm.app.personinfo.fragment.IDCardFragment;
import com.renteto.hs.pm.app.personinfo.fragment.PersonInfoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Project manager: switching project, the my tab and personal info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMMyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestUtil.server();
    }

    @Before
    public void reseed() throws Exception {
        TestUtil.server();
    }

    /**
     * Returns only after loading has finished and the stored user info carries the expected
     * manager name, so later checks don't race the profile request.
     */
    private static Activity signIn() throws Exception {
        Activity main = TestUtil.login(PMLoginActivity.class, "13800000011", "123456");
        TestUtil.idleMainUntil(() -> TestUtil.loaded() && "王经理".equals(UserMgr.getInstance().getUserInfo().managerName), 30_000);
        return main;
    }

    @Test
    public void switchedProjectIsSavedOnTheServerAndHeadersFollow() throws Exception {
        ApiServer server = TestUtil.server();
        Activity main = signIn();
        View home = view(main, PMHomeFragment.class);
        click(home.findViewById(R.id.tv_projectHome));
        // The project screen is built from the intent the home header tap produced, so it gets the
        // same extras.
        Activity projects = Robolectric.buildActivity(PMProjectActivity.class, started(main, PMProjectActivity.class)).setup().get();
        assertEquals("滨江花园一期", text(projects.getWindow().getDecorView(), R.id.tv_myproject));
        RecyclerView list = projects.findViewById(R.id.rev_content);
        // Waits until the second row is bound; adapter position 1 is the project switched to.
        TestUtil.idleMainUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 30_000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("天府大道改造工程", text(row, R.id.tv_title));
        TestUtil.shot(projects, "pm-project");
        row.performClick();
        // The project screen finishing is taken as the sign that the switch request has completed.
        TestUtil.idleMainUntil(projects::isFinishing, 30_000);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // Reads the stub database under its lock and expects the first manager's busProjectId to
        // be 102 after the switch.
        synchronized (server.db) {
            assertEquals(102, server.db.getAsJsonArray("managers").get(0).getAsJsonObject().get("busProjectId").getAsInt());
        }
        // Both headers must show the new project without the test reloading anything.
        assertEquals("天府大道改造工程", text(home, R.id.tv_projectHome));
        assertEquals("天府大道改造工程", text(view(main, PMMyFragment.class), R.id.tv_project));
    }

    @Test
    public void myTabShowsTheManagerWithPhotoAndOpensPersonInfo() throws Exception {
        Activity main = signIn();
        click(main.findViewById(R.id.ll_mine));
        View my = view(main, PMMyFragment.class);
        TestUtil.idleMainUntil(() -> "王经理".equals(text(my, R.id.tv_name)), 30_000);
        assertEquals("滨江花园一期", text(my, R.id.tv_project));
        assertEquals("工程部-项目经理", text(my, R.id.tv_dept));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_state).getVisibility());
        // the photo (160x120) replaces the square default icon
        ImageView head = my.findViewById(R.id.img_head);
        TestUtil.idleMainUntil(() -> {
            Drawable d = head.getDrawable();
            return d != null && d.getIntrinsicWidth() * 3 == d.getIntrinsicHeight() * 4;
        }, 30_000);
        TestUtil.shot(main, "pm-my");
        click(my.findViewById(R.id.ll_geren));
        // started throws if PMPersonInfoActivity was not launched, so this line is the assertion.
        started(main, PMPersonInfoActivity.class);
    }

    @Test
    public void aRestartShowsTheStoredProjectBeforeTheServerAnswers() throws Exception {
        ApiServer server = TestUtil.server();
        signIn();
        synchronized (server.db) { // the server is busy: only the stored user can fill the my tab
            // Built and idled inside the lock, so the my tab's project text can only come from the
            // stored user.
            Activity again = Robolectric.buildActivity(PMMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("滨江花园一期", text(view(again, PMMyFragment.class), R.id.tv_project));
        }
    }

    @Test
    public void personInfoShowsTheManagerInTwoTabs() throws Exception {
        Activity main = signIn();
        click(main.findViewById(R.id.ll_mine));
        click(view(main, PMMyFragment.class).findViewById(R.id.ll_geren));
        FragmentActivity info = Robolectric.buildActivity(PMPersonInfoActivity.class, started(main, PMPersonInfoActivity.class)).setup().get();
        assertEquals("王经理", text(info.getWindow().getDecorView(), R.id.tv_name));
        ViewGroup tabs = info.findViewById(R.id.stl_tab);
        // Waits until the tab strip has two child views.
        TestUtil.idleMainUntil(() -> tabs.getChildCount() == 2, 30_000);
        View basic = fragment(info, PersonInfoFragment.class);
        assertEquals("510104198005051111", text(basic, R.id.tv_idCode));
        assertEquals("13800000011", text(basic, R.id.tv_mobile));
        assertEquals("项目经理", text(basic, R.id.tv_job));
        TestUtil.shot(info, "pm-personinfo");
        // Tapping the second tab view must move the pager to page 1.
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) info.findViewById(R.id.vp)).getCurrentItem());
        View ids = fragment(info, IDCardFragment.class);
        click(ids.findViewById(R.id.iv_id_front));
        assertTrue(imageOf(started(info, ImagePagerActivity.class)).endsWith("files/att/id-front.png"));
        TestUtil.shot(info, "pm-personinfo-idcard");
        // The head image on the info screen opens its own photo in the image pager.
        click(info.findViewById(R.id.img_head));
        assertTrue(imageOf(started(info, ImagePagerActivity.class)).endsWith("files/att/head11.png"));
    }

    private static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Waits until a fragment of that type exists and has a view, since view() would return
        // null before then.
        TestUtil.idleMainUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null), 30_000);
        return view(activity, type);
    }
}
