/*
 * Runnable that calls onAdFailed, with a fixed message, on the SpreadManager listener found under
 * the given platform key.
 */
package com.rendatra.adpoymer.manager;

public class SpreadUnsupportedRunnable implements Runnable {
    public final SpreadManager spreadManager;
    public final String platform;

    public SpreadUnsupportedRunnable(SpreadManager spreadManager, String platform) {
        this.spreadManager = spreadManager;
        this.platform = platform;
    }

    @Override
    public void run() {
        spreadManager.spreadListenerList.get(platform).onAdFailed("无相应平台");
    }
}
