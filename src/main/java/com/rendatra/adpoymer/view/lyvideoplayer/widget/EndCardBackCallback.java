package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * Empty callback for the URL opened by {@link AdEventHandler}.
 */
public class EndCardBackCallback implements AdUtils.Callback {
    public final AdEventHandler owner;

    public EndCardBackCallback(AdEventHandler owner) {
        this.owner = owner;
    }

    /**
     * No-op, because AdEventHandler clears the end-card flag itself straight after opening the
     * URL.
     */
    @Override
    public void onFinish() {
    }
}
