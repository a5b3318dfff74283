/*
 * Relays the ad SDK's banner callbacks to the shared GdtAdLoader: it reports ar, im, ck and fl
 * events, forwards each outcome to the loader's bannerListener, and manages the banner view inside
 * bannerContainer. On a load failure it asks the loader for the next configured ad and loads that
 * one, so the app hears of a failure only when the chain runs out. Every path except that hand-off
 * sets the shared static AdBaseManager.isNotRequestBanner flag.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class BannerAdCallback implements UnifiedBannerADListener {

    public final GdtAdLoader manager;

    public BannerAdCallback(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onADReceive() {
        // 广告数据加载成功
        manager.reportEvent(EventType.ar, GdtAdLoader.getAdInfo(manager), "0", null);
        // Sets the flag before the listener is told, so the flag is already true when onAdReady
        // runs.
        AdBaseManager.isNotRequestBanner = true;
        // Registers this loader as the banner manager's active adapter, so later calls on
        // bannerManager reach the banner that just loaded.
        manager.bannerManager.adapter = manager;
        manager.bannerListener.onAdReady("");
        manager.bannerContainer.invalidate();
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        manager.reportEvent(EventType.fl, GdtAdLoader.getAdInfo(manager), reason, null);
        if (adError.getErrorCode() != 3001) manager.bannerContainer.removeView(GdtAdLoader.getBannerView(manager));
        manager.bannerContainer.removeView(GdtAdLoader.getBannerView(manager));
        // findNextAd returns null once no configured ad is left; that is the only case that
        // reaches the failure callback below.
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            // The fallback load never sets the flag or tells the listener; only the final failure
            // of the chain does.
            AdBaseManager.isNotRequestBanner = true;
            manager.bannerListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADExposure() {
        // 广告曝光
        manager.reportEvent(EventType.im, GdtAdLoader.getAdInfo(manager), "0", null);
        AdBaseManager.isNotRequestBanner = true;
        manager.bannerListener.onAdDisplay("");
    }

    @Override
    public void onADClosed() {
        // 广告关闭
        AdBaseManager.isNotRequestBanner = true;
        manager.bannerListener.onAdClose("");
        // The view is detached from the container before destroy() runs, so the container never
        // holds a destroyed view.
        manager.bannerContainer.removeView(GdtAdLoader.getBannerView(manager));
        GdtAdLoader.getBannerView(manager).destroy();
    }

    @Override
    public void onADClicked() {
        // 广告点击
        AdBaseManager.isNotRequestBanner = true;
        // Click reports pass the banner view itself, while receive and exposure reports pass null.
        manager.reportEvent(EventType.ck, GdtAdLoader.getAdInfo(manager), "0", GdtAdLoader.getBannerView(manager));
        manager.bannerListener.onAdClick("");
    }

    @Override
    public void onADLeftApplication() {
        // 当广告点击以后即将离开应用时调用
    }

    @Override
    public void onADOpenOverlay() {
        // 广告开始全屏展示
    }

    @Override
    public void onADCloseOverlay() {
        // 广告结束全屏展示
    }

}
