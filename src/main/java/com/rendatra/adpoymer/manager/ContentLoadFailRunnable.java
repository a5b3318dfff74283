/*
 * Runnable that reports a fixed load-failure message to the NativeContentManager listener
 * registered under the given platform key.
 */
package com.rendatra.adpoymer.manager;

public class ContentLoadFailRunnable implements Runnable {
    public final NativeContentManager manager;
    public final String platform;

    public ContentLoadFailRunnable(NativeContentManager manager, String platform) {
        this.manager = manager;
        this.platform = platform;
    }

    @Override
    public void run() {
        manager.nativeListenerList.get(platform).onAdFailed("加载失败");
    }
}
