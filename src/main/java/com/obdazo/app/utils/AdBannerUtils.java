/*
 * Keeps a shared pool of 50 banner ads so list screens can reuse ready-made banners. initAd
 * creates and stores them, and getAdView then hands them out in round-robin order. The list and
 * the counter are static, so every caller shares them. initAd must run before getAdView, and each
 * extra initAd call appends another 50 entries.
 */
package com.obdazo.app.utils;

import android.content.Context;
import android.util.Log;

import com.drabenix.ads.BannerAd;
import com.drabenix.ads.BannerAdListener;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * banner 广告接口
 */
public class AdBannerUtils {
    public static final AdBannerUtils ourInstance = new AdBannerUtils();

    public static AdBannerUtils getInstance() {
        return ourInstance;
    }

    public static Context context;
    public static float width = ScreenUtils.getScreenWidth();

    public static List<BannerAd> adViews = new ArrayList<BannerAd>();

    public void initAd(final Context context) {
        for (int i = 0; i < 50; i++) {
            BannerAd banner = new BannerAd(context, "BANNER_AD_ID_PLACEHOLDER", new BannerAdListener() {
                @Override
                public void onAdFailed(int i) {
                    Log.i("AdHubsDemo", "NewsAdProvider Banner ad onAdFailed " + i);
                }

                @Override
                public void onAdLoaded() {
                    Log.i("AdHubsDemo", "NewsAdProvider Banner ad onAdLoaded");
                }

                @Override
                public void onAdShown() {
                    Log.i("AdHubsDemo", "NewsAdProvider Banner ad onAdShown");
                }

                @Override
                public void onAdClosed() {
                    Log.i("AdHubsDemo", "NewsAdProvider Banner ad onAdClosed");
                }

                @Override
                public void onAdClick() {
                    Log.i("AdHubsDemo", "NewsAdProvider Banner ad onAdClick");
                }
            }, 5000L);
            adViews.add(banner);
        }
    }


    public static int count = 0;

    public BannerAd getAdView() {
        // The counter advances before the read, so the first call returns index 1. Index 0 comes
        // back only after 49 more calls, when count goes from 49 to 0. Only the first 50 entries
        // are ever returned.
        count = (count + 1) % 50;
        return adViews.get(count);
    }


}
