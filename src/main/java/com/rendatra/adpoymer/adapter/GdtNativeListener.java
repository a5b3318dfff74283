/*
 * Receives results from an older GDT NativeAD request made for a NativeAdAdapter and turns them
 * into views or failures. A loaded list is cached in AdCache and reported. It is then rendered
 * according to the scene and the config's draw type: the first item becomes a splash view, the
 * whole list becomes a banner, or the list becomes an insert dialog registered with the insert
 * manager. Errors and empty results are reported as failures and passed to
 * NativeAdAdapter.forwardFailure with the adapter's index.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;
import com.rendatra.adpoymer.view.InteractiveAdView;
import com.rendatra.adpoymer.view.SplashAdView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeListener implements NativeAD.NativeAdListener {
    public final ConfigResponse.AdConfigItem adInfo;
    public final String scene;
    public final NativeAdAdapter loader;

    public GdtNativeListener(final NativeAdAdapter loader, ConfigResponse.AdConfigItem adInfo, String scene) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.scene = scene;
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        // When the error code is 6000, the report carries the SDK message; for any other code it
        // carries the code as text.
        loader.reportEvent(EventType.fl, adInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : ("" + adError.getErrorCode()), null);
        // The failure is forwarded together with the adapter's request index.
        NativeAdAdapter.forwardFailure(this.loader, this.scene, this.loader.index, adError.getErrorMsg());
    }

    @Override
    public void onNoAD(AdError adError) {
        // Unlike onADError, this report always carries only the numeric code.
        loader.reportEvent(EventType.fl, adInfo, "" + adError.getErrorCode(), null);
        NativeAdAdapter.forwardFailure(this.loader, this.scene, this.loader.index, adError.getErrorMsg());
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        if(list != null && list.size() > 0) {
            AdCache.getInstance(this.loader.context).cacheAds(loader.context, adInfo, list);

            // The data type is set to the number of ads before the arrival report, so the report
            // sees the full count.
            adInfo.setDataType(list.size());
            loader.reportEvent(EventType.ar, adInfo, "0", null);

            // Scenes other than _open, _banner and _insert stop after caching and reporting.
            if(scene.equals("_open")) {
                // Splash uses only the first ad and resets the data type to 1 after the report.
                // Draw types other than 4 and 1 render nothing.
                NativeADDataRef data = list.get(0);

                adInfo.setDataType(1);

                if(adInfo.getDrawType() == 4) {
                    new InteractiveAdView(this.loader.context, adInfo, loader.containerView, "zxrold", data, loader.spreadListener);
                } else if(adInfo.getDrawType() == 1) {
                    new SplashAdView(this.loader.context, adInfo, loader.containerView, "zxrold", data, loader.spreadListener);
                }

                return;
            } else if(scene.equals("_banner")) {
                // Draw type 1 gives banner style 1, type 11 gives style 3, and any other value
                // gives style 2. The view's refresh interval comes from adTime.
                if(adInfo.getDrawType() == 1) {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxrold", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 1));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                } else if(adInfo.getDrawType() == 11) {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxrold", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 3));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                } else {
                    NativeAdAdapter.setAdView(this.loader, new BannerView2(this.loader.context, adInfo, "zxrold", list, this.loader.bannerListener, this.loader.adTime, loader.bannerContainer, 2));
                    NativeAdAdapter.getAdView(this.loader).setRefresh(this.loader.adTime);
                }

                return;
            } else if(scene.equals("_insert")) {
                // The adapter is registered with the insert manager before any dialog is built.
                // This happens even when the draw type matches none of the branches below and no
                // dialog is made.
                loader.insertManager.adapter = loader;
                // Draw types 1, 2, 8, 9 and 10 map to dialog styles 1 to 5. Each dialog is built
                // with adTimeLimit and set up right away.
                if(adInfo.getDrawType() == 1) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxrold", list, this.loader.insertListener, this.loader.adTimeLimit, 1));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 2) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxrold", list, this.loader.insertListener, this.loader.adTimeLimit, 2));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 8) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxrold", list, this.loader.insertListener, this.loader.adTimeLimit, 3));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 9) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxrold", list, this.loader.insertListener, this.loader.adTimeLimit, 4));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                } else if(adInfo.getDrawType() == 10) {
                    NativeAdAdapter.setBannerView(this.loader, new InsertAdDialog(this.loader.context, adInfo, "zxrold", list, this.loader.insertListener, this.loader.adTimeLimit, 5));
                    NativeAdAdapter.getBannerView(this.loader).setup();
                }

                return;
            }
        } else {
            // A null or empty list counts as a failure with a fixed message.
            loader.reportEvent(EventType.fl, adInfo, "信息为空", null);
            NativeAdAdapter.forwardFailure(this.loader, this.scene, this.loader.index, "信息为空");
        }
    }
}
