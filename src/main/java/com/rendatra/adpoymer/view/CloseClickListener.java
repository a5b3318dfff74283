package com.rendatra.adpoymer.view;

import android.view.View;

/**
 * The skip label of the own-server splash: ends it at once.
 */
public class CloseClickListener implements View.OnClickListener {
    public final CreativeOverlayView overlay;

    public CloseClickListener(CreativeOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        CreativeOverlayView.stopCountdownOf(overlay);
    }
}
