/*
 * Handles the result of one BaiduAdapter.NativeLoadTask. On failure it reports the error code and
 * hands over to the adapter's fallback. On success it caches the responses and reports an "ar"
 * event. It then either filters by shield keywords into FeedAdHost views, wraps every response in
 * a FeedAdHost for full screen, or builds NativeAdWrapper items with one chosen at random to be
 * visible. Every load callback then lowers the adapter's remaining count and sends the new value
 * to its handler under "num".
 */
package com.rendatra.adpoymer.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.view.FeedAdHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaiduNativeFeedListener implements BaiduNative.BaiduNativeNetworkListener {
    public final BaiduAdapter.NativeLoadTask task;

    public BaiduNativeFeedListener(BaiduAdapter.NativeLoadTask task) {
        this.task = task;
    }

    @Override
    public void onNativeFail(final NativeErrorCode errorCode) {
        task.owner.reportEvent(EventType.fl,task.adInfo,errorCode.name(),null);
        // The failure path does not decrement remaining or send a message.
        BaiduAdapter.tryFallback(task.owner,task.owner.scene, task.count, errorCode.toString(), task.owner.insertManager);
    }

    @Override
    public void onNativeLoad(final List<NativeResponse> nativeResponses) {
        // A null or empty result builds no ads, but the slot still counts down below and a
        // message is sent.
        if (nativeResponses != null && nativeResponses.size() > 0) {
            // Set to the response count first; the host-building loops below overwrite it with
            // each position.
            task.adInfo.setDataType(nativeResponses.size());
            AdCache cache = AdCache.getInstance(task.owner.context);
            cache.cacheAds(task.owner.context, task.adInfo, nativeResponses);
            task.owner.reportEvent(EventType.ar,task.adInfo,"0",null);
            String keywords = task.adInfo.getShieldKeywords();
            List<NativeResponse> shieldNative = new ArrayList<NativeResponse>();
            // A null or empty keyword string skips filtering entirely.
            if (!TextUtils.isEmpty(keywords)) {
                // 过滤标题含屏蔽词的广告
                String[] shield = keywords.split(",");
                for (int i = 0; i < nativeResponses.size(); i++) {
                    String title = nativeResponses.get(i).getTitle();
                    boolean suitable = true;
                    for (String s3 : shield) {
                        // Substring match on the title. Example: keywords "loan,game" drop a title
                        // "Best game". A null title always passes.
                        if (title != null && title.indexOf(s3) != -1) {
                            suitable = false;
                            break;
                        }
                    }
                    if (suitable) {
                        shieldNative.add(nativeResponses.get(i));
                    }
                }
                for (int i = 0; i < shieldNative.size(); i++) {
                    // The shared config's data type is set to the 1-based position just before
                    // each host is built, and after the loop it holds the last position.
                    task.adInfo.setDataType(i + 1);
                    FeedAdHost host = new FeedAdHost(task.owner.context, task.adInfo, "bdzxr", shieldNative.get(i), task.owner.nativeListener);
                    task.owner.nativeViews.add(host);
                }
            } else if (task.adInfo.getFullScreen()) {
                for (int i = 0; i < nativeResponses.size(); i++) {
                    task.adInfo.setDataType(i + 1);
                    FeedAdHost host = new FeedAdHost(task.owner.context, task.adInfo, "bdzxr", nativeResponses.get(i), task.owner.nativeListener);
                    task.owner.nativeViews.add(host);
                }
            } else {
                ArrayList<NativeAdWrapper> ads = BaiduAdapter.buildNativeAds(task.owner, nativeResponses, task.adInfo);
                Random random = new Random();
                if (ads != null && ads.size() > 0) {
                    // Exactly one wrapper, picked uniformly at random, is marked visible.
                    ads.get(random.nextInt(ads.size())).setVisible(true);
                }
                task.owner.nativeAds.addAll(ads);
            }
        }

        // Runs for every load callback, even an empty one. Example: with two ids, remaining starts
        // at 2, the first reply sends 1 and the second sends 0.
        BaiduAdapter.decrementRemaining(task.owner);
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("num", BaiduAdapter.getRemaining(task.owner));
        message.setData(bundle);
        task.owner.handler.sendMessage(message);
    }
}
