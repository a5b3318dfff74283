package com.rendatra.adpoymer.view;

/**
 * Moves the pager on one page every showTime ms while it is turning.
 */
public class AdSwitchRunnable implements Runnable {
    public final AutoPlayViewPager pager;

    public AdSwitchRunnable(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.turning) {
            pager.next();
            pager.postDelayed(pager.adSwitchTask, pager.showTime);
        }
    }
}
