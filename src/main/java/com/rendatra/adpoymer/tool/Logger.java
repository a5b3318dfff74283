package com.rendatra.adpoymer.tool;

import android.util.Log;

/**
 * The library's log, under the tag "Adpoymer".
 */
public class Logger {
    private static final String TAG = "Adpoymer";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
