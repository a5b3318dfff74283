package com.rendatra.adpoymer.view;

public class ClickRunnable implements Runnable {
    public final AdEventRouter owner;

    public ClickRunnable(AdEventRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventRouter.getListener(owner).onAdClick("");
    }
}
