/*
 * Runnable that tells the AdEventRouter's listener the load failed, with the message creative list
 * is null.
 */
package com.rendatra.adpoymer.view;

public class NullCreativeFailTask implements Runnable {

    public final AdEventRouter adView;

    public NullCreativeFailTask(AdEventRouter adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        AdEventRouter.getListener(adView).onAdFailed("creative list is null");
    }
}
