package com.obdazo.app.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.ui.activity.GoodsDetailActivity;

public class DetailJs {
    public WebView mWebView;
    public GoodsDetailActivity mActivity;

    public DetailJs(GoodsDetailActivity activity, WebView mWebView){
        this.mActivity=activity;
        this.mWebView=mWebView;
    }

    /**
     * This method is exposed to page script in the WebView, which calls it on its own thread, so
     * the dialog is shown on the main thread.
     */
    @JavascriptInterface
    public  void sendBuyParam(String param){
        // The script's param is passed to AppDialog unchanged. onSuer does nothing.
        mActivity.runOnUiThread(() -> new AppDialog(mActivity, null, param , new AppDialog.OnSuerListener() {
            @Override
            public void onSuer() {

            }
        }).showSingle());
    }
}
