package com.obdazo.app.utils;

import android.os.SystemClock;

/**
 * The double-tap guard: a tap on the same key within the window counts as a repeat.
 */
public class NoDoubleClickUitl {
    private static long lastClickTime;
    private static int lastKey = -1;

    /**
     * True when key was tapped less than delayMillis ago; otherwise the tap is recorded and false
     * is returned.
     */
    public static synchronized boolean isFastDoubleClick(int key, long delayMillis) {
        long now = SystemClock.elapsedRealtime();
        if (key == lastKey && now - lastClickTime < delayMillis) {
            return true;
        }
        lastKey = key;
        lastClickTime = now;
        return false;
    }
}
