package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image splash once its picture has loaded: attaches it, starts the countdown and
 * reports the exposure (once per request, by the "is_not_request_spread" flag); a failed picture
 * fails the splash.
 */
public class SpreadImageCallback implements com.rendatra.adpoymer.tool.ImageLoader.ImageLoadCallback {
    public final SplashAdView splashView;

    public SpreadImageCallback(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (PreferenceUtil.getBoolean2(SplashAdView.getContext(splashView), "is_not_request_spread")) {
            return;
        }
        PreferenceUtil.putBoolean2(SplashAdView.getContext(splashView), "is_not_request_spread", true);
        SplashAdView.getSplashImage(splashView).setImageDrawable(drawable);
        SplashAdView.getContainer(splashView).addView(SplashAdView.getRootView(splashView),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SplashAdView.getListener(splashView).onAdReceived("");
        splashView.startTimer();
        String adType = SplashAdView.getAdType(splashView);
        Object adData = SplashAdView.getAdData(splashView);
        View root = SplashAdView.getRootView(splashView);
        if (adType.equals("zxr")) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(SplashAdView.getSplashImage(splashView));
            ((NativeUnifiedADData) adData).bindAdToView(SplashAdView.getContext(splashView), SplashAdView.getAdContainer(splashView), null, clickViews);
        } else if (adType.equals("bdzxr")) {
            ((NativeResponse) adData).recordImpression(root);
        } else if (adType.equals("fmobizxr")) {
            ((AdItem) adData).reportExposure(SplashAdView.getContext(splashView), root);
        } else if (adType.equals("zxrold")) {
            ((NativeADDataRef) adData).onExposured(root);
        }
        AdReporter.report(SplashAdView.getContext(splashView), SplashAdView.getAdModel(splashView), 2, 0,
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0L, null);
        SplashAdView.getListener(splashView).onAdDisplay("");
        if (!adType.equals("zxr")) {
            SplashAdView.getSplashImage(splashView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashAdView.getListener(splashView).onAdClick();
                    SplashAdView.handleClick(splashView, SplashAdView.getAdData(splashView), v);
                }
            });
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (!PreferenceUtil.getBoolean2(SplashAdView.getContext(splashView), "is_not_request_spread")) {
            PreferenceUtil.putBoolean2(SplashAdView.getContext(splashView), "is_not_request_spread", true);
            SplashAdView.getListener(splashView).onAdFailed("load bitmap failure ");
        }
    }
}
