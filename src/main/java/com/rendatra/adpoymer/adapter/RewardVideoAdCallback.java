/*
 * Relays the ad SDK's rewarded-video callbacks for one config item to the loader's videoListener.
 * The ad counts as received only once its video is cached: ar is reported, the loader becomes the
 * video manager's adapter, and AdBaseManager.isNotRequestVideo is set. Show, click and completion
 * are reported as st, ck and end. A reward is forwarded with the item's interval and title, and
 * errors fall back to the next configured ad.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAdCallback implements RewardVideoADListener {

    public final GdtAdLoader manager;
    public final ConfigResponse.AdConfigItem adData;
    /**
     * The video manager this load serves; the adapter is set on it here, while fallbacks use the
     * loader's own videoManager.
     */
    public final VideoManager videoManager;

    public RewardVideoAdCallback(GdtAdLoader manager, ConfigResponse.AdConfigItem adData, VideoManager videoManager) {
        this.manager = manager;
        this.adData = adData;
        this.videoManager = videoManager;
    }

    @Override
    public void onADLoad() {
        // 当广告成功加载后回调该函数；
    }


    @Override
    public void onVideoCached() {
        // 广告视频资料缓存完成后回调该函数；
        manager.reportEvent(EventType.ar, adData, "0", null);
        // Registered after ar is reported and before the listener is told, so a play call made
        // from onRewardVideoCached reaches this loader.
        videoManager.adapter = manager;
        manager.videoListener.onRewardVideoCached();
        // Set after the listener runs, unlike banner and interstitial, which set their flag first.
        AdBaseManager.isNotRequestVideo = true;
    }

    @Override
    public void onADShow() {
        // 广告曝光时回调该函数；
        manager.reportEvent(EventType.st, adData, "0", null);
        manager.videoListener.onAdShow();
    }

    @Override
    public void onADClick() {
        // 广告被点击时回调该函数；
        manager.reportEvent(EventType.ck, adData, "0", manager.containerView);
        // Click reports carry the loader's containerView.
        manager.videoListener.onAdClick();
    }

    @Override
    public void onReward() {
        // 激励视频达到有效观看标准时回调该函数；
        manager.videoListener.onRewardVerify(true, adData.getInterval(), adData.getTitle());
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADClose() {
        // 广告被关闭时回调该函数；
        manager.videoListener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        // 视频播放完毕时回调该函数；
        manager.videoListener.onVideoComplete();
        // The listener is told before end is reported.
        manager.reportEvent(EventType.end, adData, "0", null);
    }

    @Override
    public void onError(AdError error) {
        // 加载广告失败调用；
        String reason = error.getErrorCode() == 6000 ? error.getErrorMsg() : "" + error.getErrorCode();
        // fl uses the SDK message for code 6000 and the numeric code otherwise.
        manager.reportEvent(EventType.fl, adData, reason, null);
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            // Set only when no configured ad is left; the fallback path leaves it unchanged.
            AdBaseManager.isNotRequestVideo = true;
            manager.videoListener.onAdFailed(error.getErrorMsg());
        }
    }

}
