package com.drabenix.ads;

import android.view.View;

/**
 * Callbacks of a native ad ({@link NativeAd}); onAdLoaded hands over the ad's view.
 */
public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdShown();

    void onAdFailed(int errorCode);

    void onAdClosed();

    void onAdClick();
}
