/*
 * Relays the ad SDK's splash callbacks to the loader's spreadListener. When the ad is presented,
 * it records the "is_not_request_spread" preference and reports ar. It then builds a skip view,
 * adds the splash and skip views to containerView, and starts the loader's countdown timer, which
 * drives SkipCountdownTask. Clicks and exposure are reported, and failures move to the next
 * configured ad.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.view.AdReporter;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdCallback implements SplashADListener {

    public final GdtAdLoader manager;

    public SplashAdCallback(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onADPresent() {
        // 广告展示成功回调
        PreferenceUtil.putBoolean2(manager.context, "is_not_request_spread", true);
        // The preference is written before the listener is told. Both happen only on present here,
        // not on load.
        manager.spreadListener.onAdReceived("");
        // 上报ar
        manager.reportEvent(EventType.ar, GdtAdLoader.getAdInfo(manager), "0", null);
        // 注入倒计时
        GdtAdLoader.setSkipView(manager, AdReporter.createSkipView(manager.context, manager.containerView));
        // 注入视图
        manager.containerView.addView(GdtAdLoader.getSplashView(manager));
        // The skip view is added after the splash view, so it sits above it in the container. The
        // skip view must be assigned to the loader before the timer starts, because each countdown
        // step reads it.
        manager.containerView.addView(GdtAdLoader.getSkipView(manager));
        // 开始倒计时
        manager.startTimer();
    }

    @Override
    public void onADClicked() {
        // 广告点击回调
        manager.reportEvent(EventType.ck, GdtAdLoader.getAdInfo(manager), "0", manager.containerView);
        // Click reports carry containerView; exposure reports carry null.
        manager.spreadListener.onAdClick();
    }

    @Override
    public void onADTick(long l) {
        // 广告倒计时的回调
    }

    @Override
    public void onADExposure() {
        // 广告曝光的回调
        manager.reportEvent(EventType.im, GdtAdLoader.getAdInfo(manager), "0", null);
        // Dismissal, handled below, only informs the listener; the views and the timer are left as
        // they are.
        manager.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADDismissed() {
        // 广告关闭的回调(倒计时时间到或者点击跳过)
        manager.spreadListener.onAdClose("");
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败的回调
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        // fl carries the SDK message for code 6000 and the code as text otherwise.
        manager.reportEvent(EventType.fl, GdtAdLoader.getAdInfo(manager), reason, null);
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            // The preference is written only once the chain is exhausted, before onAdFailed.
            PreferenceUtil.putBoolean2(manager.context, "is_not_request_spread", true);
            manager.spreadListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(long l) {
        // 资源加载成功的回调
    }

}
