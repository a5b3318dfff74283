package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT events of one interstitial page: exposure (once), click and error are reported, the first
 * two also reach the listener.
 */
public class SplashAdEventListener implements NativeADEventListener {
    public final NativeAdView ad;

    public SplashAdEventListener(NativeAdView ad) {
        this.ad = ad;
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADError(AdError error) {
        AdReporter.report(NativeAdView.getContext(ad), NativeAdView.getAdSpace(ad), 1, 0,
                NativeAdView.getDownX(ad), NativeAdView.getDownY(ad), NativeAdView.getUpX(ad), NativeAdView.getUpY(ad),
                NativeAdView.getDownRawX(ad), NativeAdView.getDownRawY(ad), NativeAdView.getUpRawX(ad), NativeAdView.getUpRawY(ad),
                0, null);
    }

    @Override
    public void onADExposed() {
        NativeAdView.setImpressed(ad, true);
        AdReporter.report(NativeAdView.getContext(ad), NativeAdView.getAdSpace(ad), 2, 0,
                NativeAdView.getDownX(ad), NativeAdView.getDownY(ad), NativeAdView.getUpX(ad), NativeAdView.getUpY(ad),
                NativeAdView.getDownRawX(ad), NativeAdView.getDownRawY(ad), NativeAdView.getUpRawX(ad), NativeAdView.getUpRawY(ad),
                0, null);
        NativeAdView.getListener(ad).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        AdReporter.report(NativeAdView.getContext(ad), NativeAdView.getAdSpace(ad), 3, 0,
                NativeAdView.getDownX(ad), NativeAdView.getDownY(ad), NativeAdView.getUpX(ad), NativeAdView.getUpY(ad),
                NativeAdView.getDownRawX(ad), NativeAdView.getDownRawY(ad), NativeAdView.getUpRawX(ad), NativeAdView.getUpRawY(ad),
                NativeAdView.getUpTime(ad) - NativeAdView.getDownTime(ad), NativeAdView.getView(ad));
        NativeAdView.getListener(ad).onAdClick("");
    }
}
