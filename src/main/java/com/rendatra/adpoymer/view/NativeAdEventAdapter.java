/*
 * Turns native ad SDK events for a FeedAdHost into reports and listener calls. Exposure marks the
 * host as exposed, reports code 2 and notifies display. A click reports code 3 with the host's ad
 * object and notifies the click. An error only reports code 1. Touch points and sizes come from
 * the host, and the duration is always zero.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventAdapter implements NativeADEventListener {
    public final FeedAdHost owner;

    public NativeAdEventAdapter(FeedAdHost owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        FeedAdHost.setExposed(owner, true);
        AdReporter.report(FeedAdHost.getContext(owner), FeedAdHost.getAdConfig(owner), 2, 0, FeedAdHost.getDownX(owner), FeedAdHost.getDownY(owner), FeedAdHost.getUpX(owner), FeedAdHost.getUpY(owner), FeedAdHost.getViewWidth(owner), FeedAdHost.getViewHeight(owner), FeedAdHost.getClickWidth(owner), FeedAdHost.getClickHeight(owner), 0L, null);
        FeedAdHost.getListener(owner).onAdDisplay();
    }

    @Override
    public void onADClicked() {
        AdReporter.report(FeedAdHost.getContext(owner), FeedAdHost.getAdConfig(owner), 3, 0, FeedAdHost.getDownX(owner), FeedAdHost.getDownY(owner), FeedAdHost.getUpX(owner), FeedAdHost.getUpY(owner), FeedAdHost.getViewWidth(owner), FeedAdHost.getViewHeight(owner), FeedAdHost.getClickWidth(owner), FeedAdHost.getClickHeight(owner), 0L, owner.adObject);
        FeedAdHost.getListener(owner).onAdClick();
    }

    @Override
    public void onADError(AdError adError) {
        // An error is reported, but the listener gets no failure callback here.
        AdReporter.report(FeedAdHost.getContext(owner), FeedAdHost.getAdConfig(owner), 1, 0, FeedAdHost.getDownX(owner), FeedAdHost.getDownY(owner), FeedAdHost.getUpX(owner), FeedAdHost.getUpY(owner), FeedAdHost.getViewWidth(owner), FeedAdHost.getViewHeight(owner), FeedAdHost.getClickWidth(owner), FeedAdHost.getClickHeight(owner), 0L, null);
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onADStatusChanged() {
    }
}
