package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

/****
 * 广告点击事件
 */
public class FirstItemClickListener implements View.OnClickListener {
    public final BannerAdView ad;

    public FirstItemClickListener(BannerAdView bannerAd) {
        this.ad = bannerAd;
    }

    @Override
    public void onClick(View view) {
        // Action code 1 marks the first ad. It is set before any branch, so the report below
        // carries it even when no branch runs.
        BannerAdView.getAdConfig(ad).setActionCode(1);
        // baidu ad action
        if (BannerAdView.getAdType(ad).equals("bdzxr") && !AdUtils.isRapidClick()) {
            // The host listener is notified before the network's own click handling; a rapid
            // repeat or an unmatched type skips both.
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeResponse) BannerAdView.getAds(ad).get(0)).handleClick(view);
        } else if (BannerAdView.getAdType(ad).equals("fmobizxr") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((AdItem) BannerAdView.getAds(ad).get(0)).reportClick(BannerAdView.getHostContext(ad), view);
        } else if (BannerAdView.getAdType(ad).equals("zxrold") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeADDataRef) BannerAdView.getAds(ad).get(0)).onClicked(view);
        }
        // The report is sent on every click, including rapid repeats and unmatched types. Duration
        // is up time minus down time in ms, so 1250 - 1100 gives 150.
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
