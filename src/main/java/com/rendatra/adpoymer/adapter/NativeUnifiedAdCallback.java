/*
 * Handles unified native ad loads for one config item. A non-empty result is cached and reported
 * as ar. Full-screen items become FeedAdHost views, one of them randomly marked, delivered through
 * OnAdViewReceived. Other items become NativeAdWrapper entries built by the loader, delivered
 * through onAdReceived without any marking. Failures report fl and fall back to the next
 * configured ad.
 */
package com.rendatra.adpoymer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.view.FeedAdHost;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeUnifiedAdCallback implements NativeADUnifiedListener {

    public final GdtAdLoader manager;
    public final ConfigResponse.AdConfigItem adData;

    public NativeUnifiedAdCallback(GdtAdLoader manager, ConfigResponse.AdConfigItem adData) {
        this.manager = manager;
        this.adData = adData;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // 广告数据加载成功
        if (list != null && list.size() > 0) {
            // 缓存广告数据
            AdCache.getInstance(manager.context).cacheAds(manager.context, adData, list);
            // Only a non-empty list gets here; null or empty returns with no callback. The data
            // type first holds the loaded count used by the ar report.
            adData.setDataType(list.size());
            manager.reportEvent(EventType.ar, adData, "0", null);
            // The full-screen flag on the config item picks between host views and plain wrappers.
            if (adData.getFullScreen()) {
                List<View> listData = new ArrayList<>();
                String shieldKeywords = adData.getShieldKeywords();
                List<NativeUnifiedADData> nativeAdList = new ArrayList<>();
                if (!TextUtils.isEmpty(shieldKeywords)) {
                    //使用“,”分割关键字
                    String[] split = shieldKeywords.split(",");

                    //循环将关键字和广告标题进行对比，保留标题中包含关键字的广告
                    for (int i = 0; i < list.size(); i++) {
                        // 标题是否包含关键字
                        boolean isShield = false;
                        //广告标题
                        String title = list.get(i).getTitle();
                        // A title counts as a match when it contains any keyword as a substring. A
                        // null title never matches, so an ad with no title is dropped.
                        for (int i1 = 0; i1 < split.length; i1++) {
                            if (title != null && title.indexOf(split[i1]) != -1) {
                                isShield = true;
                            }
                        }
                        // Only matching ads are kept. For example, with keywords "game,loan", an
                        // ad titled "Best loan deals" is kept and one titled "Travel" is dropped.
                        if (isShield) {
                            nativeAdList.add(list.get(i));
                        }
                    }

                    for (int i = 0; i < nativeAdList.size(); i++) {
                        // The shared item is overwritten for each host and ends at the number of
                        // hosts created, after ar has already gone out with the full count.
                        adData.setDataType(i + 1);
                        final FeedAdHost nativeAdView = new FeedAdHost(manager.context, adData, "zxr", nativeAdList.get(i),
                                manager.nativeListener);
                        listData.add(nativeAdView);

                    }
                    // If no title matched, nothing is marked and an empty list is still delivered.
                    if (listData.size() > 0) {
                        //随机选一条广告设置为点赞
                        Random random = new Random();
                        // One host, chosen at random within the list bounds, is set to the like
                        // state.
                        FeedAdHost adHost = (FeedAdHost) listData.get(random.nextInt(listData.size()));
                        adHost.setiLike(true);
                    }
                    manager.nativeListener.OnAdViewReceived(listData);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        adData.setDataType(i + 1);
                        final FeedAdHost nativeAdView = new FeedAdHost(manager.context, adData, "zxr", list.get(i),
                                manager.nativeListener);
                        listData.add(nativeAdView);

                    }
                    if (listData.size() > 0) {
                        //随机选一条广告设置为点赞
                        Random random = new Random();
                        FeedAdHost adHost = (FeedAdHost) listData.get(random.nextInt(listData.size()));
                        adHost.setiLike(true);
                    }
                    manager.nativeListener.OnAdViewReceived(listData);
                }
            } else {
                // Wrappers are passed on as built, with no random marking in this path.
                List<NativeAdWrapper> listData = GdtAdLoader.buildUnifiedAdList(manager, list, adData);
                manager.nativeListener.onAdReceived(listData);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        // Uses the same 6000 rule for the reason. The fallback uses position 0, and the listener
        // is told only after the last configured ad fails.
        manager.reportEvent(EventType.fl, adData, reason, null);
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            manager.nativeListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

}
