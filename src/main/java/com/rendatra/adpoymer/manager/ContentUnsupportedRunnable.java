/*
 * Runnable that calls onAdFailed, with a fixed message, on the NativeContentManager listener found
 * under the given platform key.
 */
package com.rendatra.adpoymer.manager;

public class ContentUnsupportedRunnable implements Runnable {
        public final NativeContentManager manager;
        public final String platform;

        public ContentUnsupportedRunnable(NativeContentManager manager, String platform) {
        this.manager = manager;
        this.platform = platform;
    }

    @Override
    public void run() {
        manager.nativeListenerList.get(platform).onAdFailed("无相应平台");
    }
}
