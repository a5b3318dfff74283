package com.obdazo.app.utils;

import android.content.Context;
import android.util.Log;

import app.log.LogCollector;
import app.log.Logger;

/**
 * The app's log, on app.log.Logger: init() sends every tag's output to logcat and, by loading
 * Logger, installs the crash handler.
 */
public class AppLog {

    public static void init(Context context) {
        Logger.setGlobalCollector(new LogCollector() {
            @Override
            public void collect(String sdkTag, int priority, int type, String fileName, String messages) {
                Log.println(priority, sdkTag, messages);
            }
        });
    }

    public static void e(String tag, String msg) {
        Logger.getLogger(tag).errorFormat(msg);
    }
}
