package com.rendatra.adpoymer.view;

/**
 * Starts the pager's turning once it is shown, checking every 500 ms until then.
 */
public class BannerShowRunnable implements Runnable {
    public final AutoPlayViewPager pager;

    public BannerShowRunnable(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.isShown()) {
            pager.start();
        } else {
            pager.postDelayed(this, 500);
        }
    }
}
