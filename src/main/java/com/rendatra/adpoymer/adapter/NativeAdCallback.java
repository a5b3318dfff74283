/*
 * Handles native ad loads for one configured ad item at a given slot position. A non-empty result
 * is cached and reported as ar. It is then turned either into FeedAdHost views, when the item is
 * full screen, or into NativeAdWrapper items built by the loader. In both forms one random entry
 * is marked before delivery to nativeListener. On a request or data error it reports fl and loads
 * the next configured ad at the same position; once none is left it notifies failure.
 */
package com.rendatra.adpoymer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.view.FeedAdHost;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeAdCallback implements NativeAD.NativeAdListener {

    /**
     * The shared loader that owns the listeners, context and managers used by every callback here.
     */
    public final GdtAdLoader owner;
    /**
     * The config item that was requested; it is reused for caching, reports and each host view,
     * and its data type is changed along the way.
     */
    public final ConfigResponse.AdConfigItem adData;
    /**
     * The slot index, passed on to loadNextAd so that a fallback ad fills the same position.
     */
    public final int position;

    public NativeAdCallback(GdtAdLoader owner, ConfigResponse.AdConfigItem adData, int position) {
        this.owner = owner;
        this.adData = adData;
        this.position = position;
    }

    @Override
    public void onADLoaded(List<com.qq.e.ads.nativ.NativeADDataRef> list) {
        // 广告数据加载成功
        if (list != null && list.size() > 0) {
            // 缓存广告数据
            AdCache.getInstance(owner.context).cacheAds(owner.context, adData, list);
            // Reached only for a non-empty list, so a null or empty list returns without any cache
            // write, report or callback. The data type first holds the loaded count, and ar is
            // reported with that count.
            adData.setDataType(list.size());
            owner.reportEvent(EventType.ar, adData, "0", null);
            // Full-screen items become FeedAdHost views sent through OnAdViewReceived; other items
            // become wrappers sent through onAdReceived.
            if (adData.getFullScreen()) {
                List<View> listData = new ArrayList<>();
                String shieldKeywords = adData.getShieldKeywords();
                List<NativeADDataRef> nativeAdList = new ArrayList<>();
                // The keywords are a comma-separated list. An empty or null value skips filtering
                // and turns every loaded ad into a view.
                if (!TextUtils.isEmpty(shieldKeywords)) {
                    //使用“,”分割屏蔽关键字
                    String[] split = shieldKeywords.split(",");

                    //循环将屏蔽关键字和广告标题进行对比，如果广告标题中包含屏蔽关键字返回false
                    for (int i = 0; i < list.size(); i++) {
                        // isShield starts true and here means keep: an ad survives only if its
                        // title contains none of the keywords.
                        boolean isShield = true;
                        //广告标题
                        String title = list.get(i).getTitle();
                        for (int i1 = 0; i1 < split.length; i1++) {
                            // The match is a plain substring test. A null title matches nothing,
                            // so the ad is kept. With "game,loan", the title "Best loan deals" is
                            // dropped.
                            if (title != null && title.indexOf(split[i1]) != -1) {
                                isShield = false;
                            }
                        }
                        if (isShield) {
                            nativeAdList.add(list.get(i));
                        }
                    }

                    for (int i = 0; i < nativeAdList.size(); i++) {
                        // The shared item is overwritten once per host, so it ends at the number
                        // of hosts. For example, 5 loaded and 2 dropped gives ar with 5, and the
                        // item ends at 3.
                        adData.setDataType(i + 1);
                        final FeedAdHost nativeAdView = new FeedAdHost(owner.context, adData, "zxrold", nativeAdList.get(i),
                                owner.nativeListener);
                        listData.add(nativeAdView);

                    }
                    // If every ad was filtered out, no host is marked and the listener still
                    // receives an empty list.
                    if (listData.size() > 0) {
                        //随机选一条广告设置为点赞
                        Random random = new Random();
                        // Exactly one host, chosen uniformly at random, gets the like state;
                        // nextInt is bounded by the list size, so the index is always valid.
                        FeedAdHost adHost = (FeedAdHost) listData.get(random.nextInt(listData.size()));
                        adHost.setiLike(true);
                    }
                    owner.nativeListener.OnAdViewReceived(listData);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        adData.setDataType(i + 1);
                        final FeedAdHost nativeAdView = new FeedAdHost(owner.context, adData, "zxrold", list.get(i),
                                owner.nativeListener);
                        listData.add(nativeAdView);
                    }
                    if (listData.size() > 0) {
                        //随机选一条广告设置为点赞
                        Random random = new Random();
                        FeedAdHost adHost = (FeedAdHost) listData.get(random.nextInt(listData.size()));
                        adHost.setiLike(true);
                    }
                    owner.nativeListener.OnAdViewReceived(listData);
                }
            } else {
                // buildNativeAdList may return null or an empty list; the null check below guards
                // the random pick, and the result is passed on as returned.
                List<NativeAdWrapper> listData = GdtAdLoader.buildNativeAdList(owner, list, adData);
                //随机选一条广告设置为点赞
                Random random = new Random();
                if (listData != null && listData.size() > 0) {
                    NativeAdWrapper nativeAdWrapper = listData.get(random.nextInt(listData.size()));
                    nativeAdWrapper.setVisible(true);
                }
                owner.nativeListener.onAdReceived(listData);
            }
        }
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        // 广告数据出错
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        // The reason comes from the same 6000 rule as the other callbacks.
        owner.reportEvent(EventType.fl, adData, reason, null);
        ConfigResponse.AdConfigItem adItem = owner.findNextAd();
        if (adItem != null) {
            // Unlike the other callbacks, which pass 0, this one keeps the original position for
            // the fallback load.
            owner.loadNextAd(owner.context, adItem, owner.insertManager, owner.videoManager, owner.bannerManager, position);
        } else {
            owner.nativeListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告请求失败
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        owner.reportEvent(EventType.fl, adData, reason, null);
        ConfigResponse.AdConfigItem adItem = owner.findNextAd();
        if (adItem != null) {
            owner.loadNextAd(owner.context, adItem, owner.insertManager, owner.videoManager, owner.bannerManager, position);
        } else {
            owner.nativeListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        // 广告状态变化
    }

}
