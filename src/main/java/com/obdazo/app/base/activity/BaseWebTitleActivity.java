/*
 * Loads either an HTML string or a URL into the inherited mWebView, and supplies no WebViewClient
 * or WebChromeClient of its own.
 */
package com.obdazo.app.base.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public abstract class BaseWebTitleActivity extends BaseWebJsActivity {

	public static final int TYPE_HTML = 0x03C4;
	public static final int TYPE_URL = 0x022C;


	@Override
	public void initView(Bundle savedInstanceState) {

	}



	/**
	 * For TYPE_HTML the url argument is markup loaded with no base URL; any other type value loads
	 * nothing.
	 */
	public void loadingUrl(String url, int type) {

		if(type == TYPE_HTML){
			mWebView.loadDataWithBaseURL(null, url, "text/html", "charset=UTF-8", null);
		}else if(type == TYPE_URL ){
			mWebView.loadUrl(url);
		}
	}


	@Override
	public WebViewClient getWebViewClient() {
		return null;
	}

	@Override
	public WebChromeClient getWebChromeClient() {
		return null;
	}

	@Override
	public void initData() {
		super.initData();
	}
	
}
