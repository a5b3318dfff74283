/*
 * Same flow as AdActionClickListener: it notifies the ad object chosen by the host's ad type
 * string, reports the click with the touch values held on the host, then clears the clicked flag
 * and dismisses the host. adData must be of the type that the ad type string implies, or the cast
 * fails.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

/**
 * 点击的时候报送点击监控
 */
public class AdActionClickListenerAlt implements View.OnClickListener {
    public final FeedAdHost container;
    public final Object adData;

    public AdActionClickListenerAlt(FeedAdHost container, Object adData) {
        this.container = container;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        // With an unknown ad type no ad object is notified, yet the click is still reported and
        // the host is still dismissed.
        if (FeedAdHost.getAdType(container).equals("zxrold")) {
            ((NativeADDataRef) adData).onClicked(container.adView);
        } else if (FeedAdHost.getAdType(container).equals("bdzxr")) {
            ((NativeResponse) adData).handleClick(container.adView);
        } else if (FeedAdHost.getAdType(container).equals("fmobizxr")) {
            ((AdItem) adData).reportClick(FeedAdHost.getContext(container), container.adView);
        }
        // The duration argument is the host's up time minus its down time, e.g. 2300 - 2150 = 150
        // ms, so both must have been set by an earlier press and release.
        AdReporter.report(FeedAdHost.getContext(container), FeedAdHost.getAdConfig(container), 3, 2,
                FeedAdHost.getViewWidth(container), FeedAdHost.getViewHeight(container),
                FeedAdHost.getClickWidth(container), FeedAdHost.getClickHeight(container),
                FeedAdHost.getDownX(container), FeedAdHost.getDownY(container),
                FeedAdHost.getUpX(container), FeedAdHost.getUpY(container),
                FeedAdHost.getUpTime(container)
                        - FeedAdHost.getDownTime(container), null);
        // Clearing the flag comes before dismiss, matching the other action listener.
        FeedAdHost.setClicked(container, false);
        container.dismiss();
    }
}
