package com.rendatra.adpoymer.callback;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The library's HTTP client: requests run on its executor and answer on that thread.
 */
public class HttpConnect {
    private static HttpConnect instance;
    private final Executor executor = Executors.newFixedThreadPool(4);

    public static synchronized HttpConnect getInstance(Context context) {
        if (instance == null) {
            instance = new HttpConnect();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * A request to run: "post" sends the params as a JSON body when json is true, else as a
     * form; "get" sends none. A reply other than HTTP 200 is an error.
     */
    public Runnable buildRequest(final String url, final String method, final Map<String, Object> params, final Map<String, String> headers, final boolean json, final AdResponseCallback callback, final AdErrorCallback errorCallback) {
        return new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = execute(url, method, params, headers, json);
                } catch (Exception e) {
                    if (errorCallback != null) {
                        errorCallback.onError(String.valueOf(e.getMessage()));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(body);
                }
            }
        };
    }

    private String execute(String url, String method, Map<String, Object> params, Map<String, String> headers, boolean json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method.toUpperCase());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if ("post".equalsIgnoreCase(method) && params != null) {
                String payload;
                if (json) {
                    payload = new JSONObject(params).toString();
                } else {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                    payload = form.toString();
                }
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(payload.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
