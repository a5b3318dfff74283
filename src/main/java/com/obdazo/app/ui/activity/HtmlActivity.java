/*
 * General web page screen that loads a URL and an optional title taken from the Intent. Page
 * scripts can show a customer-service QQ dialog or a call dialog. Confirming the call goes through
 * the generated permission dispatcher, which leads to callPhone dialling the number stored by
 * sendTel.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.obdazo.app.base.activity.BaseWebTitleActivity;
import com.obdazo.app.base.dialog.AppDialog;

import com.blankj.utilcode.util.PhoneUtils;

import permissions.dispatcher.PermissionRequest;

public class HtmlActivity extends BaseWebTitleActivity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    public static Intent newIntent(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    public void handleData() {
        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        // The same object is exposed under two names, so both sendQq and sendTel can be called
        // from either name.
        mWebView.addJavascriptInterface(this, "qqInfo");
        mWebView.addJavascriptInterface(this, "telPhone");
        if (!TextUtils.isEmpty(title)) {
            setTtle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            loadingUrl(url, 556);
        }
    }

    @JavascriptInterface
    public void sendQq(String message) {
        // Single-button dialog whose confirm does nothing, so it only shows the message.
        runOnUiThread(() -> new AppDialog(mContext, "客服QQ", message, new AppDialog.OnSuerListener() {
            @Override
            public void onSuer() {

            }
        }).showSingle());
    }

    public String phone;

    @JavascriptInterface
    public void sendTel(String message) {
        // Stored before the empty check because callPhone later reads this field, not the dialog
        // text.
        phone = message;
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(() -> new AppDialog(mContext, "联系客服", message, new AppDialog.OnSuerListener() {
                @Override
                public void onSuer() {
                    // The dispatcher checks the call permission and the grant result comes back
                    // through onRequestPermissionsResult.
                    HtmlActivityPermissionsDispatcher.callPhoneWithPermissionCheck(HtmlActivity.this);
                }
            }).showDouble());
        }
    }

    public void callPhone() {
        // The SIM check only applies on devices that report phone capability; on others the call
        // intent is started directly.
        if (PhoneUtils.isPhone()) {
            if (!PhoneUtils.isSimCardReady()) {
                showToast("没有sim卡");
                return;
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri parse = Uri.parse("tel:" + phone);
        intent.setData(parse);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HtmlActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the permission request at once, without showing any explanation to the user.
     */
    public void callShowRationale(PermissionRequest request) {
        request.proceed();
    }
}
