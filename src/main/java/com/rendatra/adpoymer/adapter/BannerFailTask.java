/*
 * Tells the banner listener, with a fixed message, that the fallback chain ran out of ads;
 * AdRequestFallback posts it.
 */
package com.rendatra.adpoymer.adapter;

public class BannerFailTask implements Runnable {

    public final AdRequestFallback fallback;

    public BannerFailTask(AdRequestFallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void run() {
        fallback.owner.adapter.bannerListener.onAdFailed("无广告返回");
    }
}
