package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

/****
 * 广告点击事件
 */
public class SecondItemClickListener implements View.OnClickListener {
    public final BannerAdView ad;

    public SecondItemClickListener(BannerAdView bannerAd) {
        this.ad = bannerAd;
    }

    @Override
    public void onClick(View view) {
        // Action code 2 marks the second ad. It is set before any branch, so the report carries it
        // even when no branch runs.
        BannerAdView.getAdConfig(ad).setActionCode(2);
        // baidu ad action
        if (BannerAdView.getAdType(ad).equals("bdzxr") && !AdUtils.isRapidClick()) {
            // Uses ads.get(1), so the list needs at least two entries. The host hears of the click
            // before the network does.
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeResponse) BannerAdView.getAds(ad).get(1)).handleClick(view);
        } else if (BannerAdView.getAdType(ad).equals("fmobizxr") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((AdItem) BannerAdView.getAds(ad).get(1)).reportClick(BannerAdView.getHostContext(ad), view);
        } else if (BannerAdView.getAdType(ad).equals("zxrold") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeADDataRef) BannerAdView.getAds(ad).get(1)).onClicked(view);
        }
        // The report is sent on every click, including rapid repeats. Duration is up minus down
        // time in ms, so 2040 - 1900 gives 140.
        AdReporter.report(BannerAdView.getHostContext(ad),
                BannerAdView.getAdConfig(ad),
                3,
                0,
                BannerAdView.getDownX(ad),
                BannerAdView.getDownY(ad),
                BannerAdView.getDownRawX(ad),
                BannerAdView.getDownRawY(ad),
                BannerAdView.getUpX(ad),
                BannerAdView.getUpY(ad),
                BannerAdView.getUpRawX(ad),
                BannerAdView.getUpRawY(ad),
                BannerAdView.getUpTime(ad) - BannerAdView.getDownTime(ad),
                BannerAdView.getContainerView(ad));
    }
}
