package com.rendatra.adpoymer.view;

/**
 * One countdown tick on the UI thread: shows "N | 跳过" and closes the splash after the tick that
 * shows 0.
 */
public class CountdownRunnable implements Runnable {
    public final CountdownTask task;

    public CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.splashView != null) {
            SplashAdView.getCloseView(task.splashView).setText(SplashAdView.countDown(task.splashView) + " | 跳过");
            if (SplashAdView.getCountdown(task.splashView) <= -1) {
                SplashAdView.closeAd(task.splashView);
            }
        } else {
            CreativeOverlayView.getTitleView(task.overlay).setText(CreativeOverlayView.decrementCountdown(task.overlay) + " | 跳过");
            if (CreativeOverlayView.getCountdown(task.overlay) <= -1) {
                CreativeOverlayView.stopCountdownOf(task.overlay);
            }
        }
    }
}
