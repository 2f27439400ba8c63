/*
 * Hosts the home tab: a header with avatar, name and project label above a WebView showing the
 * server's echarts page inside a pull-to-refresh layout. initView wipes cookies and cache,
 * installs a script bridge named androidJs and a client that keeps same-origin links in the
 * WebView, then loads the page. Header text comes from UserMgr, through sticky EventBus messages
 * or requestData, and a project change also reloads the page. Views that ButterKnife binds in
 * onCreateView are released in onDestroyView, after the WebView has been destroyed.
 */
package com.renteto.hs.lzy.app.main.homefragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.manager.WebViewManager;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CircleImageView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.lzy.app.main.LzyMainJumpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LzyHomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    /**
     * Each bound field is filled in onCreateView and nulled in onDestroyView, so reading one
     * outside that span gives null.
     */
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_projectHome)
    TextView tvProjectHome;

    private boolean isSuccess = true;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.mrlRefresh)
    MaterialRefreshLayout mrlRefresh;

    Unbinder unbinder;
    private WebViewManager webViewMgr;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lzy_home;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Cookies and cache are wiped before the first load, so the page starts with no state from
        // an earlier session. createInstance has to run first, because
        // CookieSyncManager.getInstance throws until an instance exists.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.clearCache(true);

        webViewMgr = new WebViewManager(webView);
        // Script has to be enabled for the page to call the androidJs bridge at all.
        webViewMgr.enableJavaScript();
        webViewMgr.enableJavaScriptOpenWindowsAutomatically();
        webViewMgr.enableZoom();
        //注入JS对象
        webView.addJavascriptInterface(new AndroidtoJsInterface(){
            // The anonymous subclass adds three navigation calls to the inherited token and
            // project getters. Each needs this annotation to be visible to script, which calls
            // them as androidJs.toAndroidAttend() and so on.
            @android.webkit.JavascriptInterface
            public void toAndroidAttend() {
                LzyMainJumpUtils.jumpToAttendanceListActivity(getContext());
            }

            @android.webkit.JavascriptInterface
            public void toAndroidSalary() {
                LzyMainJumpUtils.jumpToSalaryListActivity(getContext());
            }

            @android.webkit.JavascriptInterface
            public void toAndroidSafeEducation() {
                LzyMainJumpUtils.jumpToEducationListActivity(getContext());
            }
        },"androidJs");

        // This override only defers to MyWebViewClient, so link routing is decided by isAppPage.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        // The page address is the configured server root plus ahtml/echarts. isAppPage checks
        // later links against the scheme, host and port of that same root.
        webView.loadUrl(AppConfig.Network_Url+"ahtml/echarts");


        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The spinner stops at once instead of when loading ends. reload repeats the
                // current URL, which may be a same-origin page the user navigated to rather than
                // the echarts one.
                mrlRefresh.finishRefresh();
                webView.reload();
            }
        });

    }

    /**
     * Only tv_projectHome is wired to this handler, so the switch has one case.
     */
    @OnClick(R.id.tv_projectHome)
    public void onViewClicked(View view) {
        switch (view.getId()){

            case R.id.tv_projectHome:
                LzyMainJumpUtils.jumpToLZYProjectActivity(getContext());
                break;
        }

    }

    /**
     * With sticky = true, the most recent EventMessage posted as sticky is delivered when the
     * fragment registers, whatever its code. If several were posted earlier, only the latest is
     * seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage msg) {
        // Code REFRESH_USER_INFO repaints the header from the cached UserInfo. my_icon shows while the avatar
        // loads, on error, and for a null model.
        if (msg.code == EventBusTag.REFRESH_USER_INFO) {
            UserInfo results = UserMgr.getInstance().getUserInfo();
            tvProjectHome.setText(StringUtils.nullToBar(results.projectName));
            tvName.setText(StringUtils.nullToBar(results.userName));
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                    .error(getResources().getDrawable(R.mipmap.my_icon))
                    .fallback(getResources().getDrawable(R.mipmap.my_icon));
            Glide.with(this).load(StringUtils.nullToEmpty(results.headImage)).apply(options).into(imgHead);
        }

        // Code CHANGE_PROJECT reloads the page so script reads the new project id through getBusProjectId.
        if (msg.code==EventBusTag.CHANGE_PROJECT){
            tvProjectHome.setText(StringUtils.nullToBar(UserMgr.getInstance().getProjectName()));
            webView.reload();
        }
    }


    /**
     * Decides per link: same-origin URLs load inside this WebView, and every other URL is offered
     * to another app through an ACTION_VIEW intent.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url){

            if (isAppPage(url)) {
                webView.loadUrl(url);
            } else {
                openInBrowser(webView, url);
            }
            // Returning true in both branches stops the WebView from loading the URL itself; the
            // same-origin case has already been loaded explicitly above.
            return true ;

        }

        /**
         * A URL counts as same-origin when scheme and host match ignoring case and the ports are
         * equal. A relative URL parses with a null scheme and yields false. getPort returns -1
         * when no port is written, so if the base omits its port, a link that names 443 explicitly
         * for https counts as foreign.
         */
        private boolean isAppPage(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(AppConfig.Network_Url);
            return target.getScheme() != null && target.getHost() != null
                    && target.getScheme().equalsIgnoreCase(base.getScheme())
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && target.getPort() == base.getPort();
        }

        private void openInBrowser(WebView view, String url) {
            if (url == null) {
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the WebView's context is not an
            // Activity. If no installed app handles the URI, the exception is swallowed and the
            // tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isSuccess){

            }
            isSuccess = false;
        }
    }

    @Override
    protected void requestData() {
        // the user info may have arrived before this tab was created: show the cached one
        onReceiveEvent(new EventMessage(EventBusTag.REFRESH_USER_INFO, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView. Binding runs on the view the base class
        // returned, so the bound fields stay null until this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, webView included, so the WebView is destroyed first.
        if (webView != null) {
            webView.destroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
