package com.drabenix.ads;

/**
 * Callbacks of a banner ad ({@link BannerAd}).
 */
public interface BannerAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
