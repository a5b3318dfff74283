/*
 * Runnable that reports to the given SpreadListener a literal message describing an
 * Application-to-Activity cast failure, through onAdFailed, on whichever thread executes it.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.SpreadListener;

public class SpreadCastFailRunnable implements Runnable {
    public final SpreadAd spreadAd;
    public final SpreadListener listener;

    public SpreadCastFailRunnable(SpreadAd spreadAd, SpreadListener listener) {
        this.spreadAd = spreadAd;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailed(
                "android.app.Application cannot be cast to android.app.Activity");
    }
}
