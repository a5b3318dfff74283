/*
 * Turns the raw response text that OkHttpUtils delivers into a typed result, for callers that
 * extend it with a concrete T. A response whose JSON code is 200 or AppConstant.REQUEST_SUCESS has
 * its data field passed to onSuccessful: as the raw string when T is String, or parsed by Gson
 * otherwise. Any other code, a parse failure or a transport failure reaches onError as a
 * RequestException. A loading dialog can be shown from the constructor and is dismissed on either
 * outcome.
 */
package com.obdazo.app.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.BaseApplication;
import com.obdazo.app.ui.dialog.LoadingDialog;
import com.obdazo.app.utils.AppLog;

import com.blankj.utilcode.util.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public abstract class AppOkCallback<T> extends OkHttpUtils.ResultCallback<String> {

    public LoadingDialog loadingDialog;
    public boolean isToastError;
    /**
     * The four-argument constructor always overwrites this initial text; the no-arg constructor
     * sets it to an empty string and shows no dialog.
     */
    public String loadingText = StringUtils.getString(R.string.text_loading);

    public AppOkCallback() {
        this(null, "", false, true);
    }

    public AppOkCallback(Context context) {
        this(context, StringUtils.getString(R.string.text_loading), true, true);
    }

    public AppOkCallback(Context context, String loadingText) {
        this(context, loadingText, true, true);
    }

    /**
     * With isShowDialog true, the dialog is built from context and shown as soon as the callback
     * is constructed, so a usable context is needed then. An empty loadingText shows the dialog
     * with no text.
     */
    public AppOkCallback(Context context, String loadingText, boolean isShowDialog, boolean isToastError) {
        this.isToastError = isToastError;
        this.loadingText = loadingText;

        if (isShowDialog) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            } else {
                loadingDialog = new LoadingDialog(context);
            }
            if (!TextUtils.isEmpty(this.loadingText)) {
                loadingDialog.setContent(this.loadingText);
            } else {
                loadingDialog.setContent("");
            }
            loadingDialog.show();
        }

    }

    @Override
    public void onSuccess(String json) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            AppLog.e("okJson", json);
            JSONObject jo = new JSONObject(json);
            String dataStr = jo.optString("data");
            if (TextUtils.isEmpty(dataStr)) {
                dataStr = "";
            }
            // A missing code reads as 0.
            int code = jo.optInt("code");
            if (code == 200 || code == AppConstant.REQUEST_SUCESS) {
                // T is read from the generic superclass, so this works only when a subclass,
                // typically anonymous, names a concrete type, as in new
                // AppOkCallback<Foo>(ctx){...}. A raw subclass makes this cast throw, and the
                // catch below reports a data error. For List<Foo>, T is itself parameterized, the
                // Class cast below fails, and Gson receives the full generic type.
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Gson gson = new Gson();
                boolean isStringType;
                try {
                    isStringType = ((Class<?>) type).isAssignableFrom(String.class);
                } catch (Exception e) {
                    isStringType = false;
                }
                if (isStringType) {

                    onSuccessful((T) dataStr);
                } else {
                    onSuccessful(gson.fromJson(dataStr, type));
                }


            } else if (code == AppConstant.REQUEST_TOKEN_FAIL) {//登陆过期
                // The session is cleared before onError runs. The error carries REQUEST_TOKEN_FAIL
                // so handlers can tell expiry apart from other failures, which get code 0.
                UserInfoUtils.loginOut();
                onError(new RequestException(jo.optString("msg"), AppConstant.REQUEST_TOKEN_FAIL));
            } else {
                onError(new RequestException(jo.optString("msg")));
            }
        } catch (Exception e) {
            // Exceptions thrown by a subclass's onSuccessful are caught here as well and reported
            // through onError as a data error.
            onError(new RequestException(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error)));
        }
    }

    public abstract void onError(RequestException e);

    public abstract void onSuccessful(T data);


    @Override
    public void onFailure(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only an unreachable or unresolvable host counts as no network; timeouts and all other
        // failures show the data error text.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError(new RequestException(BaseApplication.getAppContext().getResources().getString(R.string.text_no_network_toast)));
        } else {
            onError(new RequestException(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error)));
        }
    }
}
