package com.rendatra.adpoymer.interfaces;

/**
 * Callbacks of a banner ad.
 */
public interface BannerListener {
    void onAdReady(String message);

    void onAdDisplay(String message);

    void onAdClick(String message);

    void onAdClose(String message);

    void onAdFailed(String message);
}
