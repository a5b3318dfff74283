package com.rendatra.adpoymer.adapter;

import android.app.Activity;

/**
 * Runs on the timer thread once a second and posts SkipCountdownTask2 to the UI thread, so the
 * adapter's context must be an Activity.
 */
public class CountdownTicker implements Runnable {
    public final BaiduAdapter adapter;
    public CountdownTicker(BaiduAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ((Activity)adapter.context).runOnUiThread(new SkipCountdownTask2(CountdownTicker.this));
    }
}
