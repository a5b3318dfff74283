package com.rendatra.adpoymer.view;

public class AdReceivedNotifierM implements Runnable {
    public final AdEventRouter owner;

    public AdReceivedNotifierM(AdEventRouter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventRouter.getListener(owner).onAdReceived("");
    }
}
