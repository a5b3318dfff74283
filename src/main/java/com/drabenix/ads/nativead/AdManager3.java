/*
 * Runs one native ad request for a placement across several ad buyers and passes the winning ad
 * view to a NativeAdListener. load reads the placement config, arms two timers from the time
 * budget passed to the constructor and the bid's reserve times, and then has dispense and
 * dispenseBuyer create and start one worker per allowed buyer in the workers map. Each worker
 * calls decide when its ad is ready, and decide either finishes with it at once, keeps the
 * higher-priced one as bestWorker for later, or rejects it and removes it from the map. The usable
 * timer's handler message renders bestWorker, while the timeout's message reports failure. status
 * lets at most one of onAdShown and onAdFailed reach the listener.
 */
package com.drabenix.ads.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabenix.ads.NativeAdListener;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.db.EventDao;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.util.AdSdkManager;
import com.drabenix.ads.util.ExecutorHolder;
import com.drabenix.ads.util.IdGenerator;
import com.drabenix.ads.util.SdkConfig;
import com.drabenix.ads.work.AdWorker;
import com.drabenix.ads.work.csj.CsjNativeAdWorker;
import com.drabenix.ads.work.csj.NativeAdWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdManager3 {

    /**
     * Static, so every instance shares it and each constructor overwrites it; addEvent and the
     * timeout report read it.
     */
    public static Context appContext;
    public Context context;
    /**
     * Passed to each worker's constructor in dispenseBuyer, so they must be set before load runs;
     * later changes reach no existing worker.
     */
    public float width, height;
    /**
     * Set by markResolved; after that finishWith rejects every other worker.
     */
    public boolean resolved;

    /**
     * Defaults used when the placement has no bid settings. load subtracts usableTime and lastTime
     * from startTime to get the two timer delays.
     */
    public long usableTime = 500, lastTime = 100, startTime;
    // 0 = initial, 2 = shown, 4 = failed
    public volatile int status = 0;
    /**
     * Keyed by buyer id, so a second forward for the same buyer replaces the first worker; outbid
     * and rejected workers are removed, leaving the remaining candidates.
     */
    public Map<String, AdWorker> workers = new Hashtable<>();
    public String requestId, posId;
    /**
     * Current leader, chosen by selectBest during bidding or set by markResolved; the usable
     * timer's message renders it.
     */
    public AdWorker bestWorker;
    // 0 = bidding, 1 = first-ready window reached, 2 = timed out
    public int mode = 0;

    public NativeAdListener listener;
    /**
     * Each timer is cancelled and set to null once its outcome is settled; a cancelled Timer
     * cannot be rescheduled, which is why load checks for null first.
     */
    public Timer usableTimer = new Timer(), timeoutTimer = new Timer();
    /**
     * Workers to be told via notifyShown once an ad is shown; setBest keeps at most the current
     * best here.
     */
    public ArrayList<IAdWorker> pendingWorkers = new ArrayList<>();
    /**
     * started makes load run only once; hasHigherPrice and anyShown are set in decide and not
     * reset in this class, so they carry over to later decide calls.
     */
    public boolean started, hasHigherPrice, anyShown;
    public AdSpacesBean spaceBean;

    /**
     * Runs on the timer thread and locks the manager as decide does. Mode 1 makes the next ready
     * worker finish at once if there is no leader; an existing leader is rendered through the
     * handler.
     */
    public TimerTask usableTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (AdManager3.this) {
                mode = 1;
                if (bestWorker != null) {
                    Log.d("AdHubs", "other worker has ready");
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };


    /**
     * Fires unless a success, a new leader or a failure cancels it first; mode 2 makes decide
     * reject bidding workers, and the failure itself is handled on the handler's thread.
     */
    public TimerTask timeoutTask = new TimerTask() {
        @Override
        public void run() {
            Log.d("AdHubs", "========inner outTime==========:" + System.currentTimeMillis());
            mode = 2;
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the manager, so both
     * timers' outcomes run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // bestWorker can be null again after destroy; dropping every other worker
                    // before rendering leaves only the winner in the map.
                    if (bestWorker != null) {
                        removeOthers(bestWorker.getBuyerId());
                        bestWorker.render();
                        onAdLoaded(bestWorker.getBuyerId(), bestWorker.getAdView());
                        cancelUsableTimer();
                    }
                    break;
                case 2:
                    // onAdFailed does nothing after a show; the report then lists the buyer ids
                    // still in workers, the ones not rejected before the timeout.
                    onAdFailed(1006);
                    String ids = "";
                    if (workers() != null && workers().size() > 0) {
                        ids = workers().keySet().toString();
                    }
                    EventReporter.getInstance(AdManager3.getAppContext()).report(new ReportEvent(AdConfig2.appId, requestId, "280.502", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ids));
                    break;
            }
        }
    };

    /**
     * The Activity check comes after appContext is assigned, so a rejected context still replaces
     * the shared application context.
     */
    public AdManager3(Context context, String posId, NativeAdListener listener, long startTime) {
        this.context = context;
        appContext = context.getApplicationContext();
        this.posId = posId;
        this.listener = listener;
        this.startTime = startTime;
        if (!(this.context instanceof Activity)) {
            throw new RuntimeException("Native ad can not get the Activity context");
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Only codes in SdkConfig.EVENT_CODES are kept. The event goes to AdSdkManager at once and to
     * the EventDao on an executor thread, where a failed insert is only printed.
     */
    public static void addEvent(final String code, final String spaceId, final EventItem eventItem) {
        if (Arrays.asList(SdkConfig.EVENT_CODES).contains(code)) {
            AdSdkManager.addEvent(spaceId, eventItem);
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EventDao.getInstance(getAppContext()).insert(spaceId, eventItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Nulling after cancel makes repeat calls no-ops; several outcomes call this and
     * cancelTimeoutTimer.
     */
    private void cancelUsableTimer() {
        if (usableTask != null) {
            usableTask.cancel();
            usableTask = null;
        }
        if (usableTimer != null) {
            usableTimer.cancel();
            usableTimer = null;
        }
    }

    private void cancelTimeoutTimer() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Runs on the caller's thread, including the short wait for SDK init below.
     */
    public void load() {
        if (started) {
            return;
        }
        started = true;
        requestId = IdGenerator.generate();
        EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "200.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
        EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "210.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));

        spaceBean = AdSpaceLoader.load(appContext, posId);
        if (spaceBean != null) {
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "210.200", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
            AdSpacesBean.BidBean bid = spaceBean.getBid();
            if (bid != null) {
                usableTime = bid.getReserveFRWTime();
                lastTime = bid.getReserveTime();
            }
            Log.d("AdHubs", startTime + ":mUsableTime=====" + usableTime + "=====mLastTime:" + lastTime);
            // Example with the defaults: startTime 3000 exceeds both 100 and 500, so the usable
            // task fires after 2500 ms and the timeout after 2900 ms; startTime 400 gives mode 1
            // from the start; startTime 100 or less fails with 1001 before any timer or worker
            // exists.
            if (startTime <= lastTime) {
                onAdFailed(1001);
                return;
            } else if (startTime > usableTime) {
                if (usableTimer != null && usableTask != null) {
                    usableTimer.schedule(usableTask, startTime - usableTime);
                }
            } else {
                // A budget no larger than usableTime skips bidding: the first ready worker
                // finishes at once.
                mode = 1;
            }
            if (timeoutTimer != null && timeoutTask != null) {
                // Scheduled in mode 1 as well, so a request where no ad becomes ready still ends
                // with 1006.
                timeoutTimer.schedule(timeoutTask, startTime - lastTime);
            }
            if (!AdSdkManager.isInitialized(posId)) {
                initSdk(appContext, posId);
                // Init runs on the executor while this thread polls every 5 ms for up to 100 ms;
                // if init has not finished by then, dispatch goes on anyway.
                long currentWaitInitTime = 0;
                while (!AdSdkManager.isInitialized(posId) && currentWaitInitTime < 100) {//mark 休眠线程的方式是否可行
                    AdSdkManager.log("currentWaitInitTime = " + currentWaitInitTime);
                    try {
                        Thread.sleep(5);
                        currentWaitInitTime += 5;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            List<AdSpacesBean.ForwardBean> forwardBeans = AdListUtils.filterForwards(spaceBean.getForward());
            // An empty filtered forward list fails with 1002 and creates no workers.
            if (forwardBeans.size() > 0) {
                dispense(forwardBeans);
            } else {
                onAdFailed(1002);
                EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "230.500", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
            }
        } else {
            Log.d("AdHubs", "spaceBean is null and return fail");
            onAdFailed(1007);
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "210.101", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
        }
    }

    private void initSdk(final Context context, final String posId) {
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdSdkManager.init(context, posId);
            }
        });
    }

    public void dispense(List<AdSpacesBean.ForwardBean> forwardBeans) {
        // Clearing first means the loop at the end starts exactly the workers dispenseBuyer adds
        // in this call.
        workers.clear();
        AdSpacesBean.FilterBean filterBean = spaceBean.getFilter();
        EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "220.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
        // Any space-level result other than 220.200 fails the whole request with 1003 and adds no
        // workers, so the final loop starts nothing.
        String result = AdListUtils.checkFilter(appContext, startTime, filterBean, getAdSpaceId(), null);
        if (result.equals("220.200")) {
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, result, "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "230.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), ""));
            addEvent("230.000", posId, new EventItem("230.000", Long.toString(System.currentTimeMillis()), null));

            for (int i = 0; i < forwardBeans.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = forwardBeans.get(i);
                String buyer = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                // isNow is false, so workers are only created here and all requested together in
                // the loop below.
                dispenseBuyer(buyer, sleepTime, false);
            }
        } else {
            String platFormError = "";
            // Only a 220.404 result attaches the SDK's stored error for this placement to the
            // report.
            if (result.equals("220.404") && AdSdkManager.getError(posId) != null) {
                platFormError = AdSdkManager.getError(posId).toString();
                AdSdkManager.log("platform error = " + platFormError);
            }
            Log.d("AdHubs", "AdDispenses AdFilter fail:" + result);
            onAdFailed(1003);
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, result, "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), platFormError));
        }
        Log.d("AdHubs", "mNativeWorkerList:" + workers.toString());
        for (AdWorker adWorker : workers.values()) {
            adWorker.requestAd();
        }
    }

    /**
     * Applies one buyer's own filter and, on 245.200, builds its worker; isNow decides whether to
     * request at once or leave that to the caller.
     */
    public void dispenseBuyer(String buyer, long sleepTime, boolean isNow) {
        Log.d("AdHubs", "AdDispense:" + buyer);
        AdSpacesBean.BuyerBean buyerBean;
        List<AdSpacesBean.BuyerBean> buyerBeans = spaceBean.getBuyer();
        if ((buyerBean = AdListUtils.findBuyer(buyer, buyerBeans)) != null) {
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "240.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), "", toPlatformCode(buyer), buyerBean.getAppId(), buyerBean.getSpaceId()));
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "245.000", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), "", toPlatformCode(buyer), buyerBean.getAppId(), buyerBean.getSpaceId()));
            String result = AdListUtils.checkFilter(appContext, startTime, buyerBean.getFilter(), getAdSpaceId(), buyerBean.getId());
            if (result.equals("245.200")) {
                EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, result, "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), "", toPlatformCode(buyer), buyerBean.getAppId(), buyerBean.getSpaceId()));
                List<AdSpacesBean.ForwardBean> forwardBeans = AdListUtils.getBuyerForwards(buyer, spaceBean.getForward());
                AdWorker adWorker = null;
                // Only GDT and CSJ have worker types; any other buyer passes the filter but gets
                // no worker. GDT gets the Activity context and CSJ the application context.
                switch (buyer) {
                    case "GDT":
                        adWorker = (new NativeAdWorker(this.context, requestId, startTime, sleepTime, buyerBean, forwardBeans, this, width, height));
                        break;
                    case "CSJ":
                        adWorker = (new CsjNativeAdWorker(appContext, requestId, startTime, sleepTime, buyerBean, forwardBeans, this, width, height));
                        break;
                }
                if (adWorker != null) {
                    workers.put(buyer, adWorker);
                    if (isNow) {
                        Log.d("AdHubs", "AdDispense worker requestAd:" + buyer);
                        adWorker.requestAd();
                    }
                }
            } else {
                String platFormError = "";
                if (result.equals("245.404") && AdSdkManager.getError(posId) != null) {
                    platFormError = AdSdkManager.getError(posId).toString();
                    AdSdkManager.log("channel error = " + platFormError);
                }
                Log.d("AdHubs", "AdDispense buyerBean AdFilter fail:" + result);
                EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, result, "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), platFormError, toPlatformCode(buyer), buyerBean.getAppId(), buyerBean.getSpaceId()));
            }
        } else {
            // Lists the configured ids as "[X,Y]" for the report; a null list gives "null" and an
            // empty one "[]", e.g. "buyer = Z,buyerBeans = [X,Y]".
            String buyerBeanStr = "";
            if (buyerBeans != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                for (int i = 0; i < buyerBeans.size(); i++) {
                    if (i != buyerBeans.size() - 1) {
                        builder.append(buyerBeans.get(i).getId()).append(",");
                    } else {
                        builder.append(buyerBeans.get(i).getId());
                    }
                }
                builder.append("]");
                buyerBeanStr = builder.toString();
            }
            String error = "buyer = " + buyer + ",buyerBeans = " + ((buyerBeanStr.equals("")) ? "null" : buyerBeanStr);
            Log.d("AdHubs", "AdDispense buyerBean is null and error = " + error);
            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "230.501", "5", AdConfig2.getInstance().getSdkVersion(), posId, startTime + "", Long.toString(System.currentTimeMillis()), error));
        }
    }

    public String getAdSpaceId() {
        return posId;
    }

    /**
     * Shares the manager lock with notifyPending and decide; null is ignored.
     */
    public synchronized void addPending(IAdWorker nativeAdWorker3) {
        if (nativeAdWorker3 != null) {
            pendingWorkers.add(nativeAdWorker3);
        }
    }

    /**
     * Each pending worker is told once and the list is emptied, so a later call notifies nobody.
     */
    public synchronized void notifyPending() {
        if (pendingWorkers != null && pendingWorkers.size() > 0) {
            for (IAdWorker pendingWorker : pendingWorkers) {
                pendingWorker.notifyShown();
            }
            clearPending();
        }
    }

    private synchronized void clearPending() {
        pendingWorkers.clear();
    }

    /**
     * Maps buyer ids to the platform code strings attached to reports; null or unknown ids give
     * null.
     */
    private String toPlatformCode(String buyer) {
        if (buyer == null) {
            return null;
        }
        switch (buyer) {
            case "CSJ":
                return "1013";
            case "GDT":
                return "1012";
            case "LIEYING":
                return "1008";
            case "DRABENIX":
                return "6666";
            case "INMOBI":
                return "1011";
            default:
                return null;
        }
    }

    public void onAdLoaded(String buyer, View view) {
        Log.d("AdHubs", "AdLoaded " + buyer + ", view == null ? " + (view == null));
        // A null view returns before the listener and leaves the timeout armed, so the request can
        // still end in 1006.
        if (view == null) {
            return;
        }
        if (listener != null) {
            listener.onAdLoaded(view);
        }
        cancelTimeoutTimer();
    }

    public void onAdShown(String buyer) {
        // Only the first show counts; status 2 also makes every later onAdFailed return early.
        if (this.status >= 2) {
            return;
        }
        Log.d("AdHubs", "AdShow:" + buyer);
        this.status = 2;
        if (listener != null) {
            listener.onAdShown();
        }
        notifyPending();
    }

    public void onAdFailed(int code) {
        // Ignored after a show or an earlier failure, since both leave status at 2 or more;
        // otherwise the listener hears the code once and both timers stop.
        if (this.status >= 2) {
            return;
        }
        if (listener != null) {
            listener.onAdFailed(code);
        }
        cancelTimeoutTimer();
        cancelUsableTimer();
        this.status = 4;
    }

    public void onAdClosed(String buyer) {
        // Close and click are not gated by status and reach the listener until destroy clears it.
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void onAdClicked(String buyer) {
        Log.d("AdHubs", "AdClicked:" + buyer);
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public Map<String, AdWorker> workers() {
        return workers;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the first call loads; sizes from later calls reach no worker.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        load();
    }

    /**
     * Removing handler messages drops a render or failure a timer already posted; a null listener
     * turns later callbacks into no-ops. Only bestWorker is destroyed, the others are just removed
     * from the map.
     */
    public void destroy() {
        cancelUsableTimer();
        cancelTimeoutTimer();
        handler.removeCallbacksAndMessages(null);
        if (bestWorker != null) {
            bestWorker.destroy();
            bestWorker = null;
        }
        listener = null;
        if (workers != null) {
            workers.clear();
        }
        if (pendingWorkers != null) {
            pendingWorkers.clear();
        }
    }

    // Decides whether a worker whose ad is ready may deliver it.
    public synchronized LoadState decide(AdWorker worker) {
        AdSpacesBean.BuyerBean buyerBean = worker.getBuyerBean();
        Map<String, AdWorker> workers = workers();
        String buyerId = buyerBean.getId();
        String platformId = toPlatformCode(buyerId);

        // Once the usable window is reached with no leader, the first ready worker wins outright.
        if (mode == 1 && bestWorker == null) {
            return finishWith(worker, buyerId);
        }
        // A worker missing from the map was removed earlier, so it goes to the FAIL at the end;
        // this remove changes nothing.
        if (!workers.containsKey(buyerId)) {
            workers.remove(buyerId);
        } else {
            // Only workers in zone HPFRW take part in price bidding; any other zone finishes at
            // once.
            if (!buyerBean.getZone().equals("HPFRW")) {
                return finishWith(worker, buyerId);
            }
            // Mode 1 with a leader has no case and falls through to FAIL; mode 2 reports 280.280
            // and fails too.
            switch (getMode()) {
                case 0:
                    // The max covers every worker still in the map, the caller included, so a tie
                    // counts as highest. Example: GDT at 5.0, CSJ at 3.0; CSJ ready first gives 3
                    // < 5, 265.601 and becomes leader via selectBest; GDT next gives 5 >= 5,
                    // 265.200 and, with nothing shown, finishWith returns SUCCESS and drops CSJ.
                    double currentPrice = buyerBean.getAvgPrice(), maxPrice = 0;
                    AdWorker brother;
                    Iterator<AdWorker> iterator = workers.values().iterator();
                    while (iterator.hasNext()) {
                        brother = iterator.next();
                        maxPrice = Math.max(maxPrice, brother.getBuyerBean().getAvgPrice());
                        if (brother.getStatus() == AdStatus.ADSHOW) {
                            anyShown = true;
                        }
                    }
                    if (currentPrice >= maxPrice) {
                        hasHigherPrice = true;
                        EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "265.200", "5", AdConfig2.getInstance().getSdkVersion(), getAdSpaceId(), startTime + "", Long.toString(System.currentTimeMillis()), "", platformId, buyerBean.getAppId(), buyerBean.getSpaceId()));
                    } else {
                        EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "265.601", "5", AdConfig2.getInstance().getSdkVersion(), getAdSpaceId(), startTime + "", Long.toString(System.currentTimeMillis()), "", platformId, buyerBean.getAppId(), buyerBean.getSpaceId()));
                    }

                    // Since hasHigherPrice persists, a lower-priced worker arriving after a
                    // top-priced one also lands here; if any worker already shows an ad, this one
                    // is reported 250.000 and rejected.
                    if (hasHigherPrice) {
                        if (anyShown) {
                            EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "250.000", "5", AdConfig2.getInstance().getSdkVersion(), getAdSpaceId(), startTime + "", Long.toString(System.currentTimeMillis()), "", platformId, buyerBean.getAppId(), buyerBean.getSpaceId()));
                            break;
                        } else {
                            return finishWith(worker, buyerId);
                        }
                    } else {
                        return selectBest(worker);
                    }
                case 2:
                    EventReporter.getInstance(appContext).report(new ReportEvent(AdConfig2.appId, requestId, "280.280", "5", AdConfig2.getInstance().getSdkVersion(), getAdSpaceId(), startTime + "", Long.toString(System.currentTimeMillis()), "", platformId, buyerBean.getAppId(), buyerBean.getSpaceId()));
                    break;
            }
        }

        // Every path that did not return earlier ends here: the worker leaves the map and is told
        // FAIL.
        workers.remove(buyerId);
        return LoadState.FAIL;
    }

    @NonNull
    private LoadState selectBest(AdWorker worker) {
        String oldBestWorkerId = null;
        if (bestWorker != null) {
            oldBestWorkerId = bestWorker.getBuyerId();
        }

        // Ties keep the existing leader; the loser is removed only when there was a previous
        // leader, so the first leader removes nothing.
        bestWorker = pickHigher(worker, bestWorker);
        if (oldBestWorkerId != null && worker != null) {
            if (worker == bestWorker) {
                workers.remove(oldBestWorkerId);
            } else {
                workers.remove(worker.getBuyerId());
            }
        }

        setBest(bestWorker);
        // With the timeout cancelled, a TO_DETERMINE leader waits for the usable timer to render
        // it instead of failing with 1006.
        cancelTimeoutTimer();
        return LoadState.TO_DETERMINE;
    }

    @NonNull
    private LoadState finishWith(AdWorker worker, String buyerId) {
        // Only the first caller succeeds: it becomes bestWorker, every other worker leaves the map
        // and both timers stop; later callers are removed and told FAIL.
        if (!resolved) {
            markResolved(worker, buyerId);
            cancelUsableTimer();
            cancelTimeoutTimer();
            return LoadState.SUCCESS;
        }
        workers().remove(buyerId);
        return LoadState.FAIL;
    }

    private void setBest(AdWorker worker) {
        // Only an IAdWorker is tracked, and the pending list holds at most the current best.
        if (worker instanceof IAdWorker) {
            IAdWorker w = (IAdWorker) worker;
            clearPending();
            addPending(w);
        }
    }

    private void markResolved(AdWorker worker, String buyerId) {
        resolved = true;
        removeOthers(buyerId);
        bestWorker = worker;
    }

    private AdWorker pickHigher(AdWorker first, AdWorker second) {
        // Returns the one with the strictly higher average price, the second on a tie; a null
        // argument yields the other.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }

        return first.getBuyerBean().getAvgPrice() > second.getBuyerBean().getAvgPrice() ? first : second;
    }

    private void removeOthers(String id) {
        // Removes every entry whose key differs from id through the iterator, so the map can
        // change while it is walked.
        Iterator<Map.Entry<String, AdWorker>> iterator = workers().entrySet().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().getKey().equals(id)) {
                iterator.remove();
            }
        }
    }


}
