/*
 * Runnable that, when run, tells the owning BannerView's listener an ad was clicked, with an empty
 * detail string.
 */
package com.rendatra.adpoymer.view;

public class AdClickNotifier implements Runnable {
    public final BannerView owner;

    public AdClickNotifier(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerView.getListener(owner).onAdClick("");
    }
}
