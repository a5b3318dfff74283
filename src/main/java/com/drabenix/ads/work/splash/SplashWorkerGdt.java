/*
 * Runs one splash-ad request through the com.qq.e splash SDK for a shared AdManager, reporting
 * each stage as a coded event. requestAd schedules a delayed message, and the handler then calls
 * loadSplashAd, which fetches without displaying. The SDK listener sends a loaded ad to
 * displaySplash and sends a failure through the handler to retryFailedRequests. The manager's
 * worker map is the shared state: this worker shows only while its "GDT" key is still present,
 * then removes every other entry, while a failure removes its own key and hands over to forward
 * buyers. The manager's state and timer state gate display, callback forwarding and retries.
 */
package com.drabenix.ads.work.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.ads.R;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager;
import com.drabenix.ads.nativead.SplashAdManager;
import com.drabenix.ads.work.AdWorker;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SplashWorkerGdt extends AdWorker {

    /**
     * Shared manager that owns the worker map keyed by buyer id and receives this worker's loaded,
     * shown, clicked, tick, closed and failed calls.
     */
    public AdManager lifeControl;
    public Context context;
    public String adSlot;
    @SuppressLint("HandlerLeak")
    public Handler handler;
    public AdSpacesBean.BuyerBean buyer;
    public SplashAD splashAd;
    public ViewGroup adContainer;
    /**
     * Starts at ADDEFAULT and becomes ADLOAD on a loaded ad, ADSHOW on exposure or ADFAIL on no
     * ad. getStatus exposes it, the way retryFailedRequests reads the status of other workers.
     */
    public AdStatus adStatus = AdStatus.ADDEFAULT;
    /**
     * Copied from the buyer in requestAd and handed to the SDK in loadSplashAd, so requestAd must
     * run before any load.
     */
    public String appId, spaceId;
    /**
     * timeout is used as the delay before loading starts; requestTime is sent as a string in every
     * ReportEvent.
     */
    public long timeout, requestTime;
    public View splashView;
    /**
     * The view the SDK renders into; it is added to adContainer on display and taken out again
     * whenever this worker does not win.
     */
    public ViewGroup splashContainer;
    public List<AdSpacesBean.ForwardBean> forwards;
    /**
     * True only after displaySplash took the "FRW" branch; dismiss, click and tick callbacks reach
     * the manager only while it is true and the timer state is not 2.
     */
    public boolean zoneShown;
    /**
     * Incremented by both onADLoaded and onADPresent. For example, a load (count 1) followed by
     * onNoAD resets the manager state, while a first onNoAD (count 0) does not.
     */
    public int presentCount;

    /**
     * Stores its arguments and loads nothing; requestAd starts the flow. The context must be an
     * Activity, because loadSplashAd casts it.
     */
    public SplashWorkerGdt(Context context, String adSlot, long requestTime, long timeout, View splashView, ViewGroup container, AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwardList, AdManager lifeControl) {
        this.zoneShown = false;
        this.presentCount = 0;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // that thread needs a Looper, and both messages are handled there.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 1: request delay elapsed, start loading the splash ad
                    case 1:
                        SplashWorkerGdt.this.loadSplashAd();
                        break;
                    // 3: loading failed, obj carries the error message
                    case 3:
                        // A failure without a message text is still retried and reported, with an
                        // empty message.
                        if (msg.obj == null) msg.obj = "";
                        SplashWorkerGdt.this.retryFailedRequests();
                        // The 280.500 event goes to both reporters, but only the EventReporter
                        // copy carries the error text and the buyer's app and space ids. Both
                        // reports are made after the retry has been dispatched.
                        EventReporter.getInstance(SplashWorkerGdt.this.context).report(new ReportEvent(AdConfig2.appId, SplashWorkerGdt.this.adSlot, "280.500", "2", AdConfig2.getInstance().getSdkVersion(), SplashWorkerGdt.this.lifeControl.getAdSpaceId(), String.valueOf(SplashWorkerGdt.this.requestTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, SplashWorkerGdt.this.getCodeId(), SplashWorkerGdt.this.buyer.getAppId(), SplashWorkerGdt.this.buyer.getSpaceId()));
                        SplashAdManager.getInstance(SplashWorkerGdt.this.context).reportEvent("280.500", SplashWorkerGdt.this.lifeControl.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), SplashWorkerGdt.this.getBuyerId()));
                        break;
                }
            }
        };
        this.context = context;
        this.adSlot = adSlot;
        this.requestTime = requestTime;
        this.timeout = timeout;
        this.splashView = splashView;
        this.adContainer = container;
        this.buyer = buyer;
        this.lifeControl = lifeControl;
        this.forwards = forwardList;
        this.splashContainer = new SplashContainer(this.context);
    }

    /**
     * Reports 250.200 and schedules message 1, so the SDK fetch begins timeout milliseconds later;
     * for example, a timeout of 500 delays loadSplashAd by half a second. Calling it twice
     * schedules two loads.
     */
    @Override
    public void requestAd() {
        this.appId = this.buyer.getAppId();
        this.spaceId = this.buyer.getSpaceId();
        Log.d("AdHubs", this.getBuyerId() + ":requestAd:" + this.appId + "====" + this.spaceId + "===" + this.timeout);
        EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "250.200", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.appId, this.spaceId));
        this.handler.sendEmptyMessageDelayed(1, this.timeout);
    }

    /**
     * Reports 255.200 to both reporters, then builds a new SplashAD and only fetches. Nothing
     * appears until onADLoaded decides to call displaySplash, and each call replaces splashAd.
     */
    private void loadSplashAd() {
        EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "255.200", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));
        SplashAdManager.getInstance(this.context).reportEvent("255.200", this.lifeControl.getAdSpaceId(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), this.getBuyerId()));
        // The cast throws a ClassCastException if the context given to the constructor is not an
        // Activity.
        this.splashAd = new SplashAD((Activity) this.context, this.splashView, this.appId, this.spaceId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("AdHubs", "showGdtSplash onADDismissed()");
                // Closing is passed on only by a worker that actually displayed in the FRW zone,
                // and not once the timer state is 2.
                if (SplashWorkerGdt.this.zoneShown && SplashWorkerGdt.this.lifeControl.getTimerState() != 2)
                    SplashWorkerGdt.this.lifeControl.onAdClosed(SplashWorkerGdt.this.getBuyerId());
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("AdHubs", "showGdtSplash onNoAD:" + adError.getErrorMsg());
                SplashWorkerGdt.this.adStatus = AdStatus.ADFAIL;
                // A failure after an earlier load or present callback also resets the manager's
                // state before the forwards are retried.
                if (SplashWorkerGdt.this.presentCount >= 1) {
                    SplashWorkerGdt.this.lifeControl.resetState();
                }
                // Posted rather than handled here, so the retry and the failure reports run later
                // from the handler's message queue.
                Message msg = SplashWorkerGdt.this.handler.obtainMessage(3, adError.getErrorMsg());
                SplashWorkerGdt.this.handler.sendMessage(msg);
            }

            @Override
            public void onADPresent() {
                Log.d("AdHubs", "showGdtSplash onADPresent()");
                SplashWorkerGdt.this.presentCount++;
            }

            @Override
            public void onADClicked() {
                Log.d("AdHubs", "showGdtSplash onAdClick()");
                if (SplashWorkerGdt.this.zoneShown && SplashWorkerGdt.this.lifeControl.getTimerState() != 2)
                    SplashWorkerGdt.this.lifeControl.onAdClicked(SplashWorkerGdt.this.getBuyerId());

                // The click event is reported even when zoneShown is false or the timer state is
                // 2.
                EventReporter.getInstance(SplashWorkerGdt.this.context).report(new ReportEvent(AdConfig2.appId, SplashWorkerGdt.this.adSlot, "290.300", "2", AdConfig2.getInstance().getSdkVersion(), SplashWorkerGdt.this.lifeControl.getAdSpaceId(), String.valueOf(SplashWorkerGdt.this.requestTime), String.valueOf(System.currentTimeMillis()), "", SplashWorkerGdt.this.getCodeId(), SplashWorkerGdt.this.buyer.getAppId(), SplashWorkerGdt.this.buyer.getSpaceId()));
                SplashAdManager.getInstance(SplashWorkerGdt.this.context).reportEvent("290.300", SplashWorkerGdt.this.lifeControl.getAdSpaceId(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), SplashWorkerGdt.this.getBuyerId()));
            }

            @Override
            public void onADTick(long l) {
                // The SDK's tick value is passed to the manager unchanged.
                if (SplashWorkerGdt.this.zoneShown && SplashWorkerGdt.this.lifeControl.getTimerState() != 2)
                    SplashWorkerGdt.this.lifeControl.onAdTick(l);
            }

            @Override
            public void onADExposure() {
                Log.d("AdHubs", "showGdtSplash onADExposure()");
                SplashWorkerGdt.this.adStatus = AdStatus.ADSHOW;
                EventReporter.getInstance(SplashWorkerGdt.this.context).report(new ReportEvent(AdConfig2.appId, SplashWorkerGdt.this.adSlot, "280.300", "2", AdConfig2.getInstance().getSdkVersion(), SplashWorkerGdt.this.lifeControl.getAdSpaceId(), String.valueOf(SplashWorkerGdt.this.requestTime), String.valueOf(System.currentTimeMillis()), "", SplashWorkerGdt.this.getCodeId(), SplashWorkerGdt.this.buyer.getAppId(), SplashWorkerGdt.this.buyer.getSpaceId()));
                SplashAdManager.getInstance(SplashWorkerGdt.this.context).reportEvent("280.300", SplashWorkerGdt.this.lifeControl.getAdSpaceId(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), SplashWorkerGdt.this.getBuyerId()));
            }

            @Override
            public void onADLoaded(long l) {
                // l is an expiry time on the SystemClock.elapsedRealtime clock, as the comparison
                // below and the logged gap show.
                SplashWorkerGdt.this.presentCount++;
                Log.d("AdHubs", "showGdtSplash onADLoaded:" + l + ",mAdLifeControl.getAdStatus() = " + SplashWorkerGdt.this.lifeControl.getState() + ",gap = " + (l - SystemClock.elapsedRealtime()));
                SplashWorkerGdt.this.adStatus = AdStatus.ADLOAD;
                EventReporter.getInstance(SplashWorkerGdt.this.context).report(new ReportEvent(AdConfig2.appId, SplashWorkerGdt.this.adSlot, "280.200", "2", AdConfig2.getInstance().getSdkVersion(), SplashWorkerGdt.this.lifeControl.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getCodeId(), buyer.getAppId(), buyer.getSpaceId()));
                // show only if the loaded ad has not expired yet and the manager still accepts ads
                if (SystemClock.elapsedRealtime() < l && SplashWorkerGdt.this.isManagerAvailable()) {
                    SplashWorkerGdt.this.displaySplash();
                } else if (SplashWorkerGdt.this.lifeControl.getState() == 2) {
                    EventReporter.getInstance(SplashWorkerGdt.this.context).report(new ReportEvent(AdConfig2.appId, SplashWorkerGdt.this.adSlot, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), SplashWorkerGdt.this.lifeControl.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getCodeId(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    SplashWorkerGdt.this.retryFailedRequests();
                }
            }
        }, 0);
        // Fetches without displaying; the fetched ad is shown into splashContainer later by
        // displaySplash.
        this.splashAd.fetchAdOnly();
    }

    /**
     * Does nothing, because this worker displays itself from onADLoaded through displaySplash. A
     * showAd call on it, such as the one retryFailedRequests makes on a loaded worker, has no
     * effect.
     */
    @Override
    public void showAd() {
    }

    /**
     * Shows the loaded ad only if this worker's key is still in the manager's map and the buyer
     * zone is "FRW". Otherwise it removes its own key and container view and reports 280.503 for
     * another zone, or 250.000 when the key is already gone.
     */
    private void displaySplash() {
        Map<String, AdWorker> splashWorkers = this.lifeControl.getWorkers();
        Log.d("AdHubs", this.getBuyerId() + " splashWorkers:" + splashWorkers.toString());
        if (splashWorkers.containsKey(this.getBuyerId())) {
            // getZone must not be null, because equals is called on it.
            if (this.buyer.getZone().equals("FRW")) {
                // zoneShown is set before the null check, so with no adContainer the flag is true
                // although nothing is displayed and the manager is not told.
                this.zoneShown = true;
                if (this.adContainer != null) {
                    // Clears the container first, so splashContainer ends up as its only child.
                    this.adContainer.removeAllViews();
                    if (this.splashView != null) {
                        this.splashView.setVisibility(View.VISIBLE);
                    }
                    this.adContainer.addView(this.splashContainer);
                    this.splashAd.showAd(this.splashContainer);
                    // The ad is already shown at this point; if the timer state turns out to be 2,
                    // switchToSplashWorker takes the container back out.
                    this.switchToSplashWorker();
                }
            } else {
                this.zoneShown = false;
                splashWorkers.remove(this.getBuyerId());
                if (this.adContainer != null) {
                    this.adContainer.removeView(this.splashContainer);
                }
                EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "280.503", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));

            }
        } else {
            this.zoneShown = false;
            splashWorkers.remove(this.getBuyerId());
            if (this.adContainer != null) {
                this.adContainer.removeView(this.splashContainer);
            }
            Log.d("AdHubs", "other worker shown," + this.getBuyerId() + "remove");
            EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));
        }
    }

    /**
     * Claims the slot unless the manager's timer state is 2. On success it reports 280.250, tells
     * the manager the ad loaded, removes every other worker, reports the show with the mipmap
     * resource id and clears the manager's callbacks. Otherwise it removes splashContainer and
     * reports 280.280.
     */
    private void switchToSplashWorker() {
        if (this.lifeControl.getTimerState() != 2) {
            EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "280.250", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));
            this.lifeControl.onAdLoaded(this.getBuyerId());
            Map<String, AdWorker> splashWorkers = this.lifeControl.getWorkers();
            // keep only this worker in the manager's map
            Iterator iterator = splashWorkers.entrySet().iterator();
            while (iterator.hasNext()) {
                // Entries are removed through the iterator while walking the map; the put for this
                // worker's own key writes the same value back. For example, {GDT, A, B} ends as
                // {GDT}.
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!((String) entry.getKey()).equals(this.getBuyerId())) {
                    iterator.remove();
                } else {
                    splashWorkers.put((String) entry.getKey(), (AdWorker) entry.getValue());
                }
            }
            this.lifeControl.onAdShow(this.getBuyerId(), R.mipmap.drabenix_gdt);
            this.lifeControl.clearCallbacks();
        } else {
            if (this.adContainer != null) {
                this.adContainer.removeView(this.splashContainer);
            }
            EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "280.280", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));
            Log.d("AdHubs", this.getBuyerId() + " Manager outTime:" + this.lifeControl.getTimerState());
        }
    }

    /**
     * Removes this worker first, so its own entry is never counted as a running fallback. Then it
     * does one of three things. It starts each failed forward that is not already in the map. If
     * there are none, it releases one loaded "DRABENIX" worker. If the map is empty too, it reports
     * error 1004.
     */
    private void retryFailedRequests() {
        // Because the removal comes first, a map that held only GDT becomes empty, and with no
        // forwards left the method ends in onAdFailed(1004).
        Map<String, AdWorker> map = this.lifeControl.getWorkers();
        map.remove(this.getBuyerId());
        List<AdSpacesBean.ForwardBean> failList = AdListUtils.filterForwards(this.forwards);
        Log.d("AdHubs", this.getBuyerId() + " fail list:" + failList.toString());
        if (failList.size() > 0) {
            for (int i = 0; i < failList.size(); i++) {
                AdSpacesBean.ForwardBean forward = failList.get(i);
                String platformId = forward.getBuyerId();
                long wait = forward.getSleepTime();
                // A forward already in the map is not dispatched again, only reported as 240.100.
                // When the manager state is 2 or 4, a forward that is not in the map is skipped
                // without any report.
                if (map.containsKey(platformId)) {
                    EventReporter.getInstance(this.context).report(new ReportEvent(AdConfig2.appId, this.adSlot, "240.100", "2", AdConfig2.getInstance().getSdkVersion(), this.lifeControl.getAdSpaceId(), String.valueOf(this.requestTime), String.valueOf(System.currentTimeMillis()), "", this.getCodeId(), this.buyer.getAppId(), this.buyer.getSpaceId()));
                } else if (this.isManagerAvailable()) {
                    // Passes the forward's sleep time and true to the manager along with the buyer
                    // id.
                    this.lifeControl.dispense(platformId, wait, true);
                }
            }
        } else if (map.size() > 0) {
            // no forwards left: fall back to an already loaded DRABENIX worker
            Iterator<Map.Entry<String, AdWorker>> iterator = map.entrySet().iterator();
            // At most one worker is shown: the first DRABENIX worker whose status is ADLOAD, and
            // only while the timer state is not 2. If none matches, the method ends without
            // calling onAdFailed.
            while (iterator.hasNext()) {
                AdWorker worker = iterator.next().getValue();
                if (worker.getBuyerId().equals("DRABENIX") && worker.getStatus() == AdStatus.ADLOAD && this.lifeControl.getTimerState() != 2) {
                    Log.d("AdHubs", this.getBuyerId() + "other worker is loaded");
                    worker.showAd();
                    break;
                }
            }
        } else {
            this.lifeControl.onAdFailed(1004);
        }
    }

    /**
     * False when the manager state is 2 or 4; it gates both displaying a loaded ad and dispatching
     * forwards.
     */
    private boolean isManagerAvailable() {
        return this.lifeControl.getState() != 2 && this.lifeControl.getState() != 4;
    }

    /**
     * This is the key the worker holds in the manager's map, and the buyer id in each EventItem.
     */
    @Override
    public String getBuyerId() {
        return "GDT";
    }

    /**
     * Sent in the code field of each ReportEvent this worker builds.
     */
    public String getCodeId() {
        return "1012";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return this.buyer;
    }

    @Override
    public AdStatus getStatus() {
        return this.adStatus;
    }
}
