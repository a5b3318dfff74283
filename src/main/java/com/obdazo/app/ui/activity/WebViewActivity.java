/*
 * Opens a web page in a titled screen from two intent extras: the content to load and an optional
 * title. If the content value is missing, the screen shows a message and closes at once. The right
 * title-bar button also closes it.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.obdazo.app.base.activity.BaseWebTitleActivity;


public class WebViewActivity extends BaseWebTitleActivity {
    public static final String CONTANT = "contant";
    public static final String TITLE = "title";


    public static Intent newIntent(Context context, String contant, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(CONTANT, contant);
        intent.putExtra(TITLE, title);
        return intent;
    }


    //接收从上个界面传递过来的值
    @Override
    public void handleData() {
        String contant = getIntent().getStringExtra(CONTANT);
        String title = getIntent().getStringExtra(TITLE);
        // An empty or absent title leaves the base class's title as it is.
        if (!TextUtils.isEmpty(title)) {
            setTtle(title);
        }

        if (!TextUtils.isEmpty(contant)) {
            loadingUrl(contant, 964);
        } else {
            showToast("获取失败");
            finish();
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        finish();
    }

    @Override
    public void onWebTitle(WebView view, String title) {
        // This only delegates, so page titles are handled as the base class handles them.
        super.onWebTitle(view, title);
    }


}
