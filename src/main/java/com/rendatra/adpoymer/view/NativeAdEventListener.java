/*
 * Bridges the native ad SDK's event callbacks to this library. On click, error and exposure it
 * sets data type 1 on the BannerAdView's config and sends a report carrying the touch coordinates
 * the view recorded. For click and exposure it then notifies the host listener. The report is sent
 * before the listener call, so the listener runs after the data type has been updated.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventListener implements NativeADEventListener {

    public final BannerAdView adController;

    public NativeAdEventListener(BannerAdView adController) {
        this.adController = adController;
    }

    @Override
    public void onADClicked() {
        BannerAdView.getAdConfig(adController).setDataType(1);
        // Only the click report passes the container view; the error and exposure reports pass
        // null in that position.
        AdReporter.report(BannerAdView.getHostContext(adController), BannerAdView.getAdConfig(adController), 3, 0, BannerAdView.getDownX(adController), BannerAdView.getDownY(adController), BannerAdView.getDownRawX(adController), BannerAdView.getDownRawY(adController), BannerAdView.getUpX(adController), BannerAdView.getUpY(adController), BannerAdView.getUpRawX(adController), BannerAdView.getUpRawY(adController), 0L, BannerAdView.getContainerView(adController));
        BannerAdView.getListener(adController).onAdClick("");
    }

    @Override
    public void onADError(AdError error) {
        BannerAdView.getAdConfig(adController).setDataType(1);
        // Errors are reported but not forwarded to the host listener.
        AdReporter.report(BannerAdView.getHostContext(adController), BannerAdView.getAdConfig(adController), 1, 0, BannerAdView.getDownX(adController), BannerAdView.getDownY(adController), BannerAdView.getDownRawX(adController), BannerAdView.getDownRawY(adController), BannerAdView.getUpX(adController), BannerAdView.getUpY(adController), BannerAdView.getUpRawX(adController), BannerAdView.getUpRawY(adController), 0L, null);
    }

    @Override
    public void onADExposed() {
        BannerAdView.getAdConfig(adController).setDataType(1);
        AdReporter.report(BannerAdView.getHostContext(adController), BannerAdView.getAdConfig(adController), 2, 0, BannerAdView.getDownX(adController), BannerAdView.getDownY(adController), BannerAdView.getDownRawX(adController), BannerAdView.getDownRawY(adController), BannerAdView.getUpX(adController), BannerAdView.getUpY(adController), BannerAdView.getUpRawX(adController), BannerAdView.getUpRawY(adController), 0L, null);
        BannerAdView.getListener(adController).onAdDisplay("");
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onADStatusChanged() {
    }
}
