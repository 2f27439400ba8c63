/*
 * Shows a page in a WebView. getData reads the URL and title from the intent and returns false
 * when the URL is empty. initView configures the WebView, and execute loads the stored URL, so
 * execute depends on getData having filled it. Back presses walk the WebView history before
 * leaving the page, and onDestroy stops and destroys the WebView.
 */
package com.renteto.hs.laowu.common.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cg.baseproject.manager.WebViewManager;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.IntentCode;

/**
 * 网页 / 附件查看页：标题和地址由 intent 传入
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.webView)
    WebView webView;

    private String title;
    private String url;

    /**
     * 打开网页
     */
    public static void jumpToWebView(Context context, String url, String title) {
        // Any failure to start the activity is swallowed, so the call does nothing rather than
        // crash.
        try {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra(IntentCode.WEBVIEW_URL, url);
            intent.putExtra(IntentCode.WEBVIEW_TITLE, title);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 打开office文档（txt/doc/docx/xls/xlsx/ppt）：直接在网页中加载文件地址
     */
    public static void jumpToWebViewLoadOffice(Context context, String fileUrl, String title) {
        // Same as jumpToWebView: the file URL is loaded unchanged, so what appears depends on how
        // the WebView handles that file type.
        jumpToWebView(context, fileUrl, title);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this page makes no requests of its own.
        return null;
    }

    @Override
    protected boolean getData(Intent intent) {
        url = intent.getStringExtra(IntentCode.WEBVIEW_URL);
        title = intent.getStringExtra(IntentCode.WEBVIEW_TITLE);
        return StringUtils.isNotEmpty(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setTitleString(StringUtils.nullToEmpty(title));
        WebViewManager webViewMgr = new WebViewManager(webView);
        webViewMgr.enableJavaScript();
        webViewMgr.enableZoom();
        // Needed by pages that use localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        //页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void execute() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stopping and destroying releases the WebView's resources; the null check covers a
            // view that was never bound.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
