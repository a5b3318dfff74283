/*
 * Posts a failure to the NativeManager listener registered under platform, using the config
 * response's message as the failure text.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class ErrorRunnable implements Runnable {
    public final NativeManager manager;
    public final String platform;
    public final ConfigResponse adEntry;

    public ErrorRunnable(NativeManager manager, String platform, ConfigResponse adEntry) {
        this.manager = manager;
        this.platform = platform;
        this.adEntry = adEntry;
    }

    @Override
    public void run() {
        // A null message arrives as the text "null". The lookup by platform must return a
        // listener, because it is dereferenced directly.
        manager.nativeListenerList.get(platform).onAdFailed(adEntry.getMessage() + "");
    }
}
