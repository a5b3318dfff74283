package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * Nothing follows once the URL has opened.
 */
public class OverlayUrlCallback implements AdUtils.Callback {
    public final CreativeOverlayView overlay;

    public OverlayUrlCallback(CreativeOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFinish() {
    }
}
