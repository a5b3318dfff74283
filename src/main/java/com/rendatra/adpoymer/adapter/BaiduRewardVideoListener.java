/*
 * Receives reward video callbacks from the Baidu SDK for one BaiduAdapter request. Each callback
 * becomes an event report on the parent plus a call on the parent's videoListener. A load failure
 * hands the slot and index to BaiduAdapter.tryFallback. A finished download registers the parent
 * as the VideoManager's adapter and sets the shared AdBaseManager.isNotRequestVideo flag.
 */
package com.rendatra.adpoymer.adapter;

import android.view.ViewGroup;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;

public class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduAdapter parent;
    public final ConfigResponse.AdConfigItem adData;
    public final ViewGroup container;
    public final String slotId;
    /**
     * Position of this config item in the ad list, passed unchanged to BaiduAdapter.tryFallback on
     * failure.
     */
    public final int index;
    public final InsertManager insertManager;
    public final VideoManager videoManager;

    public BaiduRewardVideoListener(BaiduAdapter parent, ConfigResponse.AdConfigItem adData, ViewGroup container, String slotId, int index, InsertManager insertManager, VideoManager videoManager) {
        this.parent = parent;
        this.adData = adData;
        this.container = container;
        this.slotId = slotId;
        this.index = index;
        this.insertManager = insertManager;
        this.videoManager = videoManager;
    }

    /**
     * 视频请求失败
     */
    @Override
    public void onAdFailed(String message) {
        // No fl event is reported here before the fallback, unlike the banner, interstitial and
        // splash listeners.
        BaiduAdapter.tryFallback(parent, slotId, index,message, insertManager);
    }

    /**
     * 视频加载成功
     */
    @Override
    public void onVideoDownloadSuccess() {
        parent.reportEvent(EventType.ar, adData, "0", null);
        // Stored before onRewardVideoCached fires, so the manager already points at this adapter
        // when the app responds to the callback.
        videoManager.adapter = parent;
        parent.videoListener.onRewardVideoCached();
        AdBaseManager.isNotRequestVideo = true;
    }

    /**
     * Download failures are ignored here; only onAdFailed starts the fallback chain.
     */
    @Override
    public void onVideoDownloadFailed() {

    }

    /**
     * 视频播放完毕，回调
     */
    @Override
    public void playCompletion() {
        // Completion is sent before the reward. The reward amount and name come from the config
        // item's interval and title, not from the SDK.
        parent.videoListener.onVideoComplete();
        parent.reportEvent(EventType.end, adData, "0", null);
        parent.videoListener.onRewardVerify(true, adData.getInterval(), adData.getTitle());
    }

    @Override
    public void onAdClick() {
        parent.videoListener.onAdClick();
        parent.reportEvent(EventType.ck, adData, "0", container);
    }

    /**
     * playScale is not used, so close is forwarded whether or not the video finished.
     */
    @Override
    public void onAdClose(float playScale) {
        parent.videoListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        parent.videoListener.onAdShow();
        parent.reportEvent(EventType.st, adData, "0", null);
    }
}
