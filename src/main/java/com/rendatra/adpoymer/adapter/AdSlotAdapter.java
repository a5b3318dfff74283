package com.rendatra.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.view.AdPopupView;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;

import java.util.List;

/**
 * Loader for the "fmobizxr" platform: ads of the library's own server rendered in the library's
 * native views (splash, banner carousel, interstitial). Loading starts in the constructor.
 */
public class AdSlotAdapter extends BaseAdLoader {
    public ConfigResponse.AdConfigItem adInfo;
    public int adType;
    public BannerView2 bannerView;
    public InsertAdDialog insertView;
    public AdPopupView splashView;

    public AdSlotAdapter(Context context, String adSpaceId, Object listener, String sceneType,
                         ConfigResponse.AdConfigItem item, ViewGroup container,
                         List<ConfigResponse.AdConfigItem> adConfig, InsertManager insertManager,
                         VideoManager videoManager, BannerManager bannerManager,
                         ViewGroup bannerContainer, int adType) {
        super(context, adSpaceId, sceneType, item, "fmobizxr", listener, adConfig, container,
                insertManager, videoManager, bannerManager, bannerContainer);
        this.adInfo = item;
        this.adType = adType;
        AdRequestHolder holder = new AdRequestHolder(this);
        AdCache.getInstance(context).requestAd(adSpaceId, this.sceneType, context, holder, holder, adType, item.getConfigId(), item.getAdSpaceId());
    }

    @Override
    public void show() {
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
        if (insertView != null) {
            insertView.dismiss2();
        }
        if (splashView != null) {
            splashView.dismiss();
        }
    }

    public static ConfigResponse.AdConfigItem getAdConfig(AdSlotAdapter slot) {
        return slot.adInfo;
    }

    public static ViewGroup getContainer(AdSlotAdapter slot) {
        return slot.containerView;
    }

    public static void setBannerView(AdSlotAdapter slot, BannerView2 view) {
        slot.bannerView = view;
    }

    public static BannerView2 getBannerView(AdSlotAdapter slot) {
        return slot.bannerView;
    }

    public static void setInsertView(AdSlotAdapter slot, InsertAdDialog view) {
        slot.insertView = view;
    }

    public static InsertAdDialog getInsertView(AdSlotAdapter slot) {
        return slot.insertView;
    }

    public static void setSplashView(AdSlotAdapter slot, AdPopupView view) {
        slot.splashView = view;
    }

    public static AdPopupView getSplashView(AdSlotAdapter slot) {
        return slot.splashView;
    }
}
