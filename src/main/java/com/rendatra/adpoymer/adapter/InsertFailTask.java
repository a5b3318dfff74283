/*
 * Tells the insert listener, with a fixed message, that the fallback chain ran out of ads;
 * AdRequestFallback posts it.
 */
package com.rendatra.adpoymer.adapter;

public class InsertFailTask implements Runnable {

    public final AdRequestFallback fallback;

    public InsertFailTask(AdRequestFallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void run() {
        fallback.owner.adapter.insertListener.onAdFailed("无广告返回");
    }
}
