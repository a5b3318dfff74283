/*
 * Forwards events from the com.qq.e native ad SDK for a BannerAdView to AdReporter and the banner
 * listener. Each reporting callback first sets data type 2 on the ad config object, which
 * BannerAdView also holds, so the change stays on it. It then reports event code 1 for errors, 2
 * for exposure or 3 for clicks. Each report carries the recorded down and up touch coordinates,
 * relative and raw, and a duration of 0.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventHandler2 implements NativeADEventListener {
    public final BannerAdView adHolder;

    public NativeAdEventHandler2(BannerAdView adView) {
        adHolder = adView;
    }

    @Override
    public void onADError(AdError error) {
        BannerAdView.getAdConfig(adHolder).setDataType(2);
        AdReporter.report(BannerAdView.getHostContext(adHolder), BannerAdView.getAdConfig(adHolder), 1, 0,
                BannerAdView.getDownX(adHolder), BannerAdView.getDownY(adHolder),
                BannerAdView.getDownRawX(adHolder), BannerAdView.getDownRawY(adHolder),
                BannerAdView.getUpX(adHolder), BannerAdView.getUpY(adHolder),
                BannerAdView.getUpRawX(adHolder), BannerAdView.getUpRawY(adHolder), 0, null);
    }

    @Override
    public void onADExposed() {
        BannerAdView.getAdConfig(adHolder).setDataType(2);
        // After the report, the exposure callback also tells the listener that the ad was
        // displayed.
        AdReporter.report(BannerAdView.getHostContext(adHolder), BannerAdView.getAdConfig(adHolder), 2, 0,
                BannerAdView.getDownX(adHolder), BannerAdView.getDownY(adHolder),
                BannerAdView.getDownRawX(adHolder), BannerAdView.getDownRawY(adHolder),
                BannerAdView.getUpX(adHolder), BannerAdView.getUpY(adHolder),
                BannerAdView.getUpRawX(adHolder), BannerAdView.getUpRawY(adHolder), 0, null);
        BannerAdView.getListener(adHolder).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        BannerAdView.getAdConfig(adHolder).setDataType(2);
        // Only the click report passes the container view; the listener is told of the click
        // afterwards.
        AdReporter.report(BannerAdView.getHostContext(adHolder), BannerAdView.getAdConfig(adHolder), 3, 0,
                BannerAdView.getDownX(adHolder), BannerAdView.getDownY(adHolder),
                BannerAdView.getDownRawX(adHolder), BannerAdView.getDownRawY(adHolder),
                BannerAdView.getUpX(adHolder), BannerAdView.getUpY(adHolder),
                BannerAdView.getUpRawX(adHolder), BannerAdView.getUpRawY(adHolder), 0,
                BannerAdView.getContainerView(adHolder));
        BannerAdView.getListener(adHolder).onAdClick("");
    }

    @Override
    public void onADStatusChanged() {

    }
}
