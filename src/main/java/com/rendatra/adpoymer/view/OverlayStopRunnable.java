package com.rendatra.adpoymer.view;

import android.view.ViewGroup;

/**
 * Ends the own-server splash: its views leave the container and the listener hears onAdClose.
 */
public class OverlayStopRunnable implements Runnable {
    public final CreativeOverlayView overlay;

    public OverlayStopRunnable(CreativeOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        ViewGroup container = CreativeOverlayView.getContainer(overlay);
        container.removeView(CreativeOverlayView.getImageView(overlay));
        container.removeView(CreativeOverlayView.getTitleView(overlay));
        container.removeView(CreativeOverlayView.getCloseButton(overlay));
        CreativeOverlayView.getSpreadListener(overlay).onAdClose("");
    }
}
