package com.drabenix.ads.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabenix.ads.model.EventItem;

/**
 * The ad events kept on the device, one row per event and ad space (database drabenix_events).
 */
public class EventDao extends SQLiteOpenHelper {
    private static EventDao instance;

    public static synchronized EventDao getInstance(Context context) {
        if (instance == null) {
            instance = new EventDao(context.getApplicationContext());
        }
        return instance;
    }

    private EventDao(Context context) {
        super(context, "drabenix_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event (space_id TEXT, code TEXT, time TEXT, platform TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String spaceId, EventItem event) {
        ContentValues values = new ContentValues();
        values.put("space_id", spaceId);
        values.put("code", event.code);
        values.put("time", event.time);
        values.put("platform", event.platform);
        getWritableDatabase().insert("event", null, values);
    }
}
