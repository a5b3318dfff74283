/*
 * Requests, loads and conditionally shows a splash ad from one buyer's SDK, working alongside a
 * shared AdManager that holds the competing workers in a map keyed by buyer id. requestAd
 * initialises the SDK and posts message 1 after delayMillis. The handler then builds the SplashAd,
 * whose listener updates status and sends the reports. A successful load goes through decideShow,
 * which checks that map, the buyer's zone and the manager's timer state before showSplashAd
 * attaches the container and prunes the other workers. A failed load posts message 3, so
 * handleFailure removes this worker and dispatches forwards on the handler's thread.
 */
package com.drabenix.ads.work.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.drabenix.ads.nativead.IAdWorker;
import com.drabenix.ads.nativead.SplashAdManager;
import com.drabenix.ads.work.AdWorker;
import com.hubcloud.adhubsdk.DrabeNix;
import com.hubcloud.adhubsdk.SplashAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DrabeNix SplashAd
 */

public class SplashWorker extends AdWorker implements IAdWorker {
    public String workerId;
    public Context context;
    /**
     * Starts at ADDEFAULT and is moved by the SDK callbacks to ADLOAD, ADSHOW or ADFAIL; other
     * workers read it through getStatus while deciding whether to show.
     */
    public AdStatus status = AdStatus.ADDEFAULT;
    public long requestTime;
    public long delayMillis;
    public AdManager manager;
    public long timeout = 5000L;
    public String appId;
    public String spaceId;
    public ViewGroup parentView;
    public AdSpacesBean.BuyerBean buyer;
    /**
     * Fallback buyers; on failure they are filtered by AdListUtils and dispatched through the
     * manager.
     */
    public List<AdSpacesBean.ForwardBean> forwards;
    public SplashAd splashAd;
    /**
     * Created once per worker and handed to the SDK, then attached to parentView only when the ad
     * is shown.
     */
    public ViewGroup splashContainer;
    /**
     * Set in decideShow when this buyer's average price beats at least one other worker's; once
     * true it stays true for this worker.
     */
    public boolean canShow = false;
    /**
     * Becomes true when any other worker in the manager's map reports ADSHOW during the price
     * comparison.
     */
    public boolean otherShown = false;
    /**
     * Set only by showAd, when the manager forces this worker to show.
     */
    public boolean timedOut = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is posted by requestAd after delayMillis.
                case 1:
                    loadSplashAd();
                    break;

                case 3:
                    // Message 3 comes from onAdFailedToLoad with the status code boxed as obj; a
                    // message without obj is ignored.
                    if (msg.obj == null) {
                        return;
                    }
                    Integer failCode = (Integer) msg.obj;
                    // handleFailure removes this worker and may dispatch forwards before the
                    // failure is reported with the same code.
                    handleFailure(failCode);
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "280.500", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), String.valueOf(failCode), getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                    // 上报失败事件
                    SplashAdManager.getInstance(context).reportEvent("280.500",
                            manager.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    break;
            }
        }
    };


    /**
     * Only stores its inputs and builds the container; nothing is requested until requestAd.
     */
    public SplashWorker(Context context, String workerId, long requestTime, long delayMillis, ViewGroup parentView, AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwards, AdManager manager) {
        this.context = context;
        this.workerId = workerId;
        this.requestTime = requestTime;
        this.delayMillis = delayMillis;
        this.parentView = parentView;
        this.buyer = buyer;
        this.forwards = forwards;
        this.manager = manager;
        splashContainer = new SplashContainer(context);
    }

    @Override
    public void requestAd() {
        // appId and spaceId are copied here, and loadSplashAd passes spaceId to the SDK, so
        // requestAd must run before message 1 is handled.
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        DrabeNix.init(context, appId);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "250.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), appId, spaceId));
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayMillis);
        // The load is deferred by delayMillis; with 0 it is still queued and runs on a later pass
        // of the handler's Looper.
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Reports the load attempt, then creates the SplashAd whose listener drives the rest of the
     * worker: onAdLoaded leads to decideShow, onAdFailedToLoad to handleFailure via message 3, and
     * close and click are passed to the manager.
     */
    private void loadSplashAd() {
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "255.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
        SplashAdManager.getInstance(context).reportEvent("255.200", manager.getAdSpaceId(),
                new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));


        splashAd = new SplashAd(context, splashContainer, new com.hubcloud.adhubsdk.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AdHubs", "showDrabeNixSplash onAdLoaded:" + System.currentTimeMillis());
                status = AdStatus.ADLOAD;
                // When the manager's state is neither 2 nor 4, the loaded ad competes in
                // decideShow; in state 2 the load is only reported with code 250.000, and in state
                // 4 only the 280.200 report below is sent.
                if (isRequestAllowed()) {
                    decideShow();
                } else if (manager.getState() == 2) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "280.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));

            }

            @Override
            public void onAdShown() {
                Log.d("AdHubs", "showDrabeNixSplash onAdShown()");
                status = AdStatus.ADSHOW;
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "280.300", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                // 上报展示事件
                SplashAdManager.getInstance(context).reportEvent("280.300",
                        manager.getAdSpaceId(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }

            @Override
            public void onAdFailedToLoad(int statusCode) {

                Log.d("AdHubs", "showDrabeNixSplash onAdFailedToLoad:" + statusCode);
                status = AdStatus.ADFAIL;
                // The failure is handed to the handler instead of handled inline, so handleFailure
                // and its map edits run on the handler's thread.
                Message message = handler.obtainMessage(3, statusCode);
                handler.sendMessage(message);

            }

            @Override
            public void onAdClosed() {
                Log.d("AdHubs", "showDrabeNixSplash onAdClosed()");
                manager.onAdClosed(getBuyerId());
            }

            @Override
            public void onAdClicked() {
                Log.d("AdHubs", "showDrabeNixSplash onAdClicked()");
                manager.onAdClicked(getBuyerId());
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "290.300", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                // 上报点击事件
                SplashAdManager.getInstance(context).reportEvent("290.300",
                        manager.getAdSpaceId(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }
        }, spaceId);
        splashAd.setCloseButtonPadding(10, 20, 10, 10);

    }

    @Override
    public void showAd() {
        timedOut = true;
        Log.d("AdHubs", getBuyerId() + " out make show ad");
        showSplashAd();
    }


    /**
     * Chooses whether to show after a load, based on whether this buyer is still in the manager's
     * map, its zone and the manager's timer state.
     */
    private void decideShow() {

        Map<String, AdWorker> splashWorkers = manager.getWorkers();
        Log.d("AdHubs", "splashWorkers:" + splashWorkers.toString());
        // A missing entry, which another worker's showSplashAd or this worker's handleFailure can
        // cause, means this load is only reported.
        if (splashWorkers.containsKey(getBuyerId())) {
            // Any zone other than HPFRW shows at once with no price comparison; getZone must not
            // return null here.
            if (!buyer.getZone().equals("HPFRW")) {
                showSplashAd();
            } else {
                // Timer states 0, 1 and 2 are handled; any other value does nothing.
                switch (manager.getTimerState()) {
                    case 0:
                        double avgPrice = buyer.getAvgPrice();
                        // Example: an own average price of 5.0 against others at 3.0 and 7.0 sets
                        // canShow, because one lower price is enough; against only 7.0 it stays
                        // false and the worker registers as a callback.
                        if (splashWorkers.size() > 1) {
                            for (AdWorker worker : splashWorkers.values()) {
                                AdSpacesBean.BuyerBean bean = worker.getBuyerBean();
                                double price = bean.getAvgPrice();
                                // The worker's own entry is skipped; each other worker gets a
                                // 265.200 or 265.601 report naming that other buyer.
                                if (bean.getId().equals(getBuyerId())) {

                                } else {
                                    if (avgPrice > price) {
                                        canShow = true;
                                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "265.200", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), bean.getAppId(), bean.getSpaceId()));
                                    } else {
                                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "265.601", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), bean.getAppId(), bean.getSpaceId()));
                                    }
                                    if (worker.getStatus() == AdStatus.ADSHOW) {
                                        otherShown = true;
                                    }
                                }
                            }
                        } else {
                            // Alone in the map, the worker wins by default.
                            canShow = true;
                        }
                        if (canShow) {
                            if (!otherShown) {
                                showSplashAd();
                            } else {
                                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                            }
                        } else {
                            // Losing the price comparison leaves the worker registered with the
                            // manager instead of showing.
                            manager.addCallback(this);
                        }
                        break;
                    case 1:
                        // Once showAd has run, mode 1 does not show again from a later load.
                        if (!timedOut) {
                            showSplashAd();
                        }
                        break;
                    case 2:

                        // In state 2 a late load is logged and reported with code 280.280, and is
                        // not shown.
                        Log.d("AdHubs", getBuyerId() + " Manager outTime:" + manager.getTimerState());
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "280.280", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));

                        break;
                }
            }
        } else {
            Log.d("AdHubs", "other worker shown," + getBuyerId() + "remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * Attaches the container, tells the manager this buyer won, prunes every other worker and asks
     * the SDK to display; the 280.250 report is sent even when the guards below stop the show.
     */
    private void showSplashAd() {
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "280.250", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
        // Without a loaded SplashAd or a parentView only the report happens, so showAd before the
        // load completes does nothing.
        if (splashAd != null && splashAd.isLoaded()) {
            if (parentView != null) {
                // Any view already in parentView is cleared so only this splash container remains.
                parentView.removeAllViews();
                parentView.addView(splashContainer);
                manager.onAdLoaded(getBuyerId());
                Map<String, AdWorker> map = manager.getWorkers();
                // Removing through the iterator lets entries be dropped while the map is being
                // walked.
                Iterator<Map.Entry<String, AdWorker>> iterator = map.entrySet().iterator();
                // keep only this worker in the manager's map
                while (iterator.hasNext()) {
                    Map.Entry<String, AdWorker> entry = iterator.next();
                    if (!entry.getKey().equals(getBuyerId())) {
                        iterator.remove();
                    } else {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
                manager.onAdShow(getBuyerId(), R.mipmap.drabenix);
                splashAd.showAd();
            }
        }
    }

    /**
     * Drops this worker from the shared map, then tries the filtered forwards; the manager gets
     * the failure code only when no forwards remain and the map is empty.
     */
    private void handleFailure(int failCode) {
        Map<String, AdWorker> workers = manager.getWorkers();
        workers.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> list = AdListUtils.filterForwards(forwards);
        Log.d("AdHubs", getBuyerId() + " fail list:" + list.toString());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = list.get(i);
                String buyerId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                // A forward whose buyer already has a worker in the map is not dispatched again,
                // only reported with 240.100.
                if (workers.containsKey(buyerId)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "240.100", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    // Each dispatch rechecks the manager state and passes the forward's sleepTime
                    // along.
                    if (isRequestAllowed()) {
                        manager.dispense(buyerId, sleepTime, true);
                    }
                }
            }
        } else {
            // Example: no forwards and no other workers leads to onAdFailed(failCode); no forwards
            // but one other worker still in the map leads to nothing here.
            if (workers.size() <= 0) {
                manager.onAdFailed(failCode);
            }
        }
    }

    /**
     * States 2 and 4 block new loads and forwards; every other state allows them.
     */
    private boolean isRequestAllowed() {
        return manager.getState() != 2 && manager.getState() != 4;
    }

    @Override
    public String getBuyerId() {
        // Constant key under which this worker appears in the manager's map and in every report.
        return "DRABENIX";
    }

    public String getChannel() {
        return "6666";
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
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, workerId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getChannel(), buyer.getAppId(), buyer.getSpaceId()));
    }
}
