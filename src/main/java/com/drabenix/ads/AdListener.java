package com.drabenix.ads;

/**
 * Callbacks of a splash ad ({@link SplashAd}).
 */
public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    /**
     * @param millisUntilFinished time left before the splash closes
     */
    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
