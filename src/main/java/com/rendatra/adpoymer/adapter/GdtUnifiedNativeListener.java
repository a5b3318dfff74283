/*
 * Handles the results of a GDT NativeUnifiedAD request for a NativeAdAdapter. It follows the same
 * path as the older native listener, but tags its views with source "zxr". Loaded ads are cached
 * and reported, then shown by scene and draw type as a splash view, banner or insert dialog.
 * Errors and empty lists become failure reports plus a forwardFailure call with the adapter's
 * index.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;
import com.rendatra.adpoymer.view.InteractiveAdView;
import com.rendatra.adpoymer.view.SplashAdView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtUnifiedNativeListener implements NativeADUnifiedListener {
    public final ConfigResponse.AdConfigItem adInfo;
    public final String scene;
    public final NativeAdAdapter loader;

    public GdtUnifiedNativeListener(final NativeAdAdapter loader, ConfigResponse.AdConfigItem adInfo, String scene) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.scene = scene;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if(list != null && list.size() > 0) {
            AdCache.getInstance(this.loader.context).cacheAds(loader.context, adInfo, list);

            // The count is recorded before the arrival report, so the report reflects every ad
            // received.
            adInfo.setDataType(list.size());
            loader.reportEvent(EventType.ar, adInfo, "0", null);

            // Scenes other than _open, _banner and _insert end after caching and reporting.
            if(scene.equals("_open")) {
                // Splash takes only the first ad and sets the data type back to 1. Draw type 4
                // builds an interactive view, type 1 a plain splash view, and other types render
                // nothing.
                NativeUnifiedADData data = list.get(0);

                adInfo.setDataType(1);

                if(adInfo.getDrawType() == 4) {
                    new InteractiveAdView(this.loader.context, adInfo, loader.containerView, "zxr", data, loader.spreadListener);
                } else if(adInfo.getDrawType() == 1) {
                    new SplashAdView(this.loader.context, adInfo, loader.containerView, "zxr", data, loader.spreadListener);
                }

                return;
            } else if(scene.equals("_banner")) {
                // Banner style is 1 for draw type 1, 3 for type 11, and 2 for anything else. Each
                // banner refreshes at adTime.
                if(adInfo.getDrawType() == 1) {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxr", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 1));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                } else if(adInfo.getDrawType() == 11) {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxr", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 3));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                } else {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxr", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 2));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                }

                return;
            } else if(scene.equals("_insert")) {
                // Registration happens first, so an unmatched draw type still leaves this adapter
                // in the insert manager, with no dialog built.
                loader.insertManager.adapter = loader;
                // Draw types 1, 2, 8, 9 and 10 select dialog styles 1 to 5, built with
                // adTimeLimit.
                if(adInfo.getDrawType() == 1) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxr", list, this.loader.insertListener, this.loader.adTimeLimit, 1));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 2) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxr", list, this.loader.insertListener, this.loader.adTimeLimit, 2));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 8) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxr", list, this.loader.insertListener, this.loader.adTimeLimit, 3));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 9) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxr", list, this.loader.insertListener, this.loader.adTimeLimit, 4));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 10) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxr", list, this.loader.insertListener, this.loader.adTimeLimit, 5));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                }

                return;
            }
        } else {
            // A null or empty list is reported and forwarded as a failure with a fixed message.
            loader.reportEvent(EventType.fl, adInfo, "信息为空", null);
            NativeAdAdapter.forwardFailure(this.loader, this.scene, this.loader.index, "信息为空");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Error code 6000 reports the SDK message; any other code reports the code as text. The
        // forwarded failure always carries the message.
        loader.reportEvent(EventType.fl, adInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : ("" + adError.getErrorCode()), null);
        NativeAdAdapter.forwardFailure(this.loader, this.scene, this.loader.index, adError.getErrorMsg());
    }
}
