package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

/**
 * Set on the splash root view for every ad type except "zxr", whose clicks arrive through
 * NativeEventListener.
 */
public class ClickHandler implements View.OnClickListener {
    public final SpreadAdBinder owner;

    public ClickHandler(SpreadAdBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The ad data is cast according to the type string. An unknown type skips the SDK click
        // call but is still notified and reported below.
        if (SplashRecommendView.getAdType(owner.host).equals("bdzxr")) {
            ((NativeResponse) SplashRecommendView.getAdData(owner.host)).handleClick(v);
        } else if (SplashRecommendView.getAdType(owner.host).equals("fmobizxr")) {
            ((AdItem) SplashRecommendView.getAdData(owner.host)).reportClick(SplashRecommendView.getContext(owner.host), v);
        } else if (SplashRecommendView.getAdType(owner.host).equals("zxrold")) {
            ((NativeADDataRef) SplashRecommendView.getAdData(owner.host)).onClicked(SplashRecommendView.getContainer(owner.host));
        }
        SplashRecommendView.getListener(owner.host).onAdClick();
        // Elapsed time is end time minus start time, and the root view goes as the last argument.
        AdReporter.report(SplashRecommendView.getContext(owner.host), SplashRecommendView.getAdConfig(owner.host), 3, 0, SplashRecommendView.getDownX(owner.host), SplashRecommendView.getDownY(owner.host), SplashRecommendView.getUpX(owner.host), SplashRecommendView.getUpY(owner.host), SplashRecommendView.getViewWidth(owner.host), SplashRecommendView.getViewHeight(owner.host), SplashRecommendView.getClickWidth(owner.host), SplashRecommendView.getClickHeight(owner.host), SplashRecommendView.getEndTime(owner.host) - SplashRecommendView.getStartTime(owner.host), SplashRecommendView.getRootView(owner.host));
    }
}
