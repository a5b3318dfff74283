package com.rendatra.adpoymer.view;

public class OverlayClickRunnable implements Runnable {
    public final CreativeOverlayView overlay;

    public OverlayClickRunnable(CreativeOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        CreativeOverlayView.getSpreadListener(overlay).onAdClick();
    }
}
