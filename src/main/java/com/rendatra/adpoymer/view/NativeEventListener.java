/*
 * Native ad event listener that SpreadAdBinder attaches for the "zxr" ad type. For each click,
 * error or exposure it sends a report for the InteractiveAdView host and then notifies the host
 * listener. The report codes are 3 for a click, 1 for an error and 2 for an exposure. Each report
 * carries the host's recorded touch points and sizes with zero duration.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeEventListener implements NativeADEventListener {
    public final SpreadAdBinder owner;

    public NativeEventListener(SpreadAdBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onADClicked() {
        // Only the click report passes the host container as its last argument; the error and
        // exposure reports pass null.
        AdReporter.report(InteractiveAdView.getContext(owner.host), InteractiveAdView.getAdConfig(owner.host), 3, 0, InteractiveAdView.getDownX(owner.host), InteractiveAdView.getDownY(owner.host), InteractiveAdView.getUpX(owner.host), InteractiveAdView.getUpY(owner.host), InteractiveAdView.getViewWidth(owner.host), InteractiveAdView.getViewHeight(owner.host), InteractiveAdView.getClickWidth(owner.host), InteractiveAdView.getClickHeight(owner.host), 0L, InteractiveAdView.getContainer(owner.host));
        InteractiveAdView.getListener(owner.host).onAdClick();
    }

    @Override
    public void onADError(AdError adError) {
        AdReporter.report(InteractiveAdView.getContext(owner.host), InteractiveAdView.getAdConfig(owner.host), 1, 0, InteractiveAdView.getDownX(owner.host), InteractiveAdView.getDownY(owner.host), InteractiveAdView.getUpX(owner.host), InteractiveAdView.getUpY(owner.host), InteractiveAdView.getViewWidth(owner.host), InteractiveAdView.getViewHeight(owner.host), InteractiveAdView.getClickWidth(owner.host), InteractiveAdView.getClickHeight(owner.host), 0L, null);
        // The SDK's error message is passed on as the failure reason.
        InteractiveAdView.getListener(owner.host).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        AdReporter.report(InteractiveAdView.getContext(owner.host), InteractiveAdView.getAdConfig(owner.host), 2, 0, InteractiveAdView.getDownX(owner.host), InteractiveAdView.getDownY(owner.host), InteractiveAdView.getUpX(owner.host), InteractiveAdView.getUpY(owner.host), InteractiveAdView.getViewWidth(owner.host), InteractiveAdView.getViewHeight(owner.host), InteractiveAdView.getClickWidth(owner.host), InteractiveAdView.getClickHeight(owner.host), 0L, null);
        // This display callback takes the place of the one SpreadAdBinder fires for the other ad
        // types, which "zxr" skips.
        InteractiveAdView.getListener(owner.host).onAdDisplay("");
    }

    /**
     * Status changes are not acted on.
     */
    @Override
    public void onADStatusChanged() {
    }
}
