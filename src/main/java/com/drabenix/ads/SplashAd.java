package com.drabenix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenix.ads.nativead.SplashAdManager;

/**
 * A splash ad: loads as soon as it is created and shows in the given container.
 */
public class SplashAd {
    private final SplashAdManager manager;

    /**
     * @param skipView the host's skip button, handed to the platforms that draw their own countdown
     * @param showTime the whole budget in milliseconds for loading and showing
     */
    public SplashAd(Activity activity, FrameLayout container, View skipView, String spaceId, AdListener listener, int showTime) {
        manager = SplashAdManager.getInstance(activity);
        manager.setStartTimeAndView(showTime, skipView).load(container, spaceId, listener);
    }

    /**
     * Releases the splash manager, so that a later SplashAd starts a request of its own.
     */
    public void cancel(Context context) {
        manager.release();
    }
}
