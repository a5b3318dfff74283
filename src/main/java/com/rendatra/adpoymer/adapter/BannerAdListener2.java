/*
 * Bridges Baidu banner AdView callbacks to the parent BaiduAdapter's bannerListener, reporting ar,
 * im and ck events along the way. On failure the parent's bannerAd view is removed from the
 * container before the fl report and the hand-off to BaiduAdapter.tryFallback. On close the view
 * is removed after the listener is told. Showing sets the shared AdBaseManager.isNotRequestBanner
 * flag.
 */
package com.rendatra.adpoymer.adapter;

import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;

import org.json.JSONObject;

public class BannerAdListener2 implements AdViewListener {

    public final BaiduAdapter parent;
    public final ConfigResponse.AdConfigItem adData;
    public final ViewGroup container;
    public final String slotId;
    public final int index;
    public final InsertManager insertManager;

    public BannerAdListener2(BaiduAdapter parent, ConfigResponse.AdConfigItem adData, ViewGroup container, String slotId, int index, InsertManager insertManager) {
        this.parent = parent;
        this.adData = adData;
        this.container = container;
        this.slotId = slotId;
        this.index = index;
        this.insertManager = insertManager;
    }

    @Override
    public void onAdReady(AdView ad) {
        parent.reportEvent(EventType.ar, adData, "0", null);
        parent.bannerListener.onAdReady("");
        // Redraws the container so the banner that just received content appears.
        container.invalidate();
    }

    @Override
    public void onAdShow(JSONObject object) {
        parent.reportEvent(EventType.im, adData, "0", null);
        AdBaseManager.isNotRequestBanner = true;
        parent.bannerListener.onAdDisplay("");
    }


    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdFailed(String reason) {
        // Removing the failed view first leaves the container empty for whatever the fallback
        // loads next.
        container.removeView(parent.bannerAd);
        parent.reportEvent(EventType.fl, adData, reason, null);
        BaiduAdapter.tryFallback(parent, slotId, index,reason, insertManager);
    }

    @Override
    public void onAdClick(JSONObject object) {
        // The click report carries the banner view itself, while the other reports here pass null.
        parent.reportEvent(EventType.ck, adData, "0", parent.bannerAd);
        parent.bannerListener.onAdClick("");
    }

    @Override
    public void onAdClose(JSONObject object) {
        parent.bannerListener.onAdClose("");
        container.removeView(parent.bannerAd);
    }
}
