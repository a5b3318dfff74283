package com.drabenix.ads;

import android.app.Activity;

import com.drabenix.ads.nativead.AdManager3;

/**
 * A native (feed) ad; loadAd starts the request and the listener receives the ad's view.
 */
public class NativeAd {
    private final AdManager3 manager;

    public NativeAd(Activity activity, String spaceId, NativeAdListener listener, long timeout) {
        manager = new AdManager3(activity, spaceId, listener, timeout);
    }

    /**
     * @param width  the ad's width
     * @param height the ad's height, 0 to let the platform choose
     */
    public void loadAd(float width, float height) {
        manager.setSize(width, height);
    }

    public void destroy() {
        manager.destroy();
    }
}
