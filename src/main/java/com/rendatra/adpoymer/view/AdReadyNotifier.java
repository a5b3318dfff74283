/*
 * Runnable that, when run, tells the owning BannerView's listener the ad is ready, with an empty
 * detail string.
 */
package com.rendatra.adpoymer.view;

public class AdReadyNotifier implements Runnable {
    public final BannerView owner;

    public AdReadyNotifier(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerView.getListener(owner).onAdReady("");
    }
}
