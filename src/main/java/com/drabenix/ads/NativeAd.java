package com.drabenix.ads;

import android.app.Activity;

/**
 * A native (feed) ad; loadAd starts the request and the listener receives the ad's view.
 */
public class NativeAd {

    public NativeAd(Activity activity, String spaceId, NativeAdListener listener, long timeout) {
    }

    /**
     * @param width  the ad's width
     * @param height the ad's height, 0 to let the platform choose
     */
    public void loadAd(float width, float height) {
    }

    public void destroy() {
    }
}
