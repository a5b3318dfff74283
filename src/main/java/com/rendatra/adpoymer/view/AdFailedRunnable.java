/*
 * Runnable that tells the banner's listener the load failed, with the fixed message "无广告返回" (no ad
 * returned).
 */
package com.rendatra.adpoymer.view;

public class AdFailedRunnable implements Runnable {
    public final BannerView banner;

    public AdFailedRunnable(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        BannerView.getListener(banner).onAdFailed("无广告返回");

    }
}
