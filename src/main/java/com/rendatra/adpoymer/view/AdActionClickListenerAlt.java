package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

/**
 * 点击的时候报送点击监控
 */
public class AdActionClickListenerAlt implements View.OnClickListener {
    public final AdContainerView container;
    public final Object adData;

    public AdActionClickListenerAlt(AdContainerView container, Object adData) {
        this.container = container;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        // adData must be the type that matches the ad type string. Any other type string skips the
        // vendor click but still reports and dismisses.
        if (AdContainerView.getAdType(container).equals("zxrold")) {
            ((NativeADDataRef) adData).onClicked(container.adView);
        } else if (AdContainerView.getAdType(container).equals("bdzxr")) {
            ((NativeResponse) adData).handleClick(container.adView);
        } else if (AdContainerView.getAdType(container).equals("fmobizxr")) {
            ((AdItem) adData).reportClick(AdContainerView.getHostContext(container), container.adView);
        }
        // Touch coordinates come from the container. The final value is up time minus down time:
        // 900 minus 700 gives 200 ms.
        AdReporter.report(AdContainerView.getHostContext(container), AdContainerView.getAdConfig(container), 3, 2,
                AdContainerView.getViewWidth(container), AdContainerView.getViewHeight(container),
                AdContainerView.getClickWidth(container), AdContainerView.getClickHeight(container),
                AdContainerView.getDownX(container), AdContainerView.getDownY(container),
                AdContainerView.getUpX(container), AdContainerView.getUpY(container),
                AdContainerView.getUpTime(container)
                        - AdContainerView.getDownTime(container), null);
        // The clicked flag is reset first, then the container is dismissed.
        AdContainerView.setClicked(container, false);
        container.dismiss();
    }
}
