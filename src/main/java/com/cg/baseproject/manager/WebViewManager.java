/*
 * Wraps one WebView's settings object, read once in the constructor; each method turns on one
 * group of options, and callers choose which to enable.
 */
package com.cg.baseproject.manager;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 设置
 */
public class WebViewManager {

    private WebSettings webSettings;

    public WebViewManager(WebView webView) {
        this.webSettings = webView.getSettings();
    }

    /**
     * 开启 JavaScript
     */
    public void enableJavaScript() {
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * 允许 JavaScript 自动打开窗口
     */
    public void enableJavaScriptOpenWindowsAutomatically() {
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 支持缩放(手势缩放，不显示缩放按钮)
     */
    public void enableZoom() {
        // Pinch zoom needs both zoom support and built-in controls; turning display controls off
        // keeps the on-screen zoom buttons hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }
}
