/*
 * Receives Mintegral reward video callbacks for one MintegralRewardAdapter and forwards them to
 * that adapter's videoListener with event reports. A loaded video registers the adapter with its
 * VideoManager and sets AdBaseManager.isNotRequestVideo. Both load and show failures report fl and
 * go through MintegralRewardAdapter.forwardFailure with the stored index. On close, the reward,
 * end event and completion are sent only for a complete view, and always before the close itself.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.model.EventType;
import com.mintegral.msdk.out.RewardVideoListener;

public class MintegralRewardListener implements RewardVideoListener {

    public final MintegralRewardAdapter adapter;
    public final int index;

    public MintegralRewardListener(MintegralRewardAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    /**
     * Only the video-level load success counts as cached, so this earlier callback is ignored.
     */
    @Override
    public void onLoadSuccess(String unitId) {

    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        adapter.videoManager2.adapter = adapter;
        adapter.reportEvent(EventType.ar, adapter.adData, "0", null);
        adapter.videoListener.onRewardVideoCached();
        com.rendatra.adpoymer.manager.AdBaseManager.isNotRequestVideo = true;
    }

    @Override
    public void onVideoLoadFail(String message) {
        adapter.reportEvent(EventType.fl, adapter.adData, message, null);
        // forwardFailure receives scene in its adType slot, so the final failure callback fires
        // only when scene equals "_video".
        MintegralRewardAdapter.forwardFailure(adapter, adapter.scene, index, message, adapter.videoManager2);
    }

    /**
     * 广告展示成功的回调
     */
    @Override
    public void onAdShow() {
        adapter.reportEvent(EventType.st, adapter.adData, "0", null);
        adapter.videoListener.onAdShow();
    }

    /**
     *广告展示失败的回调
     * @param message adShow 广告展示失败
     */
    @Override
    public void onShowFail(String message) {
        adapter.reportEvent(EventType.fl, adapter.adData, message, null);
        MintegralRewardAdapter.forwardFailure(adapter, adapter.scene, index, message, adapter.videoManager2);
    }

    /**
     *广告关闭的回调
     * @param isCompleteView  v4视频广告跟re激励视频广告专区，播放完成了是否可以给用户奖励，ture可以  false不可以
     * @param rewardName rewardinfo的name
     * @param rewardAmount rewardinfo的amount
     */
    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        if(isCompleteView) {
            // The SDK's float amount is truncated to int; for example, 2.9 becomes 2.
            adapter.videoListener.onRewardVerify(true, (int)rewardAmount, rewardName);
            adapter.reportEvent(EventType.end, adapter.adData, "0", null);
            adapter.videoListener.onVideoComplete();
        }
        // Close is sent on every close, rewarded or not.
        adapter.videoListener.onAdClose();
    }

    /**
     * 广告被点击的回调
     * @param unitId setAdSourceListener 激励视频广告源的ID监听,参数表示单个链接的唯一标识
     */
    @Override
    public void onVideoAdClicked(String unitId) {
        // Clicks carry the adapter's containerView, while the other reports here pass null.
        adapter.reportEvent(EventType.ck, adapter.adData, "0", adapter.containerView);
        adapter.videoListener.onAdClick();
    }

}
