/*
 * Runnable that BannerView posts to the UI thread; it tells the banner's listener an ad was
 * displayed, passing an empty string.
 */
package com.rendatra.adpoymer.view;

public class BannerDisplayTask implements Runnable {
    public final BannerView banner;

    public BannerDisplayTask(BannerView bannerView) {
        this.banner = bannerView;
    }

    @Override
    public void run() {
        BannerView.getListener(banner).onAdDisplay("");
    }
}
