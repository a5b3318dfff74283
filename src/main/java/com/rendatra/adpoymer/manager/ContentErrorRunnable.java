/*
 * Posts a failure to the NativeContentManager listener registered under platform, using the config
 * response's message as the failure text.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class ContentErrorRunnable implements Runnable {
    public final NativeContentManager manager;
    public final String platform;
    public final ConfigResponse adEntry;

    public ContentErrorRunnable(NativeContentManager manager, String platform, ConfigResponse adEntry) {
        this.manager = manager;
        this.platform = platform;
        this.adEntry = adEntry;
    }

    @Override
    public void run() {
        // Concatenating with "" turns a null message into the text "null". The lookup by platform
        // must return a listener, because the result is dereferenced directly.
        manager.nativeListenerList.get(platform).onAdFailed(adEntry.getMessage() + "");
    }
}
