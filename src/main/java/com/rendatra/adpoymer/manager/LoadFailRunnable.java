/*
 * Runnable that reports a fixed load-failure message to the NativeManager listener found under the
 * given platform key.
 */
package com.rendatra.adpoymer.manager;

public class LoadFailRunnable implements Runnable {
    public final NativeManager manager;
    public final String platform;

    public LoadFailRunnable(NativeManager manager, String platform) {
        this.manager = manager;
        this.platform = platform;
    }

    @Override
    public void run() {
        manager.nativeListenerList.get(platform).onAdFailed("加载失败");
    }
}
