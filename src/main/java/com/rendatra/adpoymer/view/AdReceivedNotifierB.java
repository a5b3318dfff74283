package com.rendatra.adpoymer.view;

public class AdReceivedNotifierB implements Runnable {
    public final InsertAdDialog dialog;

    public AdReceivedNotifierB(InsertAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InsertAdDialog.getListener(dialog).onAdReceived("");
    }
}
