/*
 * Receives the raw Falcon response for an FmobiAdapter request and either turns it into an ad view
 * or hands off to the fallback chain. onResponse parses the JSON into adapter.response and reports
 * an ar event with the response status. When the status is 0 and data is present, it reads the
 * first ad space's format to pick what to build. Each successful build returns early; every other
 * path, including a non-zero status, an empty ad-space list or an unhandled format, posts
 * AdRequestFallback to the UI thread.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;

import com.rendatra.adpoymer.callback.AdResponseCallback;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.json.JsonUtils;
import com.rendatra.adpoymer.view.AdEventRouter;
import com.rendatra.adpoymer.view.BannerView;
import com.rendatra.adpoymer.view.CreativeOverlayView;

import java.util.ArrayList;
import java.util.List;

public class AdResponseListener implements AdResponseCallback {

    public final FmobiAdapter adapter;

    public AdResponseListener(FmobiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(final String response) {
        try {
            // If parsing throws, the fallback chain runs instead of reusing the previous response.
            adapter.response = JsonUtils.fromJson(response, FalEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) adapter.context).runOnUiThread(new AdRequestFallback(this));
            return;
        }
        // The event is reported for every parsed response before the status is checked, so failed
        // responses are counted too.
        adapter.reportEvent(EventType.ar, adapter.adInfo, String.valueOf(adapter.response.getStatus()), null);

        FalEntry.DataBean data = adapter.response.getData();
        if (data != null && adapter.response.getStatus() == 0) {
            List<FalEntry.DataBean.AdspaceBean> adSpace = data.getAdspace();
            if (adSpace != null && adSpace.size() > 0) {
                // Only the first ad space decides the format and the aid. An empty list, or a
                // format not handled below, builds nothing and goes to the fallback chain.
                FalEntry.DataBean.AdspaceBean adSpaceBean = adSpace.get(0);
                int aid = adSpaceBean.getAid();
                int adformat = adSpaceBean.getAdformat();
                // Format 3 uses only the first creative of the first ad space and hands the spread
                // listener to CreativeOverlayView, which is built for its effects and not kept.
                if (adformat == 3) {
                    List<FalEntry.DataBean.AdspaceBean.CreativeBean> creative = adSpaceBean.getCreative();
                    if (creative != null && creative.size() > 0) {
                        FalEntry.DataBean.AdspaceBean.CreativeBean creativeBean = creative.get(0);
                        new CreativeOverlayView(adapter.context, adapter.adInfo, adapter.container,
                                aid, creativeBean, adapter.spreadListener);
                        return;
                    }
                } else if (adformat == 2) {
                    // Formats 2, 1, 5 and 6 instead gather the first creative of every ad space,
                    // deduplicated by cid, while aid still comes from the first ad space.
                    List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList = adapter.collectCreatives(adSpace);
                    if (creativeList != null && creativeList.size() > 0) {
                        adapter.interstitialView = new AdEventRouter(adapter.context, adapter.adInfo, aid, creativeList, adapter.insertListener, adapter.adTimeLimit);
                        // Pointing insertManager at this adapter marks an interstitial as ready;
                        // FmobiAdapter.show clears the pointer again after showing
                        // interstitialView.
                        adapter.insertManager.adapter = adapter;
                        adapter.interstitialView.setup();
                        return;
                    }
                } else if (adformat == 1) {
                    List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList = adapter.collectCreatives(adSpace);
                    if (creativeList != null && creativeList.size() > 0) {
                        adapter.feedView = new BannerView(adapter.context, adapter.adInfo, aid, creativeList, adapter.bannerListener, adapter.adTime, adapter.bannerContainer);
                        adapter.feedView.setRefresh(adapter.adTime);
                        return;
                    }
                } else if (adformat == 5) {
                    List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList = adapter.collectCreatives(adSpace);
                    if (creativeList != null && creativeList.size() > 0) {
                        // Views for format 5 are built on the UI thread by AdViewDeliver, which
                        // receives both the converted models and the raw creatives.
                        ArrayList models = adapter.toAdModels(creativeList, adapter.adInfo);
                        ((Activity) adapter.context).runOnUiThread(new AdViewDeliver(this, models, creativeList));
                        return;
                    }
                } else if (adformat == 6) {
                    VideoManager manager = adapter.rewardVideoManager;
                    // The creatives are kept on the adapter because FmobiAdapter.show passes them
                    // to the video activity later.
                    adapter.creatives = adapter.collectCreatives(adSpace);
                    // collectCreatives always returns a list, so its size is checked as well.
                    if (adapter.creatives != null && adapter.creatives.size() > 0) {
                        // This is the other half of the check in FmobiAdapter.show.
                        // rewardVideoManager holds the VideoManager the constructor received, and
                        // show checks videoManager.adapter before it launches the video.
                        manager.adapter = adapter;
                        adapter.videoListener.onRewardVideoCached();
                        com.rendatra.adpoymer.manager.AdBaseManager.isNotRequestVideo = true;
                        return;
                    }
                }
            }
        }
        ((Activity) adapter.context).runOnUiThread(new AdRequestFallback(this));
    }
}
