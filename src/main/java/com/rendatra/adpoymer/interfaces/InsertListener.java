package com.rendatra.adpoymer.interfaces;

/**
 * Callbacks of an interstitial ad.
 */
public interface InsertListener {
    void onAdReceived(String message);

    void onAdDisplay(String message);

    void onAdClick(String message);

    void onAdDismiss(String message);

    void onAdFailed(String message);
}
