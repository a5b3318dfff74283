/*
 * Loads one splash ad for a single buyer through the openadsdk SDK, places it inside a host
 * container and reports each stage as an event. requestAd initialises the SDK and posts message 1
 * to the handler after delayMs, which runs loadSplash. The SDK listener then either shows the ad
 * through showSplash, or, on an error or a null ad, posts message 3 so that tryFallback passes the
 * slot to forwards or to other workers. State shared with the AdManager is its worker map from
 * getWorkers, which showSplash, handleManagerTimeout and tryFallback read and prune, plus its
 * state and timer state. Every close path goes through finishOnce, so onAdClosed fires at most
 * once per loader.
 */
package com.drabenix.ads.work.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.drabenix.ads.R;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager;
import com.drabenix.ads.nativead.SplashAdManager;
import com.drabenix.ads.nativead.TTAdInitHelper;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.work.AdWorker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CsjSplashLoader extends AdWorker {
    public Context context;
    public String workerKey;
    /**
     * splashContainer is created in the constructor and wraps the SDK's splash view; it is the
     * single view added to and removed from hostContainer.
     */
    public ViewGroup splashContainer, hostContainer;
    public View skipView;
    public AdSpacesBean.BuyerBean buyer;
    public List<AdSpacesBean.ForwardBean> forwardList;
    public AdManager manager;
    public TTAdNative adNative;
    /**
     * delayMs is how long requestAd waits before loading; timeout is passed to loadSplashAd as an
     * int and is reported as a string in every event.
     */
    public long delayMs, timeout;
    public String appId, spaceId;
    /**
     * Moves to ADLOAD, ADFAIL or ADSHOW from the SDK callbacks and is exposed through getStatus,
     * which is what tryFallback reads on other workers.
     */
    public AdStatus adState = AdStatus.ADDEFAULT;
    /**
     * frwShown becomes true only when showSplash puts this ad on screen, and it gates the click,
     * skip and time-over closes; finished makes finishOnce call onAdClosed only once.
     */
    public boolean frwShown = false, finished = false;
    public CountDownTimer countDownTimer;

    public CsjSplashLoader(Context context, String workerKey, long timeout, long delayMs, View skipView, ViewGroup hostContainer,
                           AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> list, AdManager manager) {
        this.context = context;
        this.workerKey = workerKey;
        this.timeout = timeout;
        this.delayMs = delayMs;
        this.skipView = skipView;
        this.hostContainer = hostContainer;
        this.buyer = buyer;
        this.manager = manager;
        this.forwardList = list;
        // A fresh container per loader, so showSplash can clear and refill it without touching
        // views owned by other workers.
        splashContainer = new SplashContainer(context);
    }

    @Override
    public void requestAd() {
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        // Initialisation runs here, before loadSplash asks TTAdInitHelper.getAdManager for an ad
        // native.
        TTAdInitHelper.init(context, appId);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "250.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId()));

        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayMs);
        // Loading always goes through the handler, so even with delayMs at 0 loadSplash runs later
        // on the handler's looper, after requestAd has returned.
        handler.sendEmptyMessageDelayed(1, delayMs);
    }

    /**
     * Showing is driven by the load callback in loadSplash, so this override does nothing.
     */
    @Override
    public void showAd() {
    }

    // 1: start loading, 2: close the splash, 3: loading failed (obj holds the error message)
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadSplash();
                    break;
                case 2:
                    finishOnce();
                    break;
                case 3:
                    // A failure message without a reason text is handled with an empty one.
                    if (msg.obj == null) {
                        msg.obj = "";
                    }
                    // The worker map is pruned and forwards are dispensed before the failure
                    // events are reported.
                    tryFallback();

                    ReportEvent failEvent = new ReportEvent(AdConfig2.appId, workerKey, "280.500", "2",
                            AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), msg.obj.toString(),
                            getSourceId(), buyer.getAppId(), buyer.getSpaceId());
                    EventReporter.getInstance(context).report(failEvent);
                    SplashAdManager.getInstance(context).reportEvent("280.500", manager.getAdSpaceId(),
                            new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    break;

            }

        }
    };

    private void loadSplash() {
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "255.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId()));
        SplashAdManager.getInstance(context).reportEvent("255.200", manager.getAdSpaceId(),
                new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));

        // A new ad native is created for each load from the SDK manager initialised in requestAd.
        adNative = TTAdInitHelper.getAdManager()
                .createAdNative(context);

        // The slot requests images sized for a 1080 by 1920 portrait screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(spaceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The long timeout is narrowed with an int cast, so a value above Integer.MAX_VALUE would
        // wrap before reaching the SDK.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                Log.d("AdHubs", "showCsjSplash onError:" + s);
                adState = AdStatus.ADFAIL;
                // The SDK's error text travels as msg.obj and later becomes the reason field of
                // the 280.500 event.
                Message msg = handler.obtainMessage(3, s);
                handler.sendMessage(msg);
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Only logs: adState is unchanged and no message 3 is posted, so no fallback
                // starts from this callback.
                Log.d("AdHubs", "showCsjSplash onTimeout()");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("AdHubs", "showCsjSplash onSplashAdLoad()");
                adState = AdStatus.ADLOAD;

                ReportEvent loadEvent = new ReportEvent(AdConfig2.appId, workerKey, "280.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                        String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId());
                EventReporter.getInstance(context).report(loadEvent);

                // The 280.200 load event is already reported even when the SDK hands back a null
                // ad; a null ad then fails like a load error.
                if (ttSplashAd == null) {
                    adState = AdStatus.ADFAIL;
                    handler.sendMessage(handler.obtainMessage(3, ""));
                    return;
                }

                // While the manager state is neither 2 nor 4 the ad is shown; in state 2 only a
                // 250.000 event is reported, and in state 4 nothing is reported or shown.
                if (isFallbackAllowed()) {
                    showSplash(ttSplashAd);
                } else if (manager.getState() == 2) {
                    ReportEvent fillEvent = new ReportEvent(AdConfig2.appId, workerKey, "250.000", "2",
                            AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(),
                            buyer.getAppId(), buyer.getSpaceId());
                    EventReporter.getInstance(context).report(fillEvent);
                }

                // The interaction listener is attached even when the ad was not shown, but its
                // close paths check frwShown, so they act only after showSplash displayed this ad.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d("AdHubs", "showCsjSplash onAdClick()");
                        // A click closes the splash 500 ms later through message 2, only when this
                        // ad is on screen and the manager timer state is not 2; the click events
                        // below are reported in every case.
                        if (frwShown && manager.getTimerState() != 2) {
                            manager.onAdClicked(getBuyerId());
                            handler.sendEmptyMessageDelayed(2, 500);
                        }

                        ReportEvent clickEvent = new ReportEvent(AdConfig2.appId, workerKey, "290.300", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                                String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId());
                        EventReporter.getInstance(context).report(clickEvent);
                        SplashAdManager.getInstance(context).reportEvent("290.300", manager.getAdSpaceId(),
                                new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d("AdHubs", "showCsjSplash onAdShow()");
                        // Reaching ADSHOW means getStatus no longer reports ADLOAD, so tryFallback
                        // on another worker will not pick this one.
                        adState = AdStatus.ADSHOW;

                        ReportEvent showEvent;
                        showEvent = new ReportEvent(AdConfig2.appId, workerKey, "280.300", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                                String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId());
                        EventReporter.getInstance(context).report(showEvent);
                        SplashAdManager.getInstance(context).reportEvent("280.300", manager.getAdSpaceId(),
                                new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("AdHubs", "showCsjSplash onAdSkip()");
                        // Skips close only when this ad is on screen and the manager timer state
                        // is not 2.
                        if (frwShown && manager.getTimerState() != 2) {
                            finishOnce();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("AdHubs", "showCsjSplash onAdTimeOver()");
                        // When the SDK's own countdown ends, this closes under the same frwShown
                        // and timer state checks as a skip.
                        if (frwShown && manager.getTimerState() != 2) {
                            finishOnce();
                        }
                    }
                });
            }
        }, (int) timeout);
    }

    /**
     * The finished flag guards every close; the skip countdown's finish and the skip view's click
     * also close through this method, and the countdown is stopped here.
     */
    private void finishOnce() {
        // The countdown is cancelled on every call, including repeated ones after the close has
        // already been sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!finished) {
            manager.onAdClosed(getBuyerId());
            finished = true;
        }
    }


    private void showSplash(TTSplashAd splashAd) {
        // The map is keyed by buyer ID, so this worker takes part only while the "CSJ" key is
        // still present.
        Map<String, AdWorker> mWorkers = manager.getWorkers();
        Log.d("AdHubs", getBuyerId() + " splashWorkers:" + mWorkers.toString());

        if (mWorkers.containsKey(getBuyerId())) {
            // Only a buyer in the "FRW" zone is shown; getZone is dereferenced directly, so a null
            // zone throws here.
            if (buyer.getZone().equals("FRW")) {
                frwShown = true;
                View splashView = splashAd.getSplashView();
                if (splashContainer != null && hostContainer != null) {
                    // With a skip view, the SDK's countdown is turned off and this class runs its
                    // own 5-second countdown; without one, the SDK keeps its countdown and
                    // onAdTimeOver or onAdSkip close the splash.
                    if (skipView != null) {
                        skipView.setVisibility(View.VISIBLE);
                        splashAd.setNotAllowSdkCountdown();
                        startSkipCountdown();
                    }
                    // Clearing both containers before adding keeps the SDK view as the only child,
                    // and it detaches splashContainer from hostContainer first, since adding a
                    // view that already has a parent throws IllegalStateException.
                    splashContainer.removeAllViews();
                    splashContainer.addView(splashView);

                    hostContainer.removeAllViews();
                    hostContainer.addView(splashContainer);
                    // Runs only after the view is attached, so the timed-out branch can take the
                    // view straight back off the host.
                    handleManagerTimeout();
                }
            } else {
                // A buyer outside the "FRW" zone withdraws: it leaves the worker map, takes its
                // container off the host and reports 280.503.
                frwShown = false;
                mWorkers.remove(getBuyerId());
                if (hostContainer != null) {
                    hostContainer.removeView(splashContainer);
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "280.503", "2",
                        AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(),
                        buyer.getAppId(), buyer.getSpaceId()));

            }
        } else {
            // The worker is no longer in the map, as the log says when another worker is shown, so
            // it withdraws and reports 250.000.
            frwShown = false;
            mWorkers.remove(getBuyerId());
            if (hostContainer != null) {
                hostContainer.removeView(splashContainer);
            }

            Log.d("AdHubs", "other worker shown," + getBuyerId() + "remove");

            ReportEvent frwfailEvent = new ReportEvent(AdConfig2.appId, workerKey, "250.000", "2", AdConfig2.getInstance().getSdkVersion(),
                    manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(),
                    buyer.getAppId(), buyer.getSpaceId());
            EventReporter.getInstance(context).report(frwfailEvent);
        }
    }

    private void startSkipCountdown() {
        if (skipView != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Runs for 5000 ms and ticks roughly every 50 ms, forwarding the remaining time,
            // falling from about 5000 toward 0, to manager.onAdTick.
            countDownTimer = new CountDownTimer(5 * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks stop reaching the manager once its timer state becomes 2, but the
                    // countdown itself keeps running.
                    if (manager != null && manager.getTimerState() != 2) {
                        manager.onAdTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    // Only the ticks check the timeout status; the countdown is cancelled when the
                    // manager has timed out.
                    finishOnce();
                }
            };
            countDownTimer.start();


            // A tap on the skip view closes at once; no frwShown check is needed because this
            // listener is set only after the ad was shown.
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishOnce();
                }
            });
        }
    }


    private void handleManagerTimeout() {
        // Timer state 2 decides between claiming the slot and withdrawing: when it is not 2 this
        // worker reports 280.250, tells the manager the ad loaded, prunes every other worker,
        // reports the show with the CSJ icon and clears the manager callbacks.
        if (manager.getTimerState() != 2) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "280.250", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(),
                    String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(), buyer.getAppId(), buyer.getSpaceId()));
            manager.onAdLoaded(getBuyerId());
            Map<String, AdWorker> mWorkers = manager.getWorkers();
            // Entries are removed through Iterator.remove so the map can shrink during the walk
            // without a ConcurrentModificationException.
            Iterator<Map.Entry<String, AdWorker>> it = mWorkers.entrySet()
                    .iterator();
            // keep only this worker in the manager's worker map
            while (it.hasNext()) {
                Map.Entry<String, AdWorker> entry = it.next();
                if (!entry.getKey()
                        .equals(getBuyerId())) {
                    it.remove();
                } else {
                    mWorkers.put(entry.getKey(), entry.getValue());
                }
            }
            manager.onAdShow(getBuyerId(), R.mipmap.drabenix_csj);
            manager.clearCallbacks();
        } else {
            // With the manager timed out, the view is taken off the host and the countdown started
            // in showSplash is stopped before 280.280 is reported.
            if (hostContainer != null) {
                hostContainer.removeView(splashContainer);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "280.280", "2",
                    AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(),
                    buyer.getAppId(), buyer.getSpaceId()));

            Log.d("AdHubs", getBuyerId() + " Manager outTime:" + manager.getTimerState());
        }
    }

    private void tryFallback() {
        Map<String, AdWorker> mWorkers = manager.getWorkers();
        // This worker removes itself first, so the containsKey checks and the DRABENIX scan below
        // see only other workers, and an empty map leads to onAdFailed.
        mWorkers.remove(getBuyerId());
        // Whether the filtered forward list is empty decides between dispensing forwards and
        // falling back to already loaded workers.
        List<AdSpacesBean.ForwardBean> list = AdListUtils.filterForwards(forwardList);
        Log.d("AdHubs", getBuyerId() + " fail list:" + list.toString());
        if (list.size() > 0) {
            // Every forward is visited, not just the first: for forwards A already in the map and
            // B not in it, with the manager in state 1, A gets a 240.100 event and B is dispensed
            // with its own sleep time.
            for (int i = 0; i < list.size(); i++) {
                AdSpacesBean.ForwardBean fb = list.get(i);
                String nextBuyer = fb.getBuyerId();
                // This local delayMs hides the field and holds the forward's sleep time, which is
                // passed to dispense.
                long delayMs = fb.getSleepTime();
                if (mWorkers.containsKey(nextBuyer)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerKey, "240.100", "2",
                            AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(timeout), String.valueOf(System.currentTimeMillis()), "", getSourceId(),
                            buyer.getAppId(), buyer.getSpaceId()));
                } else if (isFallbackAllowed()) {
                    manager.dispense(nextBuyer, delayMs, true);
                }

            }
        } else {
            // With no forwards left, the first DRABENIX worker that has already loaded is activated.
            // This happens only while the manager has not timed out.
            if (mWorkers.size() > 0) {
                for (Map.Entry<String, AdWorker> entry : mWorkers.entrySet()) {
                    AdWorker worker = entry.getValue();
                    // Only a worker whose buyer ID is "DRABENIX", whose status is ADLOAD, and only
                    // while the timer state is not 2, is shown; the loop stops at the first such
                    // worker.
                    if (worker.getBuyerId()
                            .equals("DRABENIX")) {
                        if (worker.getStatus() == AdStatus.ADLOAD) {
                            if (manager.getTimerState() != 2) {
                                Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                                worker.showAd();
                                break;
                            }
                        }
                    }
                }
            } else {
                // Reached only when no forwards remain and no other worker is left in the map.
                manager.onAdFailed(1008);
            }
        }
    }

    private boolean isFallbackAllowed() {
        // Returns false when the manager state is 2 or 4 and true for any other value; both
        // showing a loaded ad and dispensing forwards depend on it.
        return !(manager.getState() == 2 || manager.getState() == 4);
    }

    @Override
    public String getBuyerId() {
        // This ID is the key of this worker in the manager's map and tags each EventItem and
        // manager callback.
        return "CSJ";
    }

    public String getSourceId() {
        // Passed as the source field of every ReportEvent this loader sends.
        return "1013";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        // Returns the buyer given to the constructor, whose app and space IDs are read in
        // requestAd.
        return buyer;
    }

    @Override
    public AdStatus getStatus() {
        // Returns the state last set by the SDK callbacks, or ADDEFAULT before any of them has
        // fired.
        return adState;
    }
}
