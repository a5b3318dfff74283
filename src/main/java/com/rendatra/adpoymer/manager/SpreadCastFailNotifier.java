/*
 * Runnable that calls the given SpreadListener's onAdFailed with a literal message describing an
 * Application-to-Activity cast failure, so the failure is delivered on whatever thread runs it.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.SpreadListener;

public class SpreadCastFailNotifier implements Runnable {
    public final SpreadManager spreadManager;
    public final SpreadListener listener;

    public SpreadCastFailNotifier(SpreadManager spreadManager, SpreadListener listener) {
        this.spreadManager = spreadManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailed(
                "android.app.Application cannot be cast to android.app.Activity");
    }
}
