package com.rendatra.adpoymer.callback;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rendatra.adpoymer.model.AdFormat;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.tool.ParamUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The library's own server beside the config: its URLs ("init", "ad", "report") sit next to the
 * "distribute" URL of the "init_urls" setting. It serves the "fmobi" ads, takes the event
 * reports, and sends third-party tracking URLs (kept for the next launch when they fail).
 */
public class AdCache {
    private static AdCache instance;
    private final Context context;
    private final HttpConnect http;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List> cachedAds = new HashMap<>();

    private AdCache(Context context) {
        this.context = context.getApplicationContext();
        this.http = HttpConnect.getInstance(context);
    }

    public static synchronized AdCache getInstance(Context context) {
        if (instance == null) {
            instance = new AdCache(context);
        }
        return instance;
    }

    private String url(String name) {
        String distribute = context.getSharedPreferences("init_urls", Context.MODE_PRIVATE).getString("distribute", "http://api.v2.sdk.example/v4/distribute");
        return distribute.substring(0, distribute.lastIndexOf('/') + 1) + name;
    }

    private static Map<String, String> jsonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json;charset=utf-8");
        return headers;
    }

    /** Refreshes the "init_urls" setting from the server's "init" reply. */
    public void requestInitUrls(Application application) {
        http.getExecutor().execute(http.buildRequest(url("init"), "get", null, null, false, new AdResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject urls = new JSONObject(result);
                    SharedPreferences.Editor editor = context.getSharedPreferences("init_urls", Context.MODE_PRIVATE).edit();
                    for (java.util.Iterator<String> keys = urls.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        editor.putString(key, urls.getString(key));
                    }
                    editor.commit();
                } catch (Exception e) {
                    Logger.error("init urls: " + e);
                }
            }
        }, null));
    }

    /** Sends the tracking URLs that failed in an earlier run. */
    public void startOnLaunch(Application application) {
        SharedPreferences prefs = context.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE);
        Set<String> pending = new HashSet<>(prefs.getStringSet("pending_urls", new HashSet<String>()));
        prefs.edit().remove("pending_urls").commit();
        for (String url : pending) {
            add(url);
        }
    }

    /** Reports the launch with its count. */
    public void loadOnLaunch(Application application) {
        Map<String, Object> params = new HashMap<>();
        params.put("cp", ParamUtils.getCommonParams(context));
        params.put("event", "launch");
        params.put("count", context.getSharedPreferences("PreferanceUtil", Context.MODE_PRIVATE).getInt("start_app_count", 1));
        http.getExecutor().execute(http.buildRequest(url("report"), "post", params, jsonHeaders(), true, null, null));
    }

    /** Sends a third-party tracking URL; one that fails is kept for the next launch. */
    public void add(final String url) {
        http.getExecutor().execute(http.buildRequest(url, "get", null, null, false, null, new AdErrorCallback() {
            @Override
            public void onError(String message) {
                synchronized (AdCache.this) {
                    SharedPreferences prefs = context.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE);
                    Set<String> pending = new HashSet<>(prefs.getStringSet("pending_urls", new HashSet<String>()));
                    pending.add(url);
                    prefs.edit().putStringSet("pending_urls", pending).commit();
                }
            }
        }));
    }

    /** Reports an event (1 error/response, 2 exposure, 3 click, 11/12 video start/end, ...) of a config item. */
    public void report(Context ctx, ConfigResponse.AdConfigItem item, int type, int subType, String message,
                       float downX, float downY, float upX, float upY, float downRawX, float downRawY, float upRawX, float upRawY, View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("cp", ParamUtils.getCommonParams(context));
        params.put("type", type);
        params.put("sub", subType);
        params.put("msg", message);
        if (item != null) {
            params.put("id", item.getConfigId());
            params.put("uid", item.getUid());
            params.put("spaceId", item.getSpaceId());
            params.put("platformId", item.getPlatformId());
            params.put("duration", item.getExpireTime());
        }
        params.put("touch", downX + "," + downY + "," + upX + "," + upY + "," + downRawX + "," + downRawY + "," + upRawX + "," + upRawY);
        http.getExecutor().execute(http.buildRequest(url("report"), "post", params, jsonHeaders(), true, null, null));
    }

    /** Asks the server for "fmobi" ads; the reply (a FalEntry) is handed on on the main thread. */
    public void requestAd(String placementId, AdFormat format, Context ctx, final AdResponseCallback callback, final AdErrorCallback errorCallback, int adType, int configId, String adSpaceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cp", ParamUtils.getCommonParams(context));
        params.put("placementId", placementId);
        params.put("format", String.valueOf(format));
        params.put("adType", adType);
        params.put("configId", configId);
        http.getExecutor().execute(http.buildRequest(url("ad") + "?spaceId=" + adSpaceId, "post", params, jsonHeaders(), true, new AdResponseCallback() {
            @Override
            public void onResponse(final String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        }, errorCallback));
    }

    /** Keeps the last ads a config item received. */
    public void cacheAds(Context ctx, ConfigResponse.AdConfigItem item, List ads) {
        cachedAds.put(item.getUid(), ads);
    }
}
