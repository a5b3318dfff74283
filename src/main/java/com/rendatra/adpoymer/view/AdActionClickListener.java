package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

/**
 * 点击跳转的时候报送点击监控
 */
public class AdActionClickListener implements View.OnClickListener {
    public final AdContainerView container;
    // 广告数据
    public final Object adData;

    public AdActionClickListener(AdContainerView container, Object adData) {
        this.container = container;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        // The ad type string decides how adData is cast, so the two must match. An unknown type
        // skips the vendor click call but still reports and dismisses.
        if (AdContainerView.getAdType(container).equals("zxrold")) {
            ((NativeADDataRef) adData).onClicked(container.adView);
        } else if (AdContainerView.getAdType(container).equals("bdzxr")) {
            ((NativeResponse) adData).handleClick(container.adView);
        } else if (AdContainerView.getAdType(container).equals("fmobizxr")) {
            ((AdItem) adData).reportClick(AdContainerView.getHostContext(container), container.adView);
        }
        // The report reuses the touch data the container recorded. The last number is the press
        // length in milliseconds: up time 1200 minus down time 1000 gives 200.
        AdReporter.report(AdContainerView.getHostContext(container), AdContainerView.getAdConfig(container), 3, 2,
                AdContainerView.getViewWidth(container), AdContainerView.getViewHeight(container),
                AdContainerView.getClickWidth(container), AdContainerView.getClickHeight(container),
                AdContainerView.getDownX(container), AdContainerView.getDownY(container),
                AdContainerView.getUpX(container), AdContainerView.getUpY(container),
                AdContainerView.getUpTime(container)
                        - AdContainerView.getDownTime(container), null);
        // The clicked flag is cleared before dismiss.
        AdContainerView.setClicked(container, false);
        container.dismiss();
    }
}
