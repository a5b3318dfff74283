/*
 * Runnable that reports a fixed load-failure message to the SpreadManager listener found under the
 * given platform key.
 */
package com.rendatra.adpoymer.manager;

public class SpreadLoadFailRunnable implements Runnable  {
    public final SpreadManager spreadManager;
    public final String platform;

    public SpreadLoadFailRunnable(SpreadManager spreadManager, String platform) {
        this.spreadManager = spreadManager;
        this.platform = platform;
    }

    @Override
    public void run() {
        spreadManager.spreadListenerList.get(platform).onAdFailed("加载失败");
    }
}
