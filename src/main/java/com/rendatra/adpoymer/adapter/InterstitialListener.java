/*
 * Forwards Baidu interstitial callbacks to the parent BaiduAdapter's insertListener with matching
 * event reports. When an ad is ready, the parent becomes insertManager's adapter and
 * AdBaseManager.isNotRequestInsert is set before onAdReceived. As a result, the manager holds the
 * adapter by the time the app reacts. Failures report fl with the SDK's error text and then hand
 * off to BaiduAdapter.tryFallback.
 */
package com.rendatra.adpoymer.adapter;

import android.view.ViewGroup;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;

public class InterstitialListener implements InterstitialAdListener {

    public final BaiduAdapter parent;
    public final ConfigResponse.AdConfigItem adData;
    public final ViewGroup container;
    public final String slotId;
    public final int index;
    public final InsertManager insertManager;

    public InterstitialListener(BaiduAdapter parent, ConfigResponse.AdConfigItem adData, ViewGroup container, String slotId, int index, InsertManager insertManager) {
        this.parent = parent;
        this.adData = adData;
        this.container = container;
        this.slotId = slotId;
        this.index = index;
        this.insertManager = insertManager;
    }

    @Override
    public void onAdReady() {
        parent.reportEvent(EventType.ar, adData, "0", null);
        insertManager.adapter = parent;
        AdBaseManager.isNotRequestInsert = true;
        parent.insertListener.onAdReceived("");
    }

    @Override
    public void onAdPresent() {
        parent.reportEvent(EventType.im, adData, "0", null);
        parent.insertListener.onAdDisplay("");
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        // The click report carries the container view, whereas the ready and present reports pass
        // null.
        parent.reportEvent(EventType.ck, adData, "0", container);
        parent.insertListener.onAdClick("");
    }

    @Override
    public void onAdDismissed() {
        // Dismissal reports no event; only the listener is told.
        parent.insertListener.onAdDismiss("");
    }


    @Override
    public void onAdFailed(String error) {
        parent.reportEvent(EventType.fl, adData, error, null);
        BaiduAdapter.tryFallback(parent, slotId, index,error, insertManager);
    }
}
