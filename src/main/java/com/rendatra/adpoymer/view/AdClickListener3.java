/*
 * Handles a click on the feed ad itself. Unlike the action listeners, it first tells the host's
 * listener about the click, and it passes the clicked view v, not the host's ad view, to the ad
 * object. It dismisses before reporting, uses 0 instead of 2 as the fourth report argument, and
 * hands the ad view to the report.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;

public class AdClickListener3 implements View.OnClickListener {
    public final FeedAdHost container;

    public AdClickListener3(FeedAdHost container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // A rapid click makes this branch's condition false; the next branches then fail on the
        // type check, so no listener or ad-object call is made for that click.
        if (FeedAdHost.getAdType(container).equals("zxrold") && !AdUtils.isRapidClick()) {
            FeedAdHost.getListener(container).onAdClick();
            ((NativeADDataRef) FeedAdHost.getAdData(container)).onClicked(v);
        } else if (FeedAdHost.getAdType(container).equals("bdzxr") && !AdUtils.isRapidClick()) {
            FeedAdHost.getListener(container).onAdClick();
            ((NativeResponse) FeedAdHost.getAdData(container)).handleClick(v);
        } else if (FeedAdHost.getAdType(container).equals("fmobizxr") && !AdUtils.isRapidClick()) {
            FeedAdHost.getListener(container).onAdClick();
            ((AdItem) FeedAdHost.getAdData(container)).reportClick(FeedAdHost.getContext(container), v);
        }
        // The reset and dismiss still run when the click was rejected as rapid, so a rapid click
        // closes the ad without notifying anyone.
        FeedAdHost.setClicked(container, false);
        container.dismiss();
        // The report runs after dismiss and receives the host's ad view as its last argument.
        AdReporter.report(FeedAdHost.getContext(container), FeedAdHost.getAdConfig(container), 3, 0,
                FeedAdHost.getViewWidth(container), FeedAdHost.getViewHeight(container),
                FeedAdHost.getClickWidth(container), FeedAdHost.getClickHeight(container),
                FeedAdHost.getDownX(container), FeedAdHost.getDownY(container),
                FeedAdHost.getUpX(container), FeedAdHost.getUpY(container),
                FeedAdHost.getUpTime(container) - FeedAdHost.getDownTime(container), container.adView);

    }
}
