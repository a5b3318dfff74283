/*
 * Runnable that moves one countdown tick onto the UI thread by posting a SplashCountdownTask. The
 * adapter's context must be an Activity, or the cast throws.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;

public class CountdownPoster implements Runnable {
    public final NativeAdAdapter loader;

    public CountdownPoster(final NativeAdAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ((Activity)this.loader.context).runOnUiThread(new SplashCountdownTask(this));
    }
}
