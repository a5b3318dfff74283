package com.obdazo.app.base.activity;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdazo.app.R;

/**
 * A title screen holding one WebView with JavaScript on. initData sets the WebView up, reports
 * page titles to onWebTitle, then hands over to handleData, where subclasses add their JS
 * interfaces and load their page.
 */
public abstract class BaseWebJsActivity extends BaseTitleActivity {

    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewClient client = getWebViewClient();
        mWebView.setWebViewClient(client != null ? client : new WebViewClient());
        WebChromeClient chromeClient = getWebChromeClient();
        mWebView.setWebChromeClient(chromeClient != null ? chromeClient : new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onWebTitle(view, title);
            }
        });
        handleData();
    }

    /**
     * null keeps the default client.
     */
    public abstract WebViewClient getWebViewClient();

    /**
     * null keeps the default client, which reports titles to onWebTitle.
     */
    public abstract WebChromeClient getWebChromeClient();

    public abstract void handleData();

    public void onWebTitle(WebView view, String title) {
    }
}
