package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Event listener for the "zxr" splash ad data. Each event is reported through AdReporter before
 * the splash listener is told.
 */
public class NativeEventListener implements NativeADEventListener {
    public final SpreadAdBinder owner;

    public NativeEventListener(SpreadAdBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onADClicked() {
        // The click report passes 0L where ClickHandler passes end time minus start time, and
        // passes the container as the last argument.
        AdReporter.report(SplashRecommendView.getContext(owner.host), SplashRecommendView.getAdConfig(owner.host), 3, 0, SplashRecommendView.getDownX(owner.host), SplashRecommendView.getDownY(owner.host), SplashRecommendView.getUpX(owner.host), SplashRecommendView.getUpY(owner.host), SplashRecommendView.getViewWidth(owner.host), SplashRecommendView.getViewHeight(owner.host), SplashRecommendView.getClickWidth(owner.host), SplashRecommendView.getClickHeight(owner.host), 0L, SplashRecommendView.getContainer(owner.host));
        SplashRecommendView.getListener(owner.host).onAdClick();
    }

    @Override
    public void onADError(AdError adError) {
        // Error and exposure reports pass null as the last argument. The listener then gets the
        // SDK error message.
        AdReporter.report(SplashRecommendView.getContext(owner.host), SplashRecommendView.getAdConfig(owner.host), 1, 0, SplashRecommendView.getDownX(owner.host), SplashRecommendView.getDownY(owner.host), SplashRecommendView.getUpX(owner.host), SplashRecommendView.getUpY(owner.host), SplashRecommendView.getViewWidth(owner.host), SplashRecommendView.getViewHeight(owner.host), SplashRecommendView.getClickWidth(owner.host), SplashRecommendView.getClickHeight(owner.host), 0L, null);
        SplashRecommendView.getListener(owner.host).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        // onAdDisplay for "zxr" comes only from here, because SpreadAdBinder skips it for that
        // type.
        AdReporter.report(SplashRecommendView.getContext(owner.host), SplashRecommendView.getAdConfig(owner.host), 2, 0, SplashRecommendView.getDownX(owner.host), SplashRecommendView.getDownY(owner.host), SplashRecommendView.getUpX(owner.host), SplashRecommendView.getUpY(owner.host), SplashRecommendView.getViewWidth(owner.host), SplashRecommendView.getViewHeight(owner.host), SplashRecommendView.getClickWidth(owner.host), SplashRecommendView.getClickHeight(owner.host), 0L, null);
        SplashRecommendView.getListener(owner.host).onAdDisplay("");
    }

    @Override
    public void onADStatusChanged() {
    }
}
