/*
 * Serves rewarded video through UnityAds; every other ad type is ignored at construction. loadAd
 * reports the ad as cached at once when UnityAds is already ready for posId. Otherwise it commits
 * mediation metadata and initializes UnityAds with a UnityAdsListener that handles the result.
 * show commits player and mediation metadata and plays the ad only when it is ready and not yet
 * rewarded. showFallback moves to the next configured ad, or flags video requests off and reports
 * failure.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.core.webview.WebView;

import java.util.List;

public class UnityAdapter extends BaseAdLoader {
    public ConfigResponse.AdConfigItem adInfo;
    /**
     * Static, so one counter is shared by every instance; each show call raises it, even when
     * nothing is played.
     */
    public static int ordinalCounter = 1;
    /**
     * Holds the VideoManager passed to the constructor, used by loadAd and getVideoManager.
     */
    public VideoManager videoManager3;
    /**
     * Reset to false by loadAd and set through setRewarded; while it is true, show plays nothing.
     */
    public boolean rewarded;

    public UnityAdapter(final Context context, String posId, Object SpaceId, final String adType, ConfigResponse.AdConfigItem adInfo, ViewGroup containerView,
                        List<ConfigResponse.AdConfigItem> ads, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup bannerView,
                        int countRequest) {
        super(context, posId, adType, adInfo, "unity", SpaceId, ads, containerView, insertManager, videoManager, bannerManager, bannerView);

        this.adInfo = adInfo;
        this.videoManager3 = videoManager;
        try {
            if (adType.equals("_video")) {
                loadAd(countRequest);
            }
        } catch (Exception e) {
            // Only reported here; unlike the Baidu adapter, no fallback is tried.
            ErrorReporter.getInstance(context).report(e);
        }
    }

    public static boolean isRewarded(UnityAdapter adapter) {
        return adapter.rewarded;
    }

    public static ConfigResponse.AdConfigItem getAdInfo(UnityAdapter adapter) {
        return adapter.adInfo;
    }

    public static VideoManager getVideoManager(UnityAdapter adapter) {
        return adapter.videoManager3;
    }

    @Override
    public void show() {
        PlayerMetaData playerMetaData = new PlayerMetaData(context);
        playerMetaData.setServerId("rikshot");
        playerMetaData.commit();

        MediationMetaData mediationMetaData = new MediationMetaData(context);
        mediationMetaData.setOrdinal(ordinalCounter++);
        mediationMetaData.commit();
        // The manager's adapter is cleared only when the ad is actually shown.
        if (UnityAds.isReady(posId)) {
            if (!rewarded) {
                UnityAds.show((Activity)context,posId);
                videoManager.adapter = null;
            }
        }
    }

    public static boolean setRewarded(UnityAdapter adapter, boolean rewarded) {
        adapter.rewarded = rewarded;
        return rewarded;
    }

    public static void tryFallback(UnityAdapter adapter, String type, int count, String msg, VideoManager videoManager) {
        adapter.showFallback(type, count, msg, videoManager);
    }

    @Override
    public void destroy() {

    }

    private void loadAd(final int count) {
        rewarded = false;
        // When the ad is already ready, the manager is pointed at this adapter and cached is
        // reported without initializing again.
        if (UnityAds.isReady(posId)) {
            reportEvent(EventType.ar,adInfo,"0",null);
            videoManager3.adapter = this;
            videoListener.onRewardVideoCached();
        }else {
            // WebView.setWebContentsDebuggingEnabled exists only from API 19.
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
            MediationMetaData mediationMetaData = new MediationMetaData(context);
            mediationMetaData.setName("mediationPartner");
            mediationMetaData.setVersion("v12345");
            mediationMetaData.commit();

            // The last argument false turns UnityAds test mode off; load results come back through
            // UnityAdsListener.
            UnityAds.initialize((Activity)context, appId, new UnityAdsListener(this,count), false);
        }

    }

    private void showFallback(final String type, final int count, final String msg, final VideoManager videoManager) {
        ConfigResponse.AdConfigItem next = findNextAd();
        if(next!=null){
            loadNextAd(context,next,insertManager,videoManager,bannerManager,count);
        }else{
            if(type.equals("_video")){
                // The static flag is set before the failure callback, so code reading it
                // afterwards sees it set.
                com.rendatra.adpoymer.manager.AdBaseManager.isNotRequestVideo = true;
                videoListener.onAdFailed(""+msg);
            }
        }

    }
}
