package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;

public class AdClickListener3 implements View.OnClickListener {
    public final AdContainerView container;

    public AdClickListener3(AdContainerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Each branch checks isRapidClick. A rapid click or an unknown type skips the listener and
        // the vendor call, yet still dismisses and reports.
        if (AdContainerView.getAdType(container).equals("zxrold") && !AdUtils.isRapidClick()) {
            AdContainerView.getListener(container).onAdClick();
            ((NativeADDataRef) AdContainerView.getAdData(container)).onClicked(v);
        } else if (AdContainerView.getAdType(container).equals("bdzxr") && !AdUtils.isRapidClick()) {
            AdContainerView.getListener(container).onAdClick();
            ((NativeResponse) AdContainerView.getAdData(container)).handleClick(v);
        } else if (AdContainerView.getAdType(container).equals("fmobizxr") && !AdUtils.isRapidClick()) {
            AdContainerView.getListener(container).onAdClick();
            ((AdItem) AdContainerView.getAdData(container)).reportClick(AdContainerView.getHostContext(container), v);
        }
        // Here dismiss comes before the report, and the report passes adView, whereas the other
        // click listeners pass null.
        AdContainerView.setClicked(container, false);
        container.dismiss();
        AdReporter.report(AdContainerView.getHostContext(container), AdContainerView.getAdConfig(container), 3, 0,
                AdContainerView.getViewWidth(container), AdContainerView.getViewHeight(container),
                AdContainerView.getClickWidth(container), AdContainerView.getClickHeight(container),
                AdContainerView.getDownX(container), AdContainerView.getDownY(container),
                AdContainerView.getUpX(container), AdContainerView.getUpY(container),
                AdContainerView.getUpTime(container) - AdContainerView.getDownTime(container), container.adView);

    }
}
