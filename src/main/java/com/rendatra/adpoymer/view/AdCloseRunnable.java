/*
 * Runnable posted by BannerCloseListener that tells the banner's listener the ad was closed,
 * passing an empty string.
 */
package com.rendatra.adpoymer.view;

public class AdCloseRunnable implements Runnable {
    public final BannerCloseListener closeListener;

    public AdCloseRunnable(BannerCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void run() {
        BannerView.getListener(closeListener.buildRunnable.banner).onAdClose("");

    }
}
