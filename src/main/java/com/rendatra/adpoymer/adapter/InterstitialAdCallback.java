/*
 * Relays the ad SDK's interstitial callbacks to GdtAdLoader. On receipt it registers the loader as
 * insertManager's adapter and sets AdBaseManager.isNotRequestInsert. It reports ar, im, ck and fl
 * events and forwards each stage to insertListener. On failure it moves to the next configured ad,
 * and it notifies insertListener only when none is left.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdCallback implements UnifiedInterstitialADListener {

    public final GdtAdLoader manager;

    public InterstitialAdCallback(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onADReceive() {
        // 广告资源加载成功，可以展示
        manager.insertManager.adapter = manager;
        AdBaseManager.isNotRequestInsert = true;
        manager.insertListener.onAdReceived("");
        manager.reportEvent(EventType.ar, GdtAdLoader.getAdInfo(manager), "0", null);
    }

    @Override
    public void onVideoCached() {
        // 视频素材下载完成
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败时的回调
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        // The fl reason is the SDK message for code 6000 and the code as text for any other code.
        manager.reportEvent(EventType.fl, GdtAdLoader.getAdInfo(manager), reason, null);
        // The fallback passes position 0 and the loader's shared insert, video and banner
        // managers. The flag is left untouched on this path.
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            // Set only when the chain is exhausted, and set before the listener is notified.
            AdBaseManager.isNotRequestInsert = true;
            manager.insertListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
        // 广告页面展现
    }

    @Override
    public void onADExposure() {
        // 广告展示
        manager.reportEvent(EventType.im, GdtAdLoader.getAdInfo(manager), "0", null);
        manager.insertListener.onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // 广告点击
        manager.reportEvent(EventType.ck, GdtAdLoader.getAdInfo(manager), "0", manager.containerView);
        manager.insertListener.onAdClick("");
    }

    @Override
    public void onADLeftApplication() {
        // 离开应用
    }

    @Override
    public void onADClosed() {
        // 广告页面关闭
        manager.insertListener.onAdDismiss("");
    }

}
