/*
 * Runs one buyer's native express ad request inside a multi-buyer flow managed by AdManager3.
 * requestAd reports the request and posts message 1 after delayMillis, and the handler then runs
 * loadAd. loadAd's SDK listener either passes the first loaded view to renderLoadedAd, directly or
 * once its video is cached, or posts message 3 with a failure reason. renderLoadedAd lets the
 * manager decide whether this worker's ad is used, while failures go to tryForwardBuyersNow.
 * tryForwardBuyersNow removes this worker from the manager's shared worker map and then starts
 * forward buyers or ends the request. Each step sends a ReportEvent tagged with this worker's SDK
 * code and buyer ids.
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
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.work.AdWorker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeAdWorker extends AdWorker implements com.drabenix.ads.nativead.IAdWorker {

    /**
     * Holds only the first view of the latest load; a later onADLoaded destroys the previous view
     * before replacing it.
     */
    public NativeExpressADView adView;
    public NativeExpressAD nativeAd;
    /**
     * Same object as adView, exposed through getAdView; it stays null until onADLoaded gets a
     * non-empty list.
     */
    public View view;
    public AdManager3 adManager;
    public float width;
    public float height;
    /**
     * The manager's verdict, fetched by initLoadState; null means it has not been decided yet.
     */
    public LoadState loadState = null;
    /**
     * Start time of the whole request, sent unchanged in every report this worker makes, next to
     * the current time.
     */
    public long requestTime;
    public long delayMillis;
    public AdSpacesBean.BuyerBean buyer;
    public List<AdSpacesBean.ForwardBean> forwardBeans;
    public String placementId;
    public Context context;
    /**
     * appId and spaceId are copied from the buyer in requestAd, and loadAd builds the SDK request
     * from them, so requestAd must run first.
     */
    public String appId;
    public String spaceId;
    /**
     * Set by the SDK listener: ADLOAD on load, ADFAIL on no ad or render failure, ADSHOW on
     * exposure. Other workers read it through getStatus().
     */
    public AdStatus adStatus = AdStatus.ADDEFAULT;
    /**
     * True while a video ad is being cached; rendering then waits for onVideoCached instead of
     * happening in onADLoaded.
     */
    public boolean videoPreloaded;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadAd();
                    break;
                case 3:
                    // A failure message without a reason is still forwarded and reported, with an
                    // empty reason.
                    if (msg.obj == null) {
                        msg.obj = "";
                    }
                    // Forwarding runs before the failure report, and a null manager skips both the
                    // forward step and event 280.500.
                    tryForwardBuyersNow();
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.500", "5", AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj,
                                getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
                        AdManager3.addEvent("280.500", adManager.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                    break;
            }
        }
    };

    /**
     * Only stores its arguments; no request is made until requestAd is called.
     */
    public NativeAdWorker(Context context, String placementId, long requestTime, long delayMillis, AdSpacesBean.BuyerBean buyerBean,
                          List<AdSpacesBean.ForwardBean> forwardBeans, AdManager3 adManager, float width, float height) {
        this.context = context;
        this.placementId = placementId;
        this.requestTime = requestTime;
        this.delayMillis = delayMillis;
        this.buyer = buyerBean;
        this.adManager = adManager;
        this.forwardBeans = forwardBeans;
        this.width = width;
        this.height = height;
    }

    /**
     * Shared by each video ad this worker preloads. Only onVideoCached acts, by continuing the
     * render path that onADLoaded deferred; the other callbacks, onVideoError included, only log.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoInit()");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoLoading()");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoCached()");
            renderLoadedAd();
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.d("AdHubs", "showGdtNativeAd onVideoReady()");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoStart()");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoPause()");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoComplete()");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.d("AdHubs", "showGdtNativeAd onVideoError()");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoPageOpen()");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.d("AdHubs", "showGdtNativeAd onVideoPageClose()");
        }
    };

    @Override
    public void requestAd() {
        // Without a manager there is nowhere to report or deliver results, so the request is
        // silently dropped.
        if (adManager == null) {
            return;
        }
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayMillis);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.200", "5",
                AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), appId, spaceId));
        // With delayMillis 500, loadAd runs about half a second later on the handler's thread; 0
        // still runs it asynchronously, after the current message.
        handler.sendEmptyMessageDelayed(1, delayMillis);

    }

    private void loadAd() {
        if (adManager == null) {
            return;
        }
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "255.200", "5",
                AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
        AdManager3.addEvent("255.200", adManager.getAdSpaceId(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));
        // Non-positive sizes are replaced before the int cast, so width 0 becomes -1 and height -5
        // becomes -2. Positive floats are truncated, so a width of 320.7 becomes 320.
        if (width <= 0) {
            width = -1f;
        }
        if (height <= 0) {
            height = -2f;
        }
        // Reset on each load so that a non-video ad after an earlier video ad is rendered right
        // away.
        videoPreloaded = false;
        nativeAd = new NativeExpressAD(context, new ADSize((int) width, (int) height), appId, spaceId, new NativeExpressAD.NativeExpressADListener() {
            // These flags belong to this listener instance, and each loadAd builds a new one.
            // Exposure and click are therefore reported once per load, while manager callbacks
            // fire every time.
            public boolean exposureReported = false;
            public boolean clickReported = false;


            @Override
            public void onNoAD(AdError adError) {
                Log.d("AdHubs", "showGdtNativeAd onError:" + adError.getErrorMsg());
                adStatus = AdStatus.ADFAIL;
                // The failure is handed to the handler rather than handled in the callback, so
                // forwarding and event 280.500 run on the handler's thread.
                Message msg = handler.obtainMessage(3, adError.getErrorMsg());
                handler.sendMessage(msg);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.d("AdHubs", "showGdtNativeAd onADLoad()");
                adStatus = AdStatus.ADLOAD;
                if (adManager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.200", "5",
                            AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                            String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(),
                            buyer.getAppId(), buyer.getSpaceId()));
                }
                // The loaded report has already gone out for an empty list. This case forwards
                // directly without posting message 3, so no 280.500 failure event is sent.
                if (list == null || list.size() == 0) {
                    tryForwardBuyersNow();
                    return;
                }
                if (adView != null) {
                    adView.destroy();
                }
                adView = list.get(0);
                // Pattern type 2 defers rendering until the media listener's onVideoCached calls
                // renderLoadedAd; any other type renders at once below.
                if (adView.getBoundData().getAdPatternType() == 2) {
                    videoPreloaded = true;
                    adView.setMediaListener(mediaListener);
                    adView.preloadVideo();
                }
                view = adView;
                if (!videoPreloaded) {
                    renderLoadedAd();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onRenderFail()");
                adStatus = AdStatus.ADFAIL;
                Message msg = handler.obtainMessage(3, "Render Fail");
                handler.sendMessage(msg);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onRenderSuccess()");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADExposure()");
                adStatus = AdStatus.ADSHOW;
                // The manager hears of every exposure unless its mode is 2, regardless of the
                // once-only report flag below.
                if (adManager != null && adManager.getMode() != 2) {
                    adManager.onAdShown(getBuyerId());
                }
                if (!exposureReported) {
                    exposureReported = true;
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.300", "5",
                                AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                                String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
                        AdManager3.addEvent("280.300", adManager.getAdSpaceId(),
                                new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }

                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADClicked()");
                // Same rule as exposure: the manager is told of every click unless its mode is 2,
                // while event 290.300 is reported only once per load.
                if (adManager != null && adManager.getMode() != 2) {
                    adManager.onAdClicked(getBuyerId());
                }
                if (!clickReported) {
                    clickReported = true;
                    if (adManager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "290.300", "5",
                                AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                                String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
                        AdManager3.addEvent("290.300", adManager.getAdSpaceId(),
                                new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }

                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADClosed()");
                if (adManager != null && adManager.getMode() != 2) {
                    adManager.onAdClosed(getBuyerId());
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADLoad()");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADLoad()");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.d("AdHubs", "showGdtNativeAd onADLoad()");
            }
        });
        nativeAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeAd.setVideoPlayPolicy(1);
        // Asks for a single ad, which matches onADLoaded reading only index 0.
        nativeAd.loadAD(1);
    }

    /**
     * Has no body, so when another worker's fallback loop calls showAd on this worker, nothing
     * happens.
     */
    @Override
    public void showAd() {

    }

    /**
     * Reached only from renderLoadedAd while canLoadForward holds. SUCCESS hands adView to the
     * manager, or failure code 1004 if adView is null. FAIL removes this worker from the shared
     * map and reports 250.000. Any other state does nothing here.
     */
    private void showLoadedAd() {
        if (adManager == null) {
            return;
        }
        Map<String, AdWorker> workerMap = adManager.workers();
        Log.d("AdHubs", getBuyerId() + " NativeAdWorker:" + workerMap.toString());
        initLoadState();
        if (loadState == LoadState.SUCCESS) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "5",
                    AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                    String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
            if (adView != null) {
                // The manager receives the SDK view itself, and the same object is returned by
                // getAdView.
                adManager.onAdLoaded(getBuyerId(), adView);
            } else {
                adManager.onAdFailed(1004);
            }
        } else if (loadState == LoadState.FAIL) {
            // Dropping the entry means later forwarding by other workers will not treat this buyer
            // as still running.
            workerMap.remove(getBuyerId());
            Log.d("AdHubs", "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "5",
                    AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                    String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * decide is asked only while loadState is null, and nothing in this class resets it, so a
     * later load of the same worker reuses the first verdict.
     */
    private void initLoadState() {
        if (loadState == null && adManager != null) {
            loadState = adManager.decide(this);
        }
    }

    private void tryForwardBuyersNow() {
        // forward buyer or return result to caller.
        if (adManager == null) {
            return;
        }
        Map<String, AdWorker> workerMap = adManager.workers();
        // This worker is removed first, so the containsKey check and the empty-map check below
        // never count it.
        workerMap.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> forwardList = AdListUtils.filterForwards(forwardBeans);
        Log.d("AdHubs", getBuyerId() + " fail list:" + forwardList.toString());
        if (forwardList.size() > 0) {
            for (int i = 0; i < forwardList.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = forwardList.get(i);
                String nextBuyerId = forwardBean.getBuyerId();
                long nextDelayMillis = forwardBean.getSleepTime();
                // A forward buyer that already has a worker in the map is not started again; it is
                // only reported with event 240.100. Any other buyer is dispatched with its own
                // sleep time while the manager status allows. For forwards A (running) and B, A
                // gets the report and B gets dispenseBuyer(B, sleep, true).
                if (workerMap.containsKey(nextBuyerId)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "240.100", "5",
                            AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                            String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
                } else if (canLoadForward()) {
                    adManager.dispenseBuyer(nextBuyerId, nextDelayMillis, true);
                }
            }
        } else {
            // With no forwards left, other workers mean the request is still open. Only the first
            // loaded "DRABENIX" worker is paused, and only while callback status is not 2. If none
            // matches, nothing is done here. With an empty map the manager gets failure 1004.
            if (workerMap.size() > 0) {
                Set<Map.Entry<String, AdWorker>> entrySet = workerMap.entrySet();
                for (Map.Entry<String, AdWorker> entry : entrySet) {
                    AdWorker adWorker = entry.getValue();
                    if (adWorker.getBuyerId().equals("DRABENIX")
                            && adWorker.getStatus() == AdStatus.ADLOAD
                            && adManager.getMode() != 2) {
                        Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                        adWorker.showAd();
                        break;
                    }
                }
            } else {
                adManager.onAdFailed(1004);
            }
        }
    }

    /**
     * False for a null manager and for manager status 2 or 4; both renderLoadedAd and the
     * forwarding loop depend on it.
     */
    private boolean canLoadForward() {
        return adManager != null && adManager.getStatus() != 2 && adManager.getStatus() != 4;
    }

    /**
     * Key under which this worker sits in the manager's worker map, and the id passed with every
     * manager callback and event item.
     */
    @Override
    public String getBuyerId() {
        return "GDT";
    }

    /**
     * Sent as the SDK code field of every report from this worker.
     */
    public String getSdkCode() {
        return "1012";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    /**
     * Read by other workers' fallback loops, which look for ADLOAD before calling showAd.
     */
    @Override
    public AdStatus getStatus() {
        return adStatus;
    }

    /**
     * Only reports event 250.000, the same event sent when this worker is dropped, and changes no
     * state.
     */
    @Override
    public void notifyShown() {
        if (adManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "5",
                    AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                    String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    @Override
    public View getAdView() {
        return view;
    }

    /**
     * Only reports event 280.250; the SDK view is actually rendered in renderLoadedAd.
     */
    @Override
    public void render() {
        if (adManager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "5",
                    AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                    String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * Releases the SDK view but leaves both adView and view referring to it.
     */
    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * After the SDK render call there are three outcomes. While forwarding is allowed, the manager
     * decides. At manager status 2, the worker only reports 250.000 and keeps its view. Otherwise
     * (status 4 or no manager) it forwards as if the load had failed.
     */
    private void renderLoadedAd() {
        if (adView != null) {
            adView.render();
        }
        if (canLoadForward()) {
            showLoadedAd();
        } else if (adManager != null && adManager.getStatus() == 2) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "5",
                    AdConfig2.getInstance().getSdkVersion(), adManager.getAdSpaceId(),
                    String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSdkCode(), buyer.getAppId(), buyer.getSpaceId()));
        } else {
            tryForwardBuyersNow();
        }
    }
}
