/*
 * Relays Unity Ads callbacks for one UnityAdapter to its videoListener along with event reports. A
 * ready event for the adapter's posId registers the adapter with its VideoManager, reports ar and
 * sets AdBaseManager.isNotRequestVideo. Any error reports fl and goes to UnityAdapter.tryFallback
 * with the stored index. A finish sets the adapter's rewarded flag, which stops later ready events
 * from being forwarded.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.model.EventType;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsListener implements IUnityAdsListener {
    public final UnityAdapter adapter;
    public final int index;

    public UnityAdsListener(UnityAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }
    @Override
    public void onUnityAdsReady(String s) {
        // Only the adapter's own placement counts, and only until a finish sets rewarded. Later
        // ready events are not forwarded.
        if (s.equals(adapter.posId) && !UnityAdapter.isRewarded(adapter)) {
            adapter.reportEvent(EventType.ar, UnityAdapter.getAdInfo(adapter), "0", null);
            UnityAdapter.getVideoManager(adapter).adapter = adapter;
            adapter.videoListener.onRewardVideoCached();
            com.rendatra.adpoymer.manager.AdBaseManager.isNotRequestVideo = true;
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        adapter.reportEvent(EventType.fl, UnityAdapter.getAdInfo(adapter), "0", null);
        // The message s goes to the fallback, while the fl report carries "0".
        UnityAdapter.tryFallback(adapter, adapter.scene, index, s, UnityAdapter.getVideoManager(adapter));
    }

    @Override
    public void onUnityAdsStart(String s) {
        adapter.reportEvent(EventType.st, UnityAdapter.getAdInfo(adapter), "0", null);
        adapter.videoListener.onAdShow();
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Set before the state check, so even a skipped or errored play blocks later ready events.
        UnityAdapter.setRewarded(adapter, true);
        // Only completed plays get completion and reward, but close is always sent.
        if (finishState == UnityAds.FinishState.COMPLETED) {
            adapter.videoListener.onVideoComplete();
            adapter.reportEvent(EventType.end, UnityAdapter.getAdInfo(adapter), "0", null);
            adapter.videoListener.onRewardVerify(true, UnityAdapter.getAdInfo(adapter).getInterval(), UnityAdapter.getAdInfo(adapter).getTitle());
        }
        adapter.videoListener.onAdClose();
    }

}
