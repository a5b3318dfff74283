package com.drabenix.ads;

import android.app.Activity;

/**
 * A rewarded video ad: loadAd requests it, showAd plays the loaded video over the activity.
 */
public class RewardedVideoAd {

    public RewardedVideoAd(Activity activity, String spaceId, RewardedVideoAdListener listener, int timeout) {
    }

    public void loadAd() {
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
    }
}
