/*
 * One UI-thread tick of the splash skip countdown: it shows the count, lowers it, and destroys the
 * ad once the count is below -1.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.tool.Logger;

public class SplashCountdownTask implements Runnable {
    public final CountdownPoster poster;

    public SplashCountdownTask(final CountdownPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        this.poster.loader.skipButton.setText(NativeAdAdapter.getCountdown(this.poster.loader) + " | 跳过");
        NativeAdAdapter.decrementCountdown(this.poster.loader);

        Logger.debug("recLen " + NativeAdAdapter.getCountdown(this.poster.loader));

        // The check reads the count after lowering it. If each tick lowers it by one, a count of 0
        // shows "0 | 跳过", and the next tick shows "-1 | 跳过" and then destroys the ad.
        if(NativeAdAdapter.getCountdown(this.poster.loader) < -1) {
            NativeAdAdapter.destroyAd(this.poster.loader);
        }
    }
}
