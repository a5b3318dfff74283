package com.rendatra.adpoymer.view;

public class DisplayRunnable implements Runnable {
    public final AdEventRouter owner;

    public DisplayRunnable(AdEventRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventRouter.getListener(owner).onAdDisplay("");
    }
}
