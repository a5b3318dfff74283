package com.obdazo.app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import h.b0;
import h.c0;
import h.d0;
import h.e_2;
import h.f_2;
import h.s;
import h.x;
import h.y;
import h.z;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    public static final long CONNECT_TIMEOUT = 10;
    public static final long READ_TIMEOUT = 30;
    public static final long WRITE_TIMEOUT = 10;

    public static final String TAG = "OkHttpUtils";
    public static final x MEDIA_TYPE_PNG = x.f("multipart/form-data");
    public z mOkHttpClient;
    public Handler mHandler;

    public static OkHttpUtils mInstance;
    public static String languageType;
    public static String LANGUAGE_TYPE = "language";

    public OkHttpUtils() {
        z.a clientBuilder = new z.a();
        clientBuilder.b(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.J(READ_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.L(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = clientBuilder.a();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public OkHttpUtils(long second) {
        z.a clientBuilder = new z.a();
        clientBuilder.b(second, TimeUnit.SECONDS);
        clientBuilder.J(second, TimeUnit.SECONDS);
        clientBuilder.L(second, TimeUnit.SECONDS);
        mOkHttpClient = clientBuilder.a();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static synchronized OkHttpUtils getInstance(long second) {
        if (mInstance == null) {
            mInstance = new OkHttpUtils(second);
        }
        return mInstance;
    }


    public static void get(String url, List<Param> params, ResultCallback callback) {
        getInstance().getRequest(url, params, callback);
    }

    public static void getWithTime(long second, String url, List<Param> params, ResultCallback callback) {
        getInstance(second).getRequest(url, params, callback);
    }

    private void getRequest(String url, List<Param> params, ResultCallback callback) {

        b0.a b = new b0.a();
        b.i(getUrl(url, params));
        final b0 request = b.b();
        deliveryResult(callback, request);
    }

    private String getUrl(String url, List<Param> params) {

        if (params != null && params.size() > 0) {
            StringBuffer sb = null;
            for (Param param : params) {
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(param.key);
                sb.append("=");
                sb.append(param.value);
            }
            if (sb != null) {
                url += sb.toString();
            }
        }
        return url;
    }

    private void deliveryResult(final ResultCallback callback, b0 request) {
        mOkHttpClient.x(request).j(new f_2() {
            @Override
            public void onFailure(e_2 call, final IOException e) {

                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(final e_2 call, final d0 response) throws IOException {
                try {
                    String str = response.d().T();
                sendSuccessCallBack(callback, str);
                } catch (Exception e) {
                    sendFailCallback(callback, e);
                }
            }
        });
    }

    private void deliveryResultExecute(final ResultCallback callback, b0 request) {
        try {
            d0 response = mOkHttpClient.x(request).d();
            String str = response.d().T();

            callback.onSuccess(str);
        } catch (IOException e) {
            callback.onFailure(e);
            e.printStackTrace();
        }
    }


    private void sendFailCallback(final ResultCallback callback, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)

                    callback.onFailure(e);
            }
        });
    }

    private void sendSuccessCallBack(final ResultCallback callback, final Object obj) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }
        });

    }


    public static void getForParams(String url, Map<String, String> params, ResultCallback callback) {
        getInstance().getRequest(url, params, callback);
    }

    public static void getForParams(String url, Map<String, String> params, String sign, ResultCallback callback) {
        getInstance().getRequestToken(url, params, sign, callback);
    }

    private void getRequest(String url, Map<String, String> maps, ResultCallback callback) {
        b0.a b = new b0.a();
        b.i(getUrl(url, maps));
        final b0 request = b.b();
        deliveryResult(callback, request);
    }

    private void getRequestToken(String url, Map<String, String> maps, String imei, ResultCallback callback) {

        b0.a b = new b0.a();
        b.i(getUrl(url, maps));
        final b0 request = b.b();
        deliveryResult(callback, request);
    }

    private String getUrl(String url, Map<String, String> maps) {

        Iterator<String> it = maps.keySet().iterator();
        if (it == null) {
            return url;
        }
        StringBuffer sb = null;
        while (it.hasNext()) {
            String type = it.next();
            String id = maps.get(type);

            if (sb == null) {
                sb = new StringBuffer();
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(type);
            sb.append("=");
            sb.append(id);
        }

        if (sb != null) {
            url += sb.toString();
        }
        return url;
    }

    private void getRequestbySign(String url, String token, ResultCallback callback) {
        b0.a b = new b0.a();
        b.a("sign", token);
        b.i(url);
        final b0 request = b.b();
        deliveryResult(callback, request);

    }

    public static void getbyToken(String url, String token, ResultCallback callback) {
        getInstance().getRequestbyToken(url, token, callback);
    }

    private void getRequestbyToken(String url, String token, ResultCallback callback) {
        b0.a b = new b0.a();
        b.a("token", token);
        b.i(url);
        final b0 request = b.b();
        deliveryResult(callback, request);

    }

    public static void post(String url, Map<String, String> params, ResultCallback callback) {
        getInstance().postRequest(url, params, callback);
    }

    private void postRequest(String url, Map<String, String> maps, ResultCallback callback) {

        final b0 request = buildPostRequest(url, maps);
        deliveryResult(callback, request);
    }

    private void postRequest(String url, String jsondata, ResultCallback callback) {

        final b0 request = buildPostRequest(url, jsondata);
        deliveryResult(callback, request);
    }

    private void postRequestExecute(String url, String jsondata, ResultCallback callback) {

        final b0 request = buildPostRequest(url, jsondata);
        deliveryResultExecute(callback, request);
    }


    private b0 buildPostRequest(String url, Map<String, String> maps) {

        s.a builder = new s.a();
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            builder.a(entry.getKey(), String.valueOf(entry.getValue()));
        }
        c0 body = builder.b();
        b0.a b = new b0.a();
        b.i(url);
        b.g(body);
        return b.b();
    }

    private b0 buildPostRequest(String url, String jsondata) {
        b0.a b = new b0.a();
        b.a(LANGUAGE_TYPE, languageType);
        b.i(url);
        b.g(c0.d(MEDIA_TYPE_MARKDOWN, jsondata));
        return b.b();
    }

    public static void postPicture(String url, final File file, Map<String, String> maps, ResultCallback callback) {
        getInstance().postRequestPic(url, file, maps, callback);
    }

    private void postRequestPic(String url, File file, Map<String, String> map, ResultCallback callback) {

        y.a multipartBuilder = new y.a();

        multipartBuilder.e(y.h_4);
        if (file != null) {
            c0 fileBody = c0.c(x.f("image/*"), file);
            multipartBuilder.b("file", file.getName(), fileBody);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            multipartBuilder.a(entry.getKey(), String.valueOf(entry.getValue()));
        }
        b0.a b = new b0.a();
        b.g(multipartBuilder.d());
        b.i(url);

        final b0 request = b.b();
        deliveryResult(callback, request);
    }



    private void postRequest1(String url, File file, String maps, ResultCallback callback) {

    }

    public static void postnoAes(String url, String json, ResultCallback callback) {
        getInstance().postRequest(url, json, callback);
    }

    public static void postnoAesExecute(String url, String json, ResultCallback callback) {
        getInstance().postRequestExecute(url, json, callback);
    }
    public static void rpcRequest(String url, String json, ResultCallback callback) {
        getInstance().postRequest(url, json, callback);
    }




    public static void post(String url, String jsondata, String token, ResultCallback callback) {
    }




    //带有Header
    private void postRequest(String url, String jsondata, String token, ResultCallback callback) {
        b0 request;

        if (TextUtils.isEmpty(jsondata)) {
            b0.a builder = new b0.a();
            builder.a("token", token);
            builder.a("mobileType", "Android");
            builder.a(LANGUAGE_TYPE, languageType);
            builder.i(url);
            request = builder.b();
        } else {
            b0.a builder = new b0.a();
            builder.a("token", token);
            builder.a("mobileType", "Android");
            builder.a(LANGUAGE_TYPE, languageType);
            builder.i(url);
            builder.g(c0.d(MEDIA_TYPE_MARKDOWN, jsondata));
            request = builder.b();
        }
        deliveryResult(callback, request);
    }


    public final x MEDIA_TYPE_MARKDOWN = x.f("application/json; charset=utf-8");

    public static class Param {
        public String key;
        public String value;

        public Param(String id, int i) {
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T result);

        public abstract void onFailure(Exception e);
    }
}
