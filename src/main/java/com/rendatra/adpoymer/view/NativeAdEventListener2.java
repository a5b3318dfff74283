package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/***
 * 广点通listener with BannerAdView reference
 */
public class NativeAdEventListener2 implements NativeADEventListener {
    /**
     * Every callback reads the touch positions and the config through static accessors on this
     * view, so reports carry whatever values the view holds at callback time.
     */
    public final BannerAdView ad;

    public NativeAdEventListener2(BannerAdView bannerAd) {
        this.ad = bannerAd;
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADError(AdError error) {
        // Errors are reported with event code 1 and zero duration; the AdError itself is not
        // passed on.
        AdReporter.report(BannerAdView.getHostContext(ad),
                BannerAdView.getAdConfig(ad),
                1,
                0,
                BannerAdView.getDownX(ad),
                BannerAdView.getDownY(ad),
                BannerAdView.getDownRawX(ad),
                BannerAdView.getDownRawY(ad),
                BannerAdView.getUpX(ad),
                BannerAdView.getUpY(ad),
                BannerAdView.getUpRawX(ad),
                BannerAdView.getUpRawY(ad),
                0, null);
    }

    @Override
    public void onADExposed() {
        // The view is marked exposed before reporting and notifying, so anything the listener
        // triggers already sees the exposed state.
        BannerAdView.setExposed(ad, true);
        AdReporter.report(BannerAdView.getHostContext(ad),
                BannerAdView.getAdConfig(ad),
                2,
                0,
                BannerAdView.getDownX(ad),
                BannerAdView.getDownY(ad),
                BannerAdView.getDownRawX(ad),
                BannerAdView.getDownRawY(ad),
                BannerAdView.getUpX(ad),
                BannerAdView.getUpY(ad),
                BannerAdView.getUpRawX(ad),
                BannerAdView.getUpRawY(ad),
                0, null);
        // The listener must be non-null here; a missing one throws after the exposure has already
        // been reported.
        BannerAdView.getListener(ad).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // Click reports pass the container view as the last argument, while the error and exposure
        // reports pass null.
        AdReporter.report(BannerAdView.getHostContext(ad),
                BannerAdView.getAdConfig(ad),
                3,
                0,
                BannerAdView.getDownX(ad),
                BannerAdView.getDownY(ad),
                BannerAdView.getDownRawX(ad),
                BannerAdView.getDownRawY(ad),
                BannerAdView.getUpX(ad),
                BannerAdView.getUpY(ad),
                BannerAdView.getUpRawX(ad),
                BannerAdView.getUpRawY(ad),
                0,
                BannerAdView.getContainerView(ad));
        BannerAdView.getListener(ad).onAdClick("");
    }
}
