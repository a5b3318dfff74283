package com.drabenix.ads;

/**
 * Callbacks of a rewarded video ad ({@link RewardedVideoAd}).
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdShown();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdClosed();

    void onRewardedVideoClick();

    void onRewarded();
}
