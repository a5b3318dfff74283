/*
 * Unwraps responses the same way AppOkCallback does, for a server that puts the payload in list
 * and the result in status. Errors are reported as plain message strings rather than
 * RequestException. Only a status equal to AppConstant.REQUEST_SUCESS counts as success, and no
 * loading dialog is managed.
 */
package com.obdazo.app.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.BaseApplication;
import com.obdazo.app.utils.AppLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public abstract class OkConverterCallback<T> extends OkHttpUtils.ResultCallback<String> {


    public boolean isToastError;

    public OkConverterCallback() {
        this(null, false, true);
    }

    public OkConverterCallback(Context context) {
        this(context, true, true);
    }

    public OkConverterCallback(Context context, boolean isShowDialog, boolean isToastError) {
        this.isToastError = isToastError;


    }

    @Override
    public void onSuccess(String json) {
        try {
            AppLog.e("okJson", json);
            JSONObject jo = new JSONObject(json);
            // For a failed status, the message passed to onError is this list value, not a msg
            // field, so it is empty when the server omits list.
            String dataStr = jo.optString("list");
            if (TextUtils.isEmpty(dataStr)) {
                dataStr = "";
            }
            int code = jo.optInt("status");

            if (code == AppConstant.REQUEST_SUCESS) {
                // As in AppOkCallback, T must be fixed by a concrete subclass; otherwise this cast
                // throws and the catch reports a data error.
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
                // Token expiry logs the user out first and then reports like any other failure;
                // onError gets no code to tell the two apart.
                UserInfoUtils.loginOut();
                error(dataStr);
            } else {
                error(dataStr);
            }
        } catch (Exception e) {
            error(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error));
        }
    }

    /**
     * Exceptions thrown here are caught in onSuccess and become onError with the data error text.
     */
    public abstract void onSuccessful(T body) throws Exception;

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            error(BaseApplication.getAppContext().getResources().getString(R.string.text_no_network_toast));
        } else {
            error(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error));
        }
    }

    private void error(String error) {
        onError(error);
    }


    public abstract void onError(String errorMsg);
}
