/*
 * Loads one native express ad from the ByteDance open ad SDK for the buyer "CSJ" and reports its
 * outcome to a shared AdManager3 that coordinates several buyer workers for one ad space.
 * requestAd initialises the SDK and posts message 1 after delayMillis. The handler then runs
 * loadAd, which requests the ad, binds an interaction listener to the first result and renders it.
 * A successful render either asks the manager to decide between workers or only reports. A load or
 * render error posts message 3, and handleLoadFail then removes this worker from the manager's
 * worker map and starts fallback buyers or hands over to another worker. The fields status,
 * adView, expressAd and workResult carry state between these asynchronous callbacks, so requestAd
 * must come first and destroy cancels anything still queued.
 */
package com.drabenix.ads.work.csj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager3;
import com.drabenix.ads.nativead.LoadState;
import com.drabenix.ads.nativead.IAdWorker;
import com.drabenix.ads.nativead.TTAdInitHelper;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.util.ScreenUtils;
import com.drabenix.ads.work.AdWorker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

/**
 * One worker among those kept in adManager.workers() under their buyer ids; its status is read by
 * the other workers when they fail.
 */
public class CsjNativeAdWorker extends AdWorker implements IAdWorker {

    private Context context;
    private String posId;
    /**
     * Stays null until bindWorkState gets a non-null answer from adManager.decide; after that it
     * is cached and never asked for again.
     */
    private LoadState workResult = null;
    /**
     * Moves to ADLOAD when the SDK returns ads, to ADFAIL on a load or render error, and to ADSHOW
     * on impression; another worker's handleLoadFail checks it for ADLOAD.
     */
    private AdStatus status = AdStatus.ADDEFAULT;
    private long startTime;
    private long delayMillis;
    private String appId;
    private String codeId;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    private AdManager3 adManager;
    private List<AdSpacesBean.ForwardBean> forwardList;
    private AdSpacesBean.BuyerBean buyer;
    private View adView;
    /**
     * Width and height go to setExpressViewAcceptedSize; loadAd replaces a non-positive width with
     * the screen width and clamps a negative height to 0.
     */
    private float width;
    private float height;

    /**
     * The no-argument Handler attaches to the looper of the thread that builds this worker, so the
     * delayed load and every SDK failure are handled on that thread; what 1 means load and what 3
     * means failure, with the error text in obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadAd();
                    break;
                case 3:
                    // 异常事件
                    if (msg.obj == null) {
                        msg.obj = "";
                    }
                    // Fallback dispatch runs before the failure is reported, and it still runs
                    // when adManager is null because handleLoadFail checks that itself.
                    handleLoadFail();
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(
                                AdConfig2.appId,
                                posId,
                                "280.500",
                                "5",
                                AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(),
                                String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()),
                                (String) msg.obj,
                                getAdTypeCode(),
                                buyer.getAppId(),
                                buyer.getSpaceId()
                        ));
                        AdManager3.addEvent("280.500", adManager.getAdSpaceId(), new EventItem("280.500",
                                String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The constructor only stores its arguments; no SDK call or report happens until requestAd.
     */
    public CsjNativeAdWorker(Context context, String posId, long startTime, long delayMillis,
                             AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwardList, AdManager3 adManager,
                             float width, float height) {
        this.context = context;
        this.posId = posId;
        this.startTime = startTime;
        this.delayMillis = delayMillis;
        this.buyer = buyer;
        this.adManager = adManager;
        this.forwardList = forwardList;
        this.width = width;
        this.height = height;
    }

    @Override
    public void requestAd() {
        // With no manager there is nothing to report to or decide with, so the request is dropped;
        // the same guard appears in every path.
        if (adManager == null) {
            return;
        }
        appId = buyer.getAppId();
        codeId = buyer.getSpaceId();
        // The SDK is initialised with the buyer's appId here because loadAd later calls
        // TTAdInitHelper.getAdManager() to create the native loader.
        TTAdInitHelper.init(context, appId);
        EventReporter.getInstance(context).report(new ReportEvent(
                AdConfig2.appId,
                posId,
                "250.200",
                "5",
                AdConfig2.getInstance().getSdkVersion(),
                adManager.getAdSpaceId(),
                String.valueOf(startTime),
                String.valueOf(System.currentTimeMillis()),
                "",
                getAdTypeCode(),
                buyer.getAppId(),
                buyer.getSpaceId()
        ));
        Log.d("AdHubs", getBuyerId() + ":" + "requestAd:" + appId + "====" + codeId + "===" + delayMillis);
        // The load is deferred through message 1; with delayMillis 0 it still runs asynchronously,
        // and destroy before it fires cancels it.
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    private void loadAd() {
        if (adManager == null) {
            return;
        }
        EventReporter.getInstance(context).report(new ReportEvent(
                AdConfig2.appId,
                posId,
                "255.200",
                "5",
                AdConfig2.getInstance().getSdkVersion(),
                adManager.getAdSpaceId(),
                String.valueOf(startTime),
                String.valueOf(System.currentTimeMillis()),
                "",
                getAdTypeCode(),
                buyer.getAppId(),
                buyer.getSpaceId()
        ));
        AdManager3.addEvent("255.200", adManager.getAdSpaceId(), new EventItem("255.200",
                String.valueOf(System.currentTimeMillis()), getBuyerId()));
        adNative = TTAdInitHelper.getAdManager().createAdNative(context);
        // A width of 0, or a negative one, means no size was given, so the full screen width is
        // requested instead.
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(context);
        }
        if (height <= 0) {
            height = 0;
        }
        // Requests exactly one ad with deep link support at the accepted express view size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onError:" + message);
                // Status is set to ADFAIL first, so any worker that reads it during fallback
                // already sees this worker as failed.
                status = AdStatus.ADFAIL;
                Message msg = handler.obtainMessage(3, message);
                handler.sendMessage(msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onNativeExpressAdLoad()");
                status = AdStatus.ADLOAD;
                // The load report is sent as soon as the callback arrives, before the list is
                // checked, so an empty result is reported both as loaded and as failed.
                if (adManager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(
                            AdConfig2.appId,
                            posId,
                            "280.200",
                            "5",
                            AdConfig2.getInstance().getSdkVersion(),
                            adManager.getAdSpaceId(),
                            String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()),
                            "",
                            getAdTypeCode(),
                            buyer.getAppId(),
                            buyer.getSpaceId()
                    ));
                }
                // An empty or null list is handled like onError, with an empty message.
                if (ads == null || ads.size() == 0) {
                    status = AdStatus.ADFAIL;
                    handler.sendMessage(handler.obtainMessage(3, ""));
                    return;
                }
                // Only the first ad is used, and the listener is bound before render() so that the
                // render callbacks reach it.
                expressAd = ads.get(0);
                bindExpressAd(expressAd);
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd() {
        // Do nothing
    }

    @Override
    public void destroy() {
        // Clears the pending delayed load and any queued failure before the SDK ad is released;
        // adView keeps its last value.
        handler.removeCallbacksAndMessages(null);
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Once a render succeeds, asks the manager whether this worker wins. SUCCESS with both an ad
     * and a view calls onAdLoaded, SUCCESS without them calls onAdFailed(1008), FAIL only reports,
     * and a null result does nothing.
     */
    private void triggerRenderResult() {
        if (adManager == null) {
            return;
        }
        // The worker map is read here only for logging.
        Map<String, AdWorker> allAdWorkers = adManager.workers();
        Log.d("AdHubs", getBuyerId() + " NativeAdWorkers:" + allAdWorkers.toString());
        bindWorkState();
        if (workResult == LoadState.SUCCESS) {
            EventReporter.getInstance(context).report(new ReportEvent(
                    AdConfig2.appId,
                    posId,
                    "280.250",
                    "5",
                    AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(),
                    String.valueOf(startTime),
                    String.valueOf(System.currentTimeMillis()),
                    "",
                    getAdTypeCode(),
                    buyer.getAppId(),
                    buyer.getSpaceId()
            ));
            if (expressAd != null && adView != null) {
                adManager.onAdLoaded(getBuyerId(), adView);
            } else {
                adManager.onAdFailed(1008);
            }
        } else if (workResult == LoadState.FAIL) {
            Log.d("AdHubs", "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(
                    AdConfig2.appId,
                    posId,
                    "250.000",
                    "5",
                    AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(),
                    String.valueOf(startTime),
                    String.valueOf(System.currentTimeMillis()),
                    "",
                    getAdTypeCode(),
                    buyer.getAppId(),
                    buyer.getSpaceId()
            ));
        }
    }

    private void bindWorkState() {
        if (workResult == null) {
            if (adManager != null) {
                // adManager.decide is called again on later renders only if it returned null.
                workResult = adManager.decide((AdWorker) this);
            }
        }
    }

    private void handleLoadFail() {
        if (adManager == null) {
            return;
        }
        Map<String, AdWorker> allAdWorkers = adManager.workers();
        // This worker removes itself from the shared map first, so the size check below counts
        // only the other workers.
        allAdWorkers.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> fallBackBuyers = AdListUtils.filterForwards(forwardList);
        Log.d("AdHubs", getBuyerId() + " fail list:" + fallBackBuyers.toString());
        if (fallBackBuyers.size() > 0) {
            for (int i = 0; i < fallBackBuyers.size(); i++) {
                AdSpacesBean.ForwardBean bean = fallBackBuyers.get(i);
                String buyerName = bean.getBuyerId();
                long sleepTime = bean.getSleepTime();
                // A fallback buyer that already has a worker is skipped after a report, so no
                // second worker is started for it.
                if (allAdWorkers.containsKey(buyerName)) {
                    EventReporter.getInstance(context).report(new ReportEvent(
                            AdConfig2.appId,
                            posId,
                            "240.100",
                            "5",
                            AdConfig2.getInstance().getSdkVersion(),
                            adManager.getAdSpaceId(),
                            String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()),
                            "",
                            getAdTypeCode(),
                            buyer.getAppId(),
                            buyer.getSpaceId()
                    ));
                    continue;
                }
                // Checked for each buyer: while the manager status is 2 or 4, no fallback buyer is
                // dispatched, but nothing fails the request either.
                if (hasFallbackWorker()) {
                    // Starts the fallback buyer after its configured sleepTime.
                    adManager.dispenseBuyer(buyerName, sleepTime, true);
                }
            }
        } else {
            // With no fallback list but other workers still present, this worker never fails the
            // request itself; the remaining workers decide the outcome. A loaded DRABENIX worker is
            // additionally released, unless the mode is 2.
            if (allAdWorkers.size() > 0) {
                // Hand over to an already loaded DRABENIX worker, if any
                for (Map.Entry<String, AdWorker> adEntry : allAdWorkers.entrySet()) {
                    AdWorker adWorker = adEntry.getValue();
                    // A DRABENIX worker is only shown if it has already loaded and the mode is not
                    // 2; the first match ends the loop.
                    if (adWorker.getBuyerId().equals("DRABENIX")
                            && adWorker.getStatus() == AdStatus.ADLOAD
                            && adManager.getMode() != 2) {
                        Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                        adWorker.showAd();
                        return;
                    }
                }
                // Returns even when no DRABENIX worker qualified, leaving the request to the
                // workers still in the map.
                return;
            }
            // Reached only when the fallback list is empty and no other worker remains in the map.
            adManager.onAdFailed(1008);
        }
    }

    /**
     * Reads adManager.getStatus(), not getMode(), and returns false for status 2, status 4, or a
     * missing manager.
     */
    private boolean hasFallbackWorker() {
        if (adManager == null) {
            return false;
        }
        int mode = adManager.getStatus();
        return mode != 2 && mode != 4;
    }

    @Override
    public String getBuyerId() {
        // Used as the key in the manager's worker map and as the buyer id in every recorded event.
        return "CSJ";
    }

    /**
     * A fixed type code that is sent with every report from this worker.
     */
    public String getAdTypeCode() {
        return "1013";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    @Override
    public AdStatus getStatus() {
        return status;
    }

    @Override
    public void notifyShown() {
        if (adManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(
                    AdConfig2.appId,
                    posId,
                    "250.000",
                    "5",
                    AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(),
                    String.valueOf(startTime),
                    String.valueOf(System.currentTimeMillis()),
                    "",
                    getAdTypeCode(),
                    buyer.getAppId(),
                    buyer.getSpaceId()
            ));
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void render() {
        if (adManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(
                    AdConfig2.appId,
                    posId,
                    "280.250",
                    "5",
                    AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(),
                    String.valueOf(startTime),
                    String.valueOf(System.currentTimeMillis()),
                    "",
                    getAdTypeCode(),
                    buyer.getAppId(),
                    buyer.getSpaceId()
            ));
        }
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        // A new listener, with its own flags, is created for each ad that is bound.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            // These flags limit the show and click reports to one each per ad, while the manager
            // callbacks fire on every event.
            private boolean showReported = false;
            private boolean clickReported = false;

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onAdClicked()");
                // Every click is passed to the manager unless the mode is 2; only the first one is
                // reported.
                if (adManager != null && adManager.getMode() != 2) {
                    adManager.onAdClicked(getBuyerId());
                }
                if (!clickReported){
                    clickReported = true;
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(
                                AdConfig2.appId,
                                posId,
                                "290.300",
                                "5",
                                AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(),
                                String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()),
                                "",
                                getAdTypeCode(),
                                buyer.getAppId(),
                                buyer.getSpaceId()
                        ));
                        AdManager3.addEvent("290.300", adManager.getAdSpaceId(), new EventItem("290.300",
                                String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onAdShow()");
                // Status becomes ADSHOW whatever the mode is; only the manager notification
                // depends on mode 2.
                status = AdStatus.ADSHOW;
                if (adManager != null && adManager.getMode() != 2){
                    adManager.onAdShown(getBuyerId());
                }
                if (!showReported){
                    showReported = true;
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(
                                AdConfig2.appId,
                                posId,
                                "280.300",
                                "5",
                                AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(),
                                String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()),
                                "",
                                getAdTypeCode(),
                                buyer.getAppId(),
                                buyer.getSpaceId()
                        ));
                        AdManager3.addEvent("280.300", adManager.getAdSpaceId(), new EventItem("280.300",
                                String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onRenderFail()");
                // A render failure takes the same path as a load error, through message 3 and
                // handleLoadFail.
                status = AdStatus.ADFAIL;
                Message message = handler.obtainMessage(3, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("AdHubs", "showCsjNativeAd Callback --> onRenderSuccess()");
                // The view is stored before the decision, because triggerRenderResult gives adView
                // to onAdLoaded.
                adView = view;
                if (hasFallbackWorker()) {
                    triggerRenderResult();
                } else {
                    // With manager status 2 the successful render is only reported; with status 4
                    // nothing is reported, and the view can only be reached through getAdView.
                    if (adManager != null && adManager.getStatus() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(
                                AdConfig2.appId,
                                posId,
                                "250.000",
                                "5",
                                AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(),
                                String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()),
                                "",
                                getAdTypeCode(),
                                buyer.getAppId(),
                                buyer.getSpaceId()
                        ));
                    }
                }
            }
        });
    }
}
