package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

/***
 * 广告点击事件
 */
public class SingleItemClickListener implements View.OnClickListener {
    public final BannerAdView ad;

    public SingleItemClickListener(BannerAdView bannerAd) {
        this.ad = bannerAd;
    }

    @Override
    public void onClick(View view) {
        // baidu ad action
        if (BannerAdView.getAdType(ad).equals("bdzxr") && !AdUtils.isRapidClick()) {
            // The single ad object is cast to the type matching the ad type string; a mismatched
            // object throws ClassCastException.
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeResponse) BannerAdView.getAdData(ad)).handleClick(view);
        } else if (BannerAdView.getAdType(ad).equals("fmobizxr") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((AdItem) BannerAdView.getAdData(ad)).reportClick(BannerAdView.getHostContext(ad), view);
        } else if (BannerAdView.getAdType(ad).equals("zxrold") && !AdUtils.isRapidClick()) {
            BannerAdView.getListener(ad).onAdClick("");
            ((NativeADDataRef) BannerAdView.getAdData(ad)).onClicked(view);
        }
        // No action code is set here, so the report carries whatever value the config last held.
        // It is sent even for rapid repeats.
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
