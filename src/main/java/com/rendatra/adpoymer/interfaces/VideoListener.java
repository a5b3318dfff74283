package com.rendatra.adpoymer.interfaces;

/**
 * Callbacks of a rewarded video.
 */
public interface VideoListener {
    void onRewardVideoCached();

    void onAdShow();

    void onAdClick();

    void onRewardVerify(boolean verified, int amount, String name);

    void onVideoComplete();

    void onAdClose();

    void onAdFailed(String message);
}
