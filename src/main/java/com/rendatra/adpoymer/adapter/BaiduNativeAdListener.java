/*
 * Receives native ad results for BaiduAdapter2 and turns them into the view that the requested
 * slot needs. An empty result or an SDK failure reports an "fl" event and hands the slot and
 * attempt number to BaiduAdapter2.loadAdForSlot. A non-empty result is cached, reported as "ar",
 * and then dispatched on the slot string. Native slots get wrappers passed to the native listener,
 * while splash, banner and insert slots get a view chosen by the config's draw type.
 */
package com.rendatra.adpoymer.adapter;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.view.AdPopupView;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;
import com.rendatra.adpoymer.view.SplashAdView;
import com.rendatra.adpoymer.view.InteractiveAdView;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdListener implements BaiduNative.BaiduNativeNetworkListener {

    public final BaiduAdapter2 owner;
    public final ConfigResponse.AdConfigItem adInfo;
    /**
     * Ad type string such as "_natives" or "_banner", used both for dispatch and for the retry
     * call.
     */
    public final String slot;
    /**
     * Attempt number, passed unchanged to loadAdForSlot on failure.
     */
    public final int attempt;

    public BaiduNativeAdListener(BaiduAdapter2 baiduAdapter, ConfigResponse.AdConfigItem adConfigItem, String slot, int attempt) {
        this.owner = baiduAdapter;
        this.adInfo = adConfigItem;
        this.slot = slot;
        this.attempt = attempt;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list counts as a failure and goes down the same retry path as
        // onNativeFail.
        if (list == null || list.size() <= 0) {
            owner.reportEvent(EventType.fl, this.adInfo,"信息为空",null);
            BaiduAdapter2.loadAdForSlot(owner, this.slot, this.attempt,"信息为空");
            return;
        }
        // Records the number of responses on the config before caching.
        adInfo.setDataType(list.size());
        AdCache.getInstance(owner.context).cacheAds(owner.context, this.adInfo, list);
        owner.reportEvent(EventType.ar, this.adInfo,"0",null);
        if (this.slot.equals("_natives")) {
            ArrayList<NativeAdWrapper> buildNatives = BaiduAdapter2.buildNatives(owner, list, this.adInfo);
            owner.nativeListener.onAdReceived(buildNatives);
        } else if (this.slot.equals("_open")) {
            // Splash uses only the first response. Draw type 1 builds a SplashAdView, 4 builds an
            // InteractiveAdView, and any other value builds nothing.
            NativeResponse nativeResponse = list.get(0);
            if (this.adInfo.getDrawType() == 1) {
                new SplashAdView(owner.context, adInfo,owner.containerView, "bdzxr",nativeResponse,owner.spreadListener);
            }else if (this.adInfo.getDrawType() == 4) {
                new InteractiveAdView(owner.context, adInfo,owner.containerView, "bdzxr",nativeResponse,owner.spreadListener);
            }
        } else if (this.slot.equals("_banner")) {
            // Banner mode depends on draw type: 1 gives mode 1, 11 gives mode 3, and any other
            // value gives mode 2. Each banner refreshes every adTime.
            if (this.adInfo.getDrawType() == 1) {
                BaiduAdapter2.setBannerView(this.owner, new BannerView2(this.owner.context, this.adInfo, "bdzxr", list, this.owner.bannerListener, this.owner.adTime, this.owner.bannerContainer, 1));
                BaiduAdapter2.getBannerView(this.owner).setRefresh(this.owner.adTime);
            } else if (this.adInfo.getDrawType() == 11) {
                BaiduAdapter2.setBannerView(this.owner, new BannerView2(this.owner.context, this.adInfo, "bdzxr", list, this.owner.bannerListener, this.owner.adTime, this.owner.bannerContainer, 3));
                BaiduAdapter2.getBannerView(this.owner).setRefresh(this.owner.adTime);
            } else {
                BaiduAdapter2.setBannerView(this.owner, new BannerView2(this.owner.context,this.adInfo, "bdzxr", list, this.owner.bannerListener, this.owner.adTime, this.owner.bannerContainer, 2));
                BaiduAdapter2.getBannerView(this.owner).setRefresh(this.owner.adTime);
            }
        } else if (this.slot.equals("_insert")) {
            // The manager's adapter is set before any view is built, so it is set even when the
            // draw type matches no branch.
            this.owner.insertManager.adapter = this.owner;
            // Draw types 1, 2, 8, 9 and 10 build an InsertAdDialog in modes 1 to 5. Draw type 4
            // shows the first response in an AdPopupView stored through setSplashView.
            if (this.adInfo.getDrawType() == 1) {
                BaiduAdapter2.setInsertView(this.owner, new InsertAdDialog(this.owner.context, this.adInfo, "bdzxr", list, this.owner.insertListener, this.owner.adTimeLimit, 1));
                BaiduAdapter2.getInsertView(this.owner).setup();
            } else if (this.adInfo.getDrawType() == 4) {
                BaiduAdapter2.setSplashView(this.owner, new AdPopupView(this.owner.context, this.adInfo, "bdzxr", list.get(0), this.owner.insertListener));
                BaiduAdapter2.getSplashView(this.owner).setup();
            } else if (this.adInfo.getDrawType() == 2) {
                BaiduAdapter2.setInsertView(this.owner, new InsertAdDialog(this.owner.context, this.adInfo, "bdzxr", list, this.owner.insertListener, this.owner.adTimeLimit, 2));
                BaiduAdapter2.getInsertView(this.owner).setup();
            } else if (this.adInfo.getDrawType() == 8) {
                BaiduAdapter2.setInsertView(this.owner, new InsertAdDialog(this.owner.context, this.adInfo, "bdzxr", list, this.owner.insertListener, this.owner.adTimeLimit, 3));
                BaiduAdapter2.getInsertView(this.owner).setup();
            } else if (this.adInfo.getDrawType() == 9) {
                BaiduAdapter2.setInsertView(this.owner, new InsertAdDialog(this.owner.context, this.adInfo, "bdzxr", list, this.owner.insertListener, this.owner.adTimeLimit, 4));
                BaiduAdapter2.getInsertView(this.owner).setup();
            } else if (this.adInfo.getDrawType() == 10) {
                BaiduAdapter2.setInsertView(this.owner, new InsertAdDialog(this.owner.context, this.adInfo, "bdzxr", list, this.owner.insertListener, this.owner.adTimeLimit, 5));
                BaiduAdapter2.getInsertView(this.owner).setup();
            }
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        // The error code text is used both as the reported reason and as the retry message.
        owner.reportEvent(EventType.fl, this.adInfo,nativeErrorCode.toString(),null);
        BaiduAdapter2.loadAdForSlot(this.owner, this.slot, this.attempt, nativeErrorCode.toString());
    }
}
