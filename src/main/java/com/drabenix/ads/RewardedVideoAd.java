package com.drabenix.ads;

import android.app.Activity;

import com.drabenix.ads.nativead.RewardedVideoManager;

/**
 * A rewarded video ad: loadAd requests it, showAd plays the loaded video over the activity.
 */
public class RewardedVideoAd {
    private final RewardedVideoManager manager;

    public RewardedVideoAd(Activity activity, String spaceId, RewardedVideoAdListener listener, int timeout) {
        manager = new RewardedVideoManager(activity, spaceId, listener, timeout);
    }

    public void loadAd() {
        manager.request();
    }

    public void showAd(Activity activity) {
        manager.showAd(activity);
    }

    public void destroy() {
        manager.reset();
    }
}
