/*
 * Loads and shows a Mintegral reward video for one config item within the BaseAdLoader fallback
 * chain. The constructor initialises the SDK and starts a load only when adType is "_video".
 * MintegralRewardListener receives the SDK callbacks and reaches back through the adapter's fields
 * and forwardFailure. A failure tries findNextAd and loadNextAd with the same index. Only when no
 * item is left does it set AdBaseManager.isNotRequestVideo and pass the error to videoListener.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

import java.util.List;
import java.util.Map;

public class MintegralRewardAdapter extends BaseAdLoader {
    public MTGRewardVideoHandler rewardHandler;
    /**
     * Same manager as the one handed to super, kept in a field that MintegralRewardListener reads
     * directly.
     */
    public VideoManager videoManager2;
    public ConfigResponse.AdConfigItem adData;
    public MintegralRewardAdapter(Context context, String scene, Object adListener, String adType, ConfigResponse.AdConfigItem adData, ViewGroup container, List<ConfigResponse.AdConfigItem> listAd, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup mUnityBannerView, int index) {
        super(context, scene, adType, adData, "huiliang", adListener, listAd, container, insertManager, videoManager, bannerManager, mUnityBannerView);
        this.adData = adData;
        videoManager2  = videoManager;
        initSdk();
        // Load errors, including a ClassCastException when context is not an Activity, are
        // reported instead of escaping the constructor.
        try {
            if(adType.equals("_video")) {
                loadVideo(index);
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance(context).report(ex);
        }
    }

    public static VideoManager getVideoManager(MintegralRewardAdapter adapter) {
        return adapter.videoManager2;
    }

    public static ConfigResponse.AdConfigItem getAdData(MintegralRewardAdapter adapter) {
        return adapter.adData;
    }

    private void initSdk() {
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        // The SDK configuration is built from the inherited appId before init is called.
        Map<String, String> map = mIntegralSDK.getMTGConfigurationMap(appId, "YOUR_MINTEGRAL_APP_KEY");
        mIntegralSDK.init(map, context);
    }

    private void loadVideo(int index) {
        // The handler needs an Activity, so context must be one; posId selects the reward unit to
        // load.
        rewardHandler = new MTGRewardVideoHandler((Activity) context, posId);
        rewardHandler.setRewardVideoListener(new MintegralRewardListener(this, index));
        rewardHandler.load();

    }

    @Override
    public void show() {
        if (rewardHandler != null && rewardHandler.isReady()) {
            // The reward name and amount passed to show come from the config item's interval and
            // subtitle.
            rewardHandler.show(String.valueOf(adData.getInterval()), adData.getSubtitle());
            // Clearing the manager's adapter after showing means a new cached callback must set it
            // again before the next show.
            videoManager.adapter = null;
        }
    }

    @Override
    public void destroy() {
        // do nothing
    }

    /**
     * When the list is exhausted, only the adType "_video" reports failure; any other value ends
     * without a callback.
     */
    private void onLoadFailed(String adType, int index, String error, VideoManager videoManager) {
        ConfigResponse.AdConfigItem item = findNextAd();
        if (item != null) {
            loadNextAd(context, item, insertManager, videoManager, bannerManager, index);
        } else {
            if (adType.equals("_video")) {
                com.rendatra.adpoymer.manager.AdBaseManager.isNotRequestVideo = true;
                videoListener.onAdFailed("" + error);
            }
        }
    }

    /**
     * Static bridge that lets MintegralRewardListener reach the private failure path.
     */
    public static void forwardFailure(MintegralRewardAdapter adapter, String adType, int index, String error, VideoManager videoManager) {
        adapter.onLoadFailed(adType, index, error, videoManager);
    }

}
