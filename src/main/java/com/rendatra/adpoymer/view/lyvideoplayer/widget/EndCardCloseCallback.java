package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * Empty callback for the URL opened when playback completes.
 */
public class EndCardCloseCallback implements AdUtils.Callback {
    public final PlayerCompletionListener owner;

    public EndCardCloseCallback(PlayerCompletionListener owner) {
        this.owner = owner;
    }

    /**
     * Nothing runs after the URL opens. The completion path clears the end-card flag right after
     * calling openUrl.
     */
    @Override
    public void onFinish() {
    }
}
