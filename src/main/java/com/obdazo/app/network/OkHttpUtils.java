/*
 * Wraps OkHttp behind static helpers that build GET, form, JSON and multipart requests and hand
 * the response body text to a ResultCallback. Most helpers go through a lazily created shared
 * instance; getWithTime builds a fresh instance and client with one timeout for connect, read and
 * write. Asynchronous calls run on OkHttp's threads and post both outcomes to the main looper
 * through mHandler, so callbacks may touch the UI. The two Execute variants block the calling
 * thread and call back on it directly.
 */
package com.obdazo.app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    public static final long CONNECT_TIMEOUT = 10;
    public static final long READ_TIMEOUT = 30;
    public static final long WRITE_TIMEOUT = 10;

    public static final String TAG = "OkHttpUtils";
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");
    public OkHttpClient mOkHttpClient;
    public Handler mHandler;

    public static OkHttpUtils mInstance;
    /**
     * Mutable and shared by every instance. The JSON posts read it when each request is built and
     * send it under the header name held in LANGUAGE_TYPE, so a change affects every later
     * request.
     */
    public static String languageType = "zh";
    public static String LANGUAGE_TYPE = "language";

    public OkHttpUtils() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = clientBuilder.build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public OkHttpUtils(long second) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(second, TimeUnit.SECONDS);
        clientBuilder.readTimeout(second, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(second, TimeUnit.SECONDS);
        mOkHttpClient = clientBuilder.build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls cannot create two clients; later calls reuse the
     * same client and handler.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * Not cached: each call, and so each getWithTime request, builds its own OkHttpClient with the
     * given seconds for all three timeouts.
     */
    public static synchronized OkHttpUtils getInstance(long second) {
        return new OkHttpUtils(second);
    }


    public static void get(String url, List<Param> params, ResultCallback callback) {
        getInstance().getRequest(url, params, callback);
    }

    public static void getWithTime(long second, String url, List<Param> params, ResultCallback callback) {
        getInstance(second).getRequest(url, params, callback);
    }

    private void getRequest(String url, List<Param> params, ResultCallback callback) {

        Request.Builder b = new Request.Builder();
        b.url(getUrl(url, params));
        final Request request = b.build();
        deliveryResult(callback, request);
    }

    private String getUrl(String url, List<Param> params) {

        // Null or empty params leave the url as given. Keys are appended raw and values
        // URL-encoded as UTF-8, so params page=1 and q="a b" turn url into url?page=1&q=a+b.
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
                sb.append(encodeValue(param.value));
            }
            if (sb != null) {
                url += sb.toString();
            }
        }
        return url;
    }

    /**
     * String.valueOf turns a null value into the text null before encoding.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void deliveryResult(final ResultCallback callback, Request request) {
        // enqueue returns at once; OkHttp runs the call on its own thread, and both branches hop
        // to the main thread through mHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    // The body is delivered whatever the HTTP status, so an error page reaches
                    // onSuccess and is left to the callback's JSON parsing; only a failure to read
                    // it goes to onFailure.
                    String str = response.body().string();
                sendSuccessCallBack(callback, str);
                } catch (Exception e) {
                    sendFailCallback(callback, e);
                }
            }
        });
    }

    /**
     * Blocks until the body is read and calls back on the same thread, so on Android it must not
     * run on the main thread, where network access throws NetworkOnMainThreadException.
     */
    private void deliveryResultExecute(final ResultCallback callback, Request request) {
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            String str = response.body().string();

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
                // With a null callback, the request still runs, but its result is dropped.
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
                    // obj is the body String, and ResultCallback is used raw here, so callbacks
                    // passed in need T of String, as AppOkCallback and OkConverterCallback have.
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
        Request.Builder b = new Request.Builder();
        b.url(getUrl(url, maps));
        final Request request = b.build();
        deliveryResult(callback, request);
    }

    private void getRequestToken(String url, Map<String, String> maps, String sign, ResultCallback callback) {

        Request.Builder b = new Request.Builder();
        // The sign value travels as a request header, not as a query parameter.
        b.addHeader("sign", sign);
        b.url(getUrl(url, maps));
        final Request request = b.build();
        deliveryResult(callback, request);
    }

    private String getUrl(String url, Map<String, String> maps) {

        // Pairs follow the map's iteration order, so query order depends on the map type; an empty
        // map leaves the url unchanged.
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
            sb.append(encodeValue(id));
        }

        if (sb != null) {
            url += sb.toString();
        }
        return url;
    }

    private void getRequestbySign(String url, String token, ResultCallback callback) {
        Request.Builder b = new Request.Builder();
        b.addHeader("sign", token);
        b.url(url);
        final Request request = b.build();
        deliveryResult(callback, request);

    }

    public static void getbyToken(String url, String token, ResultCallback callback) {
        getInstance().getRequestbyToken(url, token, callback);
    }

    private void getRequestbyToken(String url, String token, ResultCallback callback) {
        Request.Builder b = new Request.Builder();
        // A plain GET with the token in a header named token; no query string is built, so any
        // parameters must already be in url.
        b.addHeader("token", token);
        b.url(url);
        final Request request = b.build();
        deliveryResult(callback, request);

    }

    public static void post(String url, Map<String, String> params, ResultCallback callback) {
        getInstance().postRequest(url, params, callback);
    }

    private void postRequest(String url, Map<String, String> maps, ResultCallback callback) {

        final Request request = buildPostRequest(url, maps);
        deliveryResult(callback, request);
    }

    private void postRequest(String url, String jsondata, ResultCallback callback) {

        final Request request = buildPostRequest(url, jsondata);
        deliveryResult(callback, request);
    }

    private void postRequestExecute(String url, String jsondata, ResultCallback callback) {

        final Request request = buildPostRequest(url, jsondata);
        deliveryResultExecute(callback, request);
    }


    /**
     * Form-encoded POST with no language or token header; keys are added as given, and values go
     * through String.valueOf.
     */
    private Request buildPostRequest(String url, Map<String, String> maps) {

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        RequestBody body = builder.build();
        Request.Builder b = new Request.Builder();
        b.url(url);
        b.post(body);
        return b.build();
    }

    /**
     * JSON POST that carries the language header; the body string is sent as is, with the media
     * type held in MEDIA_TYPE_MARKDOWN.
     */
    private Request buildPostRequest(String url, String jsondata) {
        Request.Builder b = new Request.Builder();
        b.addHeader(LANGUAGE_TYPE, languageType);
        b.url(url);
        b.post(RequestBody.create(MEDIA_TYPE_MARKDOWN, jsondata));
        return b.build();
    }

    public static void postPicture(String url, final File file, Map<String, String> maps, ResultCallback callback) {
        getInstance().postRequestPic(url, file, maps, callback);
    }

    private void postRequestPic(String url, File file, Map<String, String> map, ResultCallback callback) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        multipartBuilder.setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBuilder.addFormDataPart("file", file.getName(), fileBody);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            multipartBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request.Builder b = new Request.Builder();
        b.post(multipartBuilder.build());
        b.url(url);

        final Request request = b.build();
        deliveryResult(callback, request);
    }



    private void postRequest1(String url, File file, String maps, ResultCallback callback) {

    }

    /**
     * postnoAes and rpcRequest do the same thing: both send the JSON string asynchronously through
     * buildPostRequest(String).
     */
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
        getInstance().postRequest(url, jsondata, token, callback);
    }




    //带有Header
    private void postRequest(String url, String jsondata, String token, ResultCallback callback) {
        Request request;

        // A null or empty jsondata gives a request with no body, which OkHttp sends as a GET with
        // the same headers; otherwise it is a JSON POST. So post(url, "", token, cb) issues a GET.
        if (TextUtils.isEmpty(jsondata)) {
            Request.Builder builder = new Request.Builder();
            builder.addHeader("token", token);
            builder.addHeader("mobileType", "Android");
            builder.addHeader(LANGUAGE_TYPE, languageType);
            builder.url(url);
            request = builder.build();
        } else {
            Request.Builder builder = new Request.Builder();
            builder.addHeader("token", token);
            builder.addHeader("mobileType", "Android");
            builder.addHeader(LANGUAGE_TYPE, languageType);
            builder.url(url);
            builder.post(RequestBody.create(MEDIA_TYPE_MARKDOWN, jsondata));
            request = builder.build();
        }
        deliveryResult(callback, request);
    }


    /**
     * This instance field is declared after the methods that use it, but Java runs all instance
     * initializers before the constructor body, so it is set before any request is built.
     */
    public final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");

    public static class Param {
        public String key;
        public String value;

        /**
         * Stores the int as its decimal text, e.g. Param("page", 2) gives the value 2.
         */
        public Param(String id, int i) {
            this.key = id;
            this.value = String.valueOf(i);
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * For asynchronous calls, both methods run on the main thread. onFailure gets the IOException
     * from OkHttp or any exception thrown while reading the body.
     */
    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T result);

        public abstract void onFailure(Exception e);
    }
}
