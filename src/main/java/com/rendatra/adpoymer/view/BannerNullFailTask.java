/*
 * Runnable that reports a failed load to the InsertAdDialog's listener with the fixed message
 * creative list is null.
 */
package com.rendatra.adpoymer.view;

public class BannerNullFailTask implements Runnable {

    public final InsertAdDialog bannerView;

    public BannerNullFailTask(InsertAdDialog bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        InsertAdDialog.getListener(bannerView).onAdFailed("creative list is null");
    }
}
