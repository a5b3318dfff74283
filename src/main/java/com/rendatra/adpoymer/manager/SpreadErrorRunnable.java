/*
 * Posts a failure to the SpreadManager listener registered under platform, using the config
 * response's message as the failure text.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class SpreadErrorRunnable implements Runnable {
    public final SpreadManager spreadManager;
    public final String platform;
    public final ConfigResponse adEntry;

    public SpreadErrorRunnable(SpreadManager spreadManager, String platform, ConfigResponse adEntry) {
        this.spreadManager = spreadManager;
        this.platform = platform;
        this.adEntry = adEntry;
    }

    @Override
    public void run() {
        // A null message becomes the text "null". The lookup by platform must return a listener,
        // because it is dereferenced directly.
        spreadManager.spreadListenerList.get(platform).onAdFailed(adEntry.getMessage() + "");
    }
}
