/*
 * Forwards a click on a feed ad's action element to the ad object and then reports it. The host's
 * ad type string decides how adData is cast, so the two must match. After that, a click report is
 * built from the touch data stored on the host. Last, the host's clicked flag is cleared and the
 * host is dismissed.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

/**
 * 点击跳转的时候报送点击监控
 */
public class AdActionClickListener implements View.OnClickListener {
    public final FeedAdHost container;
    // 广告数据
    public final Object adData;

    public AdActionClickListener(FeedAdHost container, Object adData) {
        this.container = container;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        // An ad type that matches none of the three strings skips the ad-object notification, but
        // the report, the flag reset and the dismiss below still run.
        if (FeedAdHost.getAdType(container).equals("zxrold")) {
            ((NativeADDataRef) adData).onClicked(container.adView);
        } else if (FeedAdHost.getAdType(container).equals("bdzxr")) {
            ((NativeResponse) adData).handleClick(container.adView);
        } else if (FeedAdHost.getAdType(container).equals("fmobizxr")) {
            ((AdItem) adData).reportClick(FeedAdHost.getContext(container), container.adView);
        }
        // The press duration is up time minus down time; for example, 1180 - 1060 gives 120 ms.
        // Both times come from the host, so a touch listener such as AdTouchListener2 must have
        // recorded the press first.
        AdReporter.report(FeedAdHost.getContext(container), FeedAdHost.getAdConfig(container), 3, 2,
                FeedAdHost.getViewWidth(container), FeedAdHost.getViewHeight(container),
                FeedAdHost.getClickWidth(container), FeedAdHost.getClickHeight(container),
                FeedAdHost.getDownX(container), FeedAdHost.getDownY(container),
                FeedAdHost.getUpX(container), FeedAdHost.getUpY(container),
                FeedAdHost.getUpTime(container)
                        - FeedAdHost.getDownTime(container), null);
        // The flag is reset before dismiss, so the host is no longer marked as clicked when it
        // goes away.
        FeedAdHost.setClicked(container, false);
        container.dismiss();
    }
}
