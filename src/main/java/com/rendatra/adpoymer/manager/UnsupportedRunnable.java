/*
 * Runnable that calls onAdFailed with a fixed message on the NativeManager listener found under
 * the given platform key.
 */
package com.rendatra.adpoymer.manager;

public class UnsupportedRunnable implements Runnable {
    public final NativeManager manager;
    public final String platform;

    public UnsupportedRunnable(NativeManager manager, String platform) {
        this.manager = manager;
        this.platform = platform;
    }

    @Override
    public void run() {
        manager.nativeListenerList.get(platform).onAdFailed("无相应平台");
    }
}
