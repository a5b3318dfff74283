package com.drabenix.ads.report;

import android.content.Context;
import android.util.Log;

import com.drabenix.ads.AdHubs;
import com.drabenix.ads.util.ExecutorHolder;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each ReportEvent to the ad service (POST {serviceUrl}/report, JSON) off the calling
 * thread; an event that can't be sent is logged and dropped.
 */
public class EventReporter {
    private static EventReporter instance;

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(final ReportEvent event) {
        final String json = new Gson().toJson(event);
        final String url = AdHubs.serviceUrl + "/report";
        Log.d("AdHubs", "report " + json);
        if (AdHubs.serviceUrl == null) {
            return;
        }
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes("UTF-8"));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w("AdHubs", "report not sent: " + e);
                }
            }
        });
    }
}
