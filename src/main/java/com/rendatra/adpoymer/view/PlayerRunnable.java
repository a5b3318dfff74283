package com.rendatra.adpoymer.view;

/**
 * Moves the pager on one page.
 */
public class PlayerRunnable implements Runnable {
    public final AutoPlayViewPager pager;

    public PlayerRunnable(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.next();
    }
}
