/*
 * Loads Baidu native ads for one slot and turns them into this library's views or models. The
 * constructor registers the app id and starts a BaiduNative request whose results go to
 * BaiduNativeAdListener. show and destroy act on whichever insert dialog or popup view has been
 * stored. showOrFail moves on to the next configured ad or reports failure. The static helpers at
 * the end let other classes in this package reach showOrFail, toNativeModels and the stored views.
 */
package com.rendatra.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.view.AdPopupView;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度NATIVE广告实现
 */
public class BaiduAdapter2 extends BaseAdLoader {

    public InsertAdDialog insertView;
    public BannerView2 bannerView;
    public BaiduNative nativeLoader;
    public AdPopupView splashView;

    public BaiduAdapter2(final Context context, String adSpaceId,
                         Object listener, String sceneType,
                         ConfigResponse.AdConfigItem item, ViewGroup container,
                         List<ConfigResponse.AdConfigItem> adConfig, InsertManager insertManager,
                         VideoManager videoManager, BannerManager bannerManager,
                         ViewGroup bannerContainer, int time) {
        super(context, adSpaceId, sceneType, item, "bdzxr", listener, adConfig, container, insertManager, videoManager, bannerManager, bannerContainer);
        // Any exception from setup or the request is only reported, so the adapter can exist
        // without a request in flight.
        try {
            AdView.setAppSid(context, appId);
            requestNative(sceneType, item, item.getCraType());
        } catch (Exception ex) {
            ErrorReporter.getInstance(context).report(ex);
        }
    }

    @Override
    public void show() {
        // Both stored views are checked independently, and insertManager.adapter is cleared after
        // a show so the manager no longer points at this adapter.
        if (insertView != null) {
            insertView.show();
            insertManager.adapter = null;
        }
        if (splashView != null) {
            splashView.show();
            insertManager.adapter = null;
        }
    }

    @Override
    public void destroy() {
        // Mirrors show: it dismisses the stored views and clears the manager pointer in the same
        // way.
        if (insertView != null) {
            insertView.dismiss2();
            insertManager.adapter = null;
        }
        if (splashView != null) {
            splashView.dismiss();
            insertManager.adapter = null;
        }
    }

    /**
     * 百度原生广告请求
     */
    private void requestNative(String sceneType, ConfigResponse.AdConfigItem item, int CraType) {
        // The listener receives this adapter, the item, the scene and the creative type, and the
        // result of makeRequest arrives through it.
        this.nativeLoader = new BaiduNative(context, item.getAdSpaceId(),
                new BaiduNativeAdListener(this, item, sceneType, CraType));

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();

        this.nativeLoader.makeRequest(requestParameters);
    }

    /**
     * 展示各个场景下的广告，或者失败
     */
    void showOrFail(String type, int CraType, String error) {
        // The next configured ad is tried first. The failure is reported only when findNextAd
        // returns null, so one error does not end the chain while items remain.
        ConfigResponse.AdConfigItem adInfo = this.findNextAd();

        if (adInfo != null) {
            this.loadNextAd(context, adInfo, this.insertManager, this.videoManager, this.bannerManager, CraType);
        } else {
            // Only _natives, _open, _banner and _insert get a failure call, and any other type
            // reports nothing. Concatenating with an empty string turns a null error into the text
            // null.
            if (type.equals("_natives")) {
                this.nativeListener.onAdFailed(error + "");
            } else if (type.equals("_open")) {
                this.spreadListener.onAdFailed(error + "");
            } else if (type.equals("_banner")) {
                this.bannerListener.onAdFailed(error + "");
            } else if (type.equals("_insert")) {
                this.insertListener.onAdFailed(error + "");
            }
        }
    }

    ArrayList<NativeAdWrapper> toNativeModels(List<NativeResponse> mAdList, ConfigResponse.AdConfigItem item) {
        ArrayList<NativeAdWrapper> models = new ArrayList<NativeAdWrapper>();
        // A null or empty list gives an empty result; otherwise each response becomes one wrapper
        // with a 1-based action code, so the third response gets code 3.
        if (mAdList != null && mAdList.size() > 0) {
            for (int i = 0; i < mAdList.size(); i++) {
                NativeResponse response = mAdList.get(i);
                NativeAdWrapper model = new NativeAdWrapper();

                model.setDesc(response.getDesc());
                model.setIconUrl(response.getIconUrl());
                model.setImgUrl(response.getImageUrl());
                model.setTitle(response.getTitle());
                model.setTag(response.getAdLogoUrl());

                model.setSource("bdzxr");
                model.setTag(response.getBaiduLogoUrl());
                model.setAdObject(response);
                model.setActionCode(i + 1);
                model.setAdConfig(item);
                // Models start disabled and keep the raw NativeResponse as their ad object, tagged
                // with the source bdzxr.
                model.setEnabled(false);

                models.add(model);
            }
        }

        return models;
    }

    /**
     * These static methods only delegate to the instance method or field of the given adapter.
     */
    static void loadAdForSlot(BaiduAdapter2 adapter, String type, int craType, String error) {
        adapter.showOrFail(type, craType, error);
    }

    static ArrayList<NativeAdWrapper> buildNatives(BaiduAdapter2 adapter, List<NativeResponse> list, ConfigResponse.AdConfigItem item) {
        return adapter.toNativeModels(list, item);
    }

    static void setBannerView(BaiduAdapter2 adapter, BannerView2 view) {
        adapter.bannerView = view;
    }

    static BannerView2 getBannerView(BaiduAdapter2 adapter) {
        return adapter.bannerView;
    }

    static void setInsertView(BaiduAdapter2 adapter, InsertAdDialog view) {
        adapter.insertView = view;
    }

    static InsertAdDialog getInsertView(BaiduAdapter2 adapter) {
        return adapter.insertView;
    }

    static void setSplashView(BaiduAdapter2 adapter, AdPopupView view) {
        adapter.splashView = view;
    }

    static AdPopupView getSplashView(BaiduAdapter2 adapter) {
        return adapter.splashView;
    }
}
