package com.rendatra.adpoymer.view;

import android.view.View;

/**
 * The interstitial's close button: dismisses the popup, stops the carousel and tells the listener.
 */
public class ExitClickListener implements View.OnClickListener {
    public final AdEventRouter owner;

    public ExitClickListener(AdEventRouter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pauseScroll();
        AdEventRouter.getDialog(owner).dismiss();
        AdEventRouter.getActivity(owner).runOnUiThread(new DismissRunnable(this));
    }
}
