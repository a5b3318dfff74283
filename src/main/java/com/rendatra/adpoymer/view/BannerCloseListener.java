/*
 * Closes the banner when its close image is tapped: it notifies the banner's listener through
 * AdCloseRunnable and then removes all of the banner's child views.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

public class BannerCloseListener implements View.OnClickListener {
    public final BannerBuildRunnable buildRunnable;

    public BannerCloseListener(BannerBuildRunnable buildRunnable) {
        this.buildRunnable = buildRunnable;
    }

    @Override
    public void onClick(View arg0) {
        // Click callbacks run on the UI thread, so runOnUiThread runs the close runnable at once.
        // The listener hears onAdClose before the views are removed.
        BannerView.getActivity(buildRunnable.banner)
                .runOnUiThread(new AdCloseRunnable(this));
        buildRunnable.banner.removeAllViews();
    }
}
