/*
 * Tells the native listener, with a fixed message, that the fallback chain ran out of ads;
 * AdRequestFallback posts it.
 */
package com.rendatra.adpoymer.adapter;

public class NativeFailTask implements Runnable {

    public final AdRequestFallback fallback;

    public NativeFailTask(AdRequestFallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void run() {
        fallback.owner.adapter.nativeListener.onAdFailed("无广告返回");
    }
}
