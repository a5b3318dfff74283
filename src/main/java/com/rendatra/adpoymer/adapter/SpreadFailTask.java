/*
 * Tells the spread listener, with a fixed message, that the fallback chain ran out of ads;
 * AdRequestFallback posts it.
 */
package com.rendatra.adpoymer.adapter;

public class SpreadFailTask implements Runnable {

    public final AdRequestFallback fallback;

    public SpreadFailTask(AdRequestFallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void run() {
        fallback.owner.adapter.spreadListener.onAdFailed("无广告返回");
    }
}
