// Stand-in for the house ad SDK (com.hubcloud.adhubsdk): the callbacks of a splash ad.
package com.hubcloud.adhubsdk;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdClicked();
}
