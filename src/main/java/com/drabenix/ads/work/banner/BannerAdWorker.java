/*
 * Loads and shows one banner for a single buyer through the TTAdNative express-ad API, on behalf
 * of an AdManager2 that coordinates several workers. requestAd initialises the SDK, reports, and
 * posts message 1 after delayTime; the handler then runs requestBannerAd, which builds the slot
 * and starts the load. The first loaded ad gets an interaction listener and is rendered. On render
 * success the view is stored and either attached or dropped, depending on the manager's decision.
 * Every load or render failure posts message 3, which hands over to the forward list. adStatus,
 * adView and workerState are shared with the manager and with sibling workers through getStatus
 * and showAd.
 */
package com.drabenix.ads.work.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager2;
import com.drabenix.ads.nativead.IAdWorker;
import com.drabenix.ads.nativead.LoadState;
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

public class BannerAdWorker extends AdWorker implements IAdWorker {

    private static final String TAG = "AdHubs";

    public Context context;

    public String placementId;

    /**
     * Used only as a string field in every report sent by this worker.
     */
    public long loadTime;

    /**
     * Delay in milliseconds before the load starts, because it is passed straight to
     * sendEmptyMessageDelayed.
     */
    public long delayTime;

    public AdSpacesBean.BuyerBean buyer;

    /**
     * Candidate buyers to try when this one fails; filterForwards narrows it in fallbackToForward.
     */
    public List<AdSpacesBean.ForwardBean> forwardList;

    /**
     * Stays null until the first decide call; bindWorkerState then caches the answer, so the
     * manager is asked at most once per worker.
     */
    public LoadState workerState = null;

    /**
     * Assigned only in onRenderSuccess, so showAd and resolveShowState find it null until a render
     * has succeeded.
     */
    public View adView;

    public String appId;

    public String spaceId;

    /**
     * Set to ADLOAD, ADSHOW or ADFAIL by the SDK callbacks. Sibling workers read it through
     * getStatus when choosing a loaded ad to show.
     */
    public AdStatus adStatus = AdStatus.ADDEFAULT;

    public ViewGroup container;

    public TTAdNative adNative;

    public TTNativeExpressAd expressAd;

    /**
     * A value of zero or less means the size is derived when the request is built, not taken from
     * the caller.
     */
    public float adWidth;

    public float adHeight;

    /**
     * When this is null, request, fallback and reporting all return early, so the worker does
     * nothing.
     */
    public AdManager2 workerManager;

    public BannerAdWorker(Context context, String placementId, long loadTime, long delayTime, AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwardBeans, AdManager2 workerManager, float adW, float adH,ViewGroup container) {
        this.context = context;
        this.placementId = placementId;
        this.loadTime = loadTime;
        this.delayTime = delayTime;
        this.buyer = buyer;
        this.workerManager = workerManager;
        this.forwardList = forwardBeans;
        this.adWidth = adW;
        this.adHeight = adH;
        this.container = container;
    }

    @Override
    public void requestAd() {
        if (workerManager == null)
            return;
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        // The SDK must be initialised here, before requestBannerAd calls
        // TTAdInitHelper.getAdManager().
        TTAdInitHelper.init(context, appId);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.200", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
        Log.d(TAG, getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayTime);
        // The load is posted with what = 1 rather than called directly, so it runs later on the
        // handler's thread after delayTime.
        handler.sendEmptyMessageDelayed(1, delayTime);
    }

    private void requestBannerAd() {
        if (workerManager == null)
            return;
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "255.200", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
        AdManager2.addEvent("255.200", workerManager.getAdSpaceId(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));
        // A missing width falls back to the full screen width.
        if (adWidth <= 0) {
            adWidth = ScreenUtils.getScreenWidth(context);
        }
        if (adHeight <= 0) {
            // The height keeps a 6.4:1 ratio to the width. For example, a width of 1080 gives 1080
            // / 6.4 = 168.75, which rounds to 169.
            adHeight = Math.round(adWidth / 6.4f);
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        adNative = TTAdInitHelper.getAdManager().createAdNative((Activity)context);
        // Only one ad is requested, which is why the load callback uses just list.get(0).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(spaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "showCsjBannerAd Callback --> onError:"+message);
                // The status is set to failed before message 3 is posted, so sibling workers see
                // ADFAIL before the fallback runs.
                setStatus(AdStatus.ADFAIL);
                Message msg = handler.obtainMessage(3, message);
                handler.sendMessage(msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d(TAG, "showCsjBannerAd Callback --> onNativeExpressAdLoad()");
                // ADLOAD is set before the list is checked; an empty result then overwrites it
                // with ADFAIL.
                setStatus(AdStatus.ADLOAD);
                if (workerManager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.200", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                }
                // A null or empty list is handled like a load error, but with an empty reason
                // string.
                if(list == null || list.size() == 0){
                    setStatus(AdStatus.ADFAIL);
                    handler.sendMessage(handler.obtainMessage(3, ""));
                    return;
                }
                expressAd = list.get(0);
                // 30*1000, that is 30000, is passed as the ad's slide interval.
                expressAd.setSlideIntervalTime(30*1000);
                // The listener is attached before render() so that the render success or failure
                // callbacks reach this worker.
                bindInteractionListener(expressAd);
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd() {
        Log.d(TAG, "showCsjBannerAd showAd()");
        // Any existing children are removed so that the container holds only this banner. Without
        // a container or a rendered view, the manager is told the ad failed with 1008.
        if (container != null && adView != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(adView);
        } else {
            if (workerManager != null) {
                workerManager.onAdFailed(1008);
            }
        }
    }

    @Override
    public void destroy() {
        // Only the SDK ad object is released. adView is not removed from the container here.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    requestBannerAd();
                    break;
                }
                case 3: {
                    // A null reason is replaced with "", so the report gets an empty string
                    // instead of null.
                    if (msg.obj == null)
                        msg.obj = "";
                    // The fallback runs before the failure is reported. It still runs even when
                    // the manager is null, because it then returns early on its own.
                    fallbackToForward();
                    if (workerManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.500", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                        AdManager2.addEvent("280.500", workerManager.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                    break;
                }
            }
        }
    };

    @Override
    public String getBuyerId() {
        // Fixed id used in logs, events, and as this worker's key in the manager's worker map.
        return "CSJ";
    }

    public String getSdkId() {
        return "1013";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    @Override
    public AdStatus getStatus() {
        return adStatus;
    }

    /**
     * Reports the event whatever the current adStatus is, as long as a manager is set.
     */
    @Override
    public void notifyShown() {
        if (workerManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    @Override
    public void render() {
        if (workerManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    private void setAdView(View view) {
        adView = view;
    }

    private void setStatus(AdStatus status) {
        adStatus = status;
    }

    /**
     * The manager's decision controls what happens after a successful render. SUCCESS attaches the
     * view and calls onAdLoaded, or calls onAdFailed(1008) when there is no container. FAIL only
     * sends a report. Any other state leaves the rendered view unattached.
     */
    private void resolveShowState() {
        if (workerManager == null)
            return;
        Map<String, AdWorker> adWorkerMap = workerManager.workers();
        Log.d(TAG, getBuyerId() + " BannerAdWorkers:" + adWorkerMap.toString());
        // This must run before the checks below, because they compare the cached workerState.
        bindWorkerState();
        if (workerState == LoadState.SUCCESS) {//已选中展示,直接展示
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
            if (container != null && adView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(adView);
                workerManager.onAdLoaded(getBuyerId());
            } else {
                workerManager.onAdFailed(1008);
            }
            return;
        }

        if (workerState == LoadState.FAIL) {
            Log.d(TAG, "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
            return;
        }
    }

    /**
     * Calls decide only while no state is cached, so repeated render callbacks reuse the first
     * answer.
     */
    private void bindWorkerState() {
        if (workerState == null && workerManager != null) {
            workerState = workerManager.decide(this);
        }
    }

    /**
     * 加载失败或者没展示,展示轮询中下一个
     */
    private void fallbackToForward() {
        // Nothing happens without a manager, so neither forwarding nor the final onAdFailed
        // happens.
        if (workerManager == null)
            return;
        Map<String, AdWorker> workerMap = workerManager.workers();
        // This worker removes its own buyer id from the map that workers() returns, so it no
        // longer counts as an active source below.
        workerMap.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> forwardBeans = AdListUtils.filterForwards(forwardList);
        Log.d(TAG, getBuyerId() + " fail list:" + forwardBeans.toString());
        // Each filtered forward that is already in the map is only reported; any other is
        // dispensed with its sleepTime while the manager is available. For example, with forwards
        // A and B and only A in the map, A is reported and B is dispensed.
        if (forwardBeans.size() > 0) {
            for (int i = 0; i < forwardBeans.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = forwardBeans.get(i);
                String forwardId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                if (workerMap.containsKey(forwardId)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "240.100", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    if (isWorkerAvailable()) {
                        workerManager.dispenseBuyer(forwardId, sleepTime, true);
                    }
                }
            }
        } else {
            // With no forwards left, the first remaining worker that has the fixed buyer-id
            // literal, is loaded, and runs in a mode other than 2 is shown. An empty map ends the
            // placement with onAdFailed(1008).
            if (workerMap.size() > 0) {
                // 展示第一个已加载完成的其他广告源
                for (Map.Entry<String, AdWorker> entry : workerMap.entrySet()) {
                    AdWorker adWorker = entry.getValue();
                    if (adWorker.getBuyerId().equals("DRABENIX") && adWorker.getStatus() == AdStatus.ADLOAD && workerManager.getMode() != 2) {
                        Log.d(TAG, getBuyerId() + "other worker is loaded");
                        adWorker.showAd();
                        break;
                    }
                }
            } else {
                workerManager.onAdFailed(1008);
            }
        }
    }

    private boolean isWorkerAvailable() {
        // True only when a manager exists and its status is neither 2 nor 4; forwarding and the
        // show decision both depend on this.
        return workerManager != null && workerManager.getStatus() != 2 && workerManager.getStatus() != 4;
    }

    private void bindInteractionListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d(TAG, "showCsjBannerAd Callback --> onAdClicked()");
                // The manager's click callback is skipped in mode 2, but the click is still
                // reported and recorded.
                if (workerManager != null && workerManager.getMode() != 2) {
                    workerManager.onAdClicked(getBuyerId());
                }
                if (workerManager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "290.300", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                    AdManager2.addEvent("290.300", workerManager.getAdSpaceId(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d(TAG, "showCsjBannerAd Callback --> onAdShow()");
                // The status becomes ADSHOW before the manager is told. As with clicks, the
                // manager's callback is skipped in mode 2, while the report is always sent when a
                // manager exists.
                setStatus(AdStatus.ADSHOW);
                if (workerManager != null) {
                    if (workerManager.getMode() != 2) {
                        workerManager.onAdShown(getBuyerId());
                    }
                }
                if (workerManager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.300", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                    AdManager2.addEvent("280.300", workerManager.getAdSpaceId(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(TAG, "showCsjBannerAd Callback --> onRenderFail()");
                // A render failure follows the same message 3 path as a load error, with the SDK's
                // message as the reason.
                setStatus(AdStatus.ADFAIL);
                Message msg = handler.obtainMessage(3, s);
                handler.sendMessage(msg);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.d(TAG, "showCsjBannerAd Callback --> onRenderSuccess() width== " + v + ", height== " + v1);
                // The view is stored first, so resolveShowState can attach it.
                setAdView(view);
                if (isWorkerAvailable()) {
                    resolveShowState();
                } else {
                    // When the manager is unavailable, the rendered ad is only reported for status
                    // 2. For status 4, or with no manager, it is silently left unused.
                    if (workerManager != null && workerManager.getStatus() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), workerManager.getAdSpaceId(), String.valueOf(loadTime), String.valueOf(System.currentTimeMillis()), "", getSdkId(), buyer.getAppId(), buyer.getSpaceId()));
                    }
                }
            }
        });
    }

}
