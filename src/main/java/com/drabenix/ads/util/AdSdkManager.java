package com.drabenix.ads.util;

import android.content.Context;
import android.util.Log;

import com.drabenix.ads.db.EventDao;
import com.drabenix.ads.model.EventItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per ad space: whether its ad SDK is ready (its event store opened), the error that kept it from
 * being ready, and the events recorded for it in this process.
 */
public class AdSdkManager {
    private static final Map<String, Boolean> initialized = new ConcurrentHashMap<>();
    private static final Map<String, String> errors = new ConcurrentHashMap<>();
    private static final Map<String, List<EventItem>> events = new ConcurrentHashMap<>();

    public static boolean isInitialized(String spaceId) {
        return spaceId != null && initialized.containsKey(spaceId);
    }

    public static void init(Context context, String spaceId) {
        try {
            EventDao.getInstance(context).getWritableDatabase();
            errors.remove(spaceId);
            initialized.put(spaceId, true);
        } catch (Exception e) {
            errors.put(spaceId, String.valueOf(e));
        }
    }

    public static Object getError(String spaceId) {
        return spaceId == null ? null : errors.get(spaceId);
    }

    public static synchronized void addEvent(String spaceId, EventItem event) {
        List<EventItem> list = events.get(spaceId);
        if (list == null) {
            list = new ArrayList<>();
            events.put(spaceId, list);
        }
        list.add(event);
    }

    public static void log(String message) {
        Log.d("AdHubs", message);
    }
}
