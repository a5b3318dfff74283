/*
 * Runnable that tells the InteractiveAdView listener, through the binder's host, that the ad image
 * failed to load; SpreadAdBinder posts it to the UI thread.
 */
package com.rendatra.adpoymer.view;

public class BitmapFailureNotifier implements Runnable {   //通知广告图片下载失败
    public final SpreadAdBinder owner;

    public BitmapFailureNotifier(SpreadAdBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InteractiveAdView.getListener(owner.host).onAdFailed("load bitmap failure ");
    }
}
