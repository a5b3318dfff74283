/*
 * Turns a content-ad load result into one list for the app. Each loaded ad is wrapped as type 0,
 * then up to two pooled views are inserted as type 1 items at fixed positions. The loader then
 * reports ar and hands the list to nativeListener. A load failure only passes the numeric code on,
 * with no report and no fallback ad.
 */
package com.rendatra.adpoymer.adapter;

import android.view.View;

import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.LyContentAdData;
import com.rendatra.adpoymer.util.pool.ViewPool;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.ArrayList;
import java.util.List;

public class ContentAdCallback implements ContentAD.ContentADListener {

    public final GdtAdLoader manager;

    public ContentAdCallback(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onContentADLoaded(List<ContentAdData> list) {
//        广告加载成功,ContentAdData可以渲染的广告素材信息
        List<? extends View> alienationViews = ViewPool.getInstance().takeViews(2);
        // Type 0 marks an item that wraps SDK ad data; type 1, set below, marks an item that wraps
        // a pooled view.
        List<LyContentAdData> lyContentAdDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LyContentAdData lyContentAdData = new LyContentAdData();
            lyContentAdData.setContentAdData(list.get(i));
            lyContentAdData.setLyAdType(0);
            lyContentAdDataList.add(lyContentAdData);
        }

        //在第6位和第9位插入其他广告视图
        for (int i = 0; i < lyContentAdDataList.size(); i++) {
            // The loop reads size() on every pass, so each insertion extends the walk, and the new
            // item is created each pass but kept only when inserted.
            LyContentAdData lyContentAdData = new LyContentAdData();
            // The first insert needs at least 7 loaded ads. Once it lands at index 6 the list is
            // one longer, so the index-9 insert needs at least 9 loaded ads. With 10 ads the
            // result has 12 items, with views at index 6 and 9. With fewer than two pooled views,
            // the index-9 insert is skipped.
            if (i == 6 && alienationViews.size() >= 1) {
                lyContentAdData.setLyView(alienationViews.get(0));
                lyContentAdData.setLyAdType(1);
                lyContentAdDataList.add(6, lyContentAdData);
            } else if (i == 9 && alienationViews.size() >= 2) {
                lyContentAdData.setLyView(alienationViews.get(1));
                lyContentAdData.setLyAdType(1);
                lyContentAdDataList.add(9, lyContentAdData);
            }
        }

        // ar is reported only after the list is built, and it carries the loader's current ad
        // info, not a per-ad item.
        manager.reportEvent(EventType.ar, GdtAdLoader.getAdInfo(manager), "0", null);
        // Pooled views reach the app mixed in with ad data in this one list; the type field tells
        // them apart.
        manager.nativeListener.onAdReceived(lyContentAdDataList);
    }

    @Override
    public void onContentADStatusChanged(ContentAdData contentAdData) {
//         广告安装状态改变
    }

    @Override
    public void onADVideoLoaded(ContentAdData contentAdData) {
//         广告视频资料加载成功
    }

    @Override
    public void onNoContentAD(int i) {
//         广告加载失败时回调
        manager.nativeListener.onAdFailed("" + i);
    }

    @Override
    public void onContentADError(ContentAdData contentAdData, int i) {
//         广告播放失败时回调
    }

}
