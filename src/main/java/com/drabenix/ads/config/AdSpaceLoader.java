package com.drabenix.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drabenix.ads.model.AdSpacesBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The ad spaces' configuration: fetched from the ad service (AdHubs.init), stored on the device
 * per space id, and read from there when an ad is requested.
 */
public class AdSpaceLoader {
    private static final String PREFS = "drabenix_ad_spaces";

    /**
     * Fetches the app's ad spaces (a JSON object: space id to configuration) and replaces the
     * stored ones with them. A failed fetch keeps what was stored.
     */
    public static void fetch(Context context, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IllegalStateException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JsonObject spaces = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
            for (Map.Entry<String, JsonElement> space : spaces.entrySet()) {
                editor.putString(space.getKey(), space.getValue().toString());
            }
            editor.commit();
        } catch (Exception e) {
            Log.w("AdHubs", "ad spaces not fetched from " + url + ": " + e);
        }
    }

    /**
     * The stored configuration of the space, or null when the ad service sent none.
     */
    public static AdSpacesBean load(Context context, String spaceId) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(spaceId, null);
        return json == null ? null : new Gson().fromJson(json, AdSpacesBean.class);
    }
}
