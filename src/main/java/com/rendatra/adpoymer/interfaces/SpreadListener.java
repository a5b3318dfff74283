package com.rendatra.adpoymer.interfaces;

/**
 * Callbacks of a splash ad.
 */
public interface SpreadListener {
    void onAdReceived(String message);

    void onAdDisplay(String message);

    void onAdClick();

    void onAdClose(String message);

    void onAdFailed(String message);
}
