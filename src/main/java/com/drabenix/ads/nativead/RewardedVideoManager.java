/*
 * Runs one rewarded-video ad request across several ad networks and decides which network's worker
 * gets shown. request() checks the network, loads the ad-space config, arms two timers and passes
 * the filtered forward list to dispenseForwards(). dispenseForwards() creates one AdWorker per
 * accepted buyer through dispenseBuyer() and then starts them all. chooseWorker() decides for each
 * worker passed to it whether to select it at once, hold it as the best candidate so far, or drop
 * it; that decision reads the shared mode, the worker map and each buyer's average price. The
 * timer tasks change mode and post to the handler, which either confirms the held candidate or
 * fails the request with 1006. The load, show and failure callbacks are guarded by the loaded and
 * showState flags, so each reaches the listener at most once.
 */
package com.drabenix.ads.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.drabenix.ads.RewardedVideoAdListener;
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
import com.drabenix.ads.util.ScreenUtils;
import com.drabenix.ads.util.SdkConfig;
import com.drabenix.ads.work.AdWorker;
import com.drabenix.ads.work.reward.RewardVideoWorker;
import com.drabenix.ads.work.reward.RewardVideoWorker2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RewardedVideoManager {
    /**
     * Static and set in every constructor, so each new instance replaces the context that all
     * instances and the static helpers read.
     */
    public static Context appContext;

    public String adSpaceId;
    public long timeout;
    public RewardedVideoAdListener listener;
    public String requestId;
    public AdSpacesBean spaceBean;
    /**
     * Lead time before the timeout at which the mode flips to take-any. The default applies only
     * when the config has no bid section; request() otherwise overwrites it with the bid's reserve
     * value.
     */
    public long usableTime = 500;
    /**
     * Lead time before the timeout at which the request is abandoned with 1006. A timeout at or
     * below this value fails at once with 1001.
     */
    public long lastTime = 100;

    /**
     * 0-混合最优 1-到点最优 2-超时请求最优
     */
    public volatile int mode;
    /**
     * Best or chosen worker so far, set only by switchWorker() and selectAndKeep(). The handler's
     * fill message and showAd() act on it, and while it is null they do nothing.
     */
    public AdWorker currentWorker;
    // 超过可用时间 修改模式为 到点最优
    public Timer usableTimer;
    // 如果超过指定时间 没有选择 失败
    public Timer outTimer;

    /**
     * 0:默认值 2：显示成功 4：失败
     */
    public volatile int showState = 0;

    /**
     * Holds workers waiting to hear that the ad was shown; notifyIfCallback() replaces the
     * contents with the current worker, and notifyCallbacks() drains the list.
     */
    public ArrayList<IAdWorker> callbacks;
    /**
     * Set once a request passes the network check and never cleared, so an instance issues at most
     * one real request.
     */
    public boolean requesting;
    /**
     * Sticky across chooseWorker() calls: once any worker matches the top price in weight mode,
     * later workers go down the select path instead of the switch path.
     */
    public boolean hasHighPrice;
    /**
     * Sticky like hasHighPrice; set when any worker in the map reports the shown status during a
     * weight-mode scan.
     */
    public boolean hasShown;
    /**
     * Guards onAdLoaded() so the listener hears about a load only once.
     */
    public boolean loaded;
    /**
     * Guards selectWorker() so only the first selection succeeds and later ones return FAIL.
     */
    public boolean selected;

    /**
     * These static helpers give the anonymous timer and handler code access to instance state;
     * setMode returns the value it stored.
     */
    public static int setMode(RewardedVideoManager rewardedVideoManager, int mode) {
        rewardedVideoManager.mode = mode;
        return mode;
    }

    public static AdWorker getCurrentWorker(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.currentWorker;
    }

    /**
     * Drops every worker whose buyer id differs from the given key.
     */
    public static void keepOnly(RewardedVideoManager mRewardedVideoManager, String s) {
        mRewardedVideoManager.removeOthers(s);
    }

    public static Handler getHandler(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.handler;
    }

    public static Map getWorkers(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.workers;
    }

    public static String getRequestId(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.requestId;
    }

    public static String getAdSpaceId(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.adSpaceId;
    }

    public static long getTimeout(RewardedVideoManager mRewardedVideoManager) {
        return mRewardedVideoManager.timeout;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs on the usable timer's thread at timeout minus usableTime. It takes the same lock as
     * chooseWorker(), so the mode change and the currentWorker check cannot interleave with a
     * selection in progress.
     */
    public TimerTask usableTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (RewardedVideoManager.this) {
                mode = RewardedVideoManager.MODE_ANY_TIMEOUT;
                if (currentWorker != null) {
                    Log.d("AdHubs", "other worker has ready");
                    // A held candidate already exists, so the fill message asks the handler thread
                    // to confirm it instead of waiting for more workers.
                    handler.sendEmptyMessage(MSG_AD_FILL);
                }
            }
        }
    };

    /**
     * Runs at timeout minus lastTime, unless a load or selection cancelled it first.
     */
    public TimerTask outTask = new TimerTask() {
        @Override
        public void run() {
            Log.d("AdHubs", "========inner outTime==========:" + System.currentTimeMillis());
            // Mode 2 is the timed-out state; chooseWorker() reports 280.280 for zone HPFRW workers
            // in this mode and drops them.
            mode = MODE_ANY_TIMEOUT + 1;
            handler.sendEmptyMessage(MSG_AD_OUT);
        }
    };

    private static final int MSG_AD_FILL = 1;
    private static final int MSG_AD_OUT = 2;
    /**
     * Keyed by buyer id; dispenseBuyer() fills it, and chooseWorker(), switchWorker() and
     * removeOthers() prune it. A Hashtable is synchronized per call, which matters because timer
     * threads and callers may touch it concurrently.
     */
    public Map<String, AdWorker> workers = new Hashtable<>();

    /**
     * Starts in weight mode with fresh timers. The timers are single-use because the cancel
     * helpers cancel and null them.
     */
    public RewardedVideoManager(Context context, String adSpaceId, RewardedVideoAdListener listener, long timeout) {
        mode = MODE_WEIGHT;
        usableTimer = new Timer();
        outTimer = new Timer();
        callbacks = new ArrayList<>();
        requesting = false;
        hasHighPrice = false;
        hasShown = false;
        this.loaded = false;
        this.selected = false;

        appContext = context.getApplicationContext();
        this.adSpaceId = adSpaceId;
        this.listener = listener;
        this.timeout = timeout;
    }


    private static final int MODE_WEIGHT = 0;
    private static final int MODE_ANY_TIMEOUT = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, so
     * that thread must have one; timer tasks post here to move their work onto it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AD_FILL:
                    // 选择当前填充最高价的worker
                    if (null != currentWorker) {
                        // Pruning the other workers comes first, so the chosen worker is the only
                        // one left when it learns it was selected.
                        keepOnly(RewardedVideoManager.this, currentWorker.getBuyerId());
                        currentWorker.onSelected();
                        onAdLoaded(currentWorker.getBuyerId());
                        // The usable timer is no longer needed once a worker is confirmed; the out
                        // timer was already cancelled by onAdLoaded().
                        cancelUsableTask();
                    }
                    break;

                case MSG_AD_OUT:
                    // This is a no-op if the ad was already shown or a failure was already sent,
                    // but the 280.502 timeout report below is sent either way.
                    onAdFailed(1006);
                    String dataIds = "";
                    if (null != workers && workers.size() > 0) {
                        // The remaining buyer ids go into the report in set form, e.g. "[CSJ,
                        // GDT]", in Hashtable order.
                        dataIds = workers.keySet().toString();
                    }
                    //本身第三方接口请求超时上报
                    String eventSourceCode = "1";
                    EventReporter.getInstance(getAppContext())
                            .report(new ReportEvent(AdConfig2.appId,
                                    getRequestId(RewardedVideoManager.this),
                                    "280.502",
                                    eventSourceCode,
                                    AdConfig2.getInstance().getSdkVersion(),
                                    getAdSpaceId(RewardedVideoManager.this),
                                    String.valueOf(getTimeout(RewardedVideoManager.this)),
                                    String.valueOf(System.currentTimeMillis()),
                                    dataIds));
                    break;
            }
        }
    };

    /**
     * Only codes listed in SdkConfig.EVENT_CODES are forwarded and stored. The database insert runs
     * on the executor, and its exceptions are only printed.
     */
    public static void dispatchEvent(String code,String spaceId, EventItem eventItem) {
        if (Arrays.asList(SdkConfig.EVENT_CODES).contains(code)) {
            //分发事件到聚合
            AdSdkManager.addEvent(spaceId, eventItem);
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //存入数据库
                        EventDao.getInstance(getAppContext()).insert(spaceId, eventItem);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Cancelling a Timer ends it for good, so both references are nulled; request() checks for
     * null before scheduling, and repeated calls are harmless.
     */
    private void cancelUsableTask() {
        if (usableTask != null) {
            usableTask.cancel();
            usableTask = null;
        }

        if (usableTimer != null) {
            usableTimer.cancel();
            usableTimer = null;
        }
    }

    /**
     * Same pattern as cancelUsableTask(), for the hard timeout timer.
     */
    private void cancelOutTask() {
        if (outTask != null) {
            outTask.cancel();
            outTask = null;
        }

        if (outTimer != null) {
            outTimer.cancel();
            outTimer = null;
        }
    }

    /**
     * The body runs at most once per instance, because requesting is never set back to false here.
     * A missing network fails with 1009 before the flag is set, so that case can be retried. The event
     * order is 200.000, then 210.000, then 210.200 or 210.101.
     */
    public void request() {
        if (requesting) {
            return;
        }

        // The network check comes before the requesting flag is set, which is why this failure
        // does not block a later call.
        if (!ScreenUtils.isNetworkAvailable(appContext)) {
            Log.e("AdHubs" ,"无网络，请先连接网络!");
            onAdFailed(1009);
            return;
        } else {
            requesting = true;
        }

        // Each accepted request gets a new id, and every report and worker for this request shares
        // it.
        requestId = IdGenerator.generate();
        String eventSourceCode = "1";
        EventReporter.getInstance(appContext)
                .report(new ReportEvent(AdConfig2.appId,
                        requestId,
                "200.000",
                eventSourceCode,
                AdConfig2.getInstance().getSdkVersion(),
                adSpaceId, String.valueOf(timeout),
                String.valueOf(System.currentTimeMillis()),""));

        EventReporter.getInstance(appContext)
                .report(new ReportEvent(AdConfig2.appId,
                        requestId,
                "210.000",
                eventSourceCode,
                AdConfig2.getInstance().getSdkVersion(),
                adSpaceId, String.valueOf(timeout),
                String.valueOf(System.currentTimeMillis()),""));

        spaceBean = AdSpaceLoader.load(appContext, adSpaceId);

        if (spaceBean != null) {
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "210.200",
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),""));

            // With a bid section both lead times come from the config, so the defaults of 500 and
            // 100 apply only without one.
            AdSpacesBean.BidBean bid = spaceBean.getBid();
            if (null != bid) {
                this.usableTime = bid.getReserveFRWTime();
                this.lastTime = bid.getReserveTime();
            }
            Log.d("AdHubs", timeout + ":mUsableTime=====" + usableTime +
                    "=====mLastTime:" + lastTime);

            // Example: timeout 100 with lastTime 100 leaves no time for the out timer, so the
            // request fails with 1001 before any timer is armed.
            if (timeout <= lastTime) {
                //return ad fail
                onAdFailed(1001);
                return;
            }

            // Example with the defaults: a timeout of 3000 arms the usable task at 2500 ms and the
            // out task at 2900 ms.
            if (timeout > usableTime) {
                if (usableTimer != null && usableTask != null) {
                    usableTimer.schedule(usableTask, timeout - usableTime);
                }
            } else {
                // When the timeout is too short for a weight phase, the request starts in take-any
                // mode, so the first worker to reach chooseWorker() with no candidate held wins.
                mode = MODE_ANY_TIMEOUT;
            }

            if (outTimer != null && outTask != null) {
                outTimer.schedule(outTask, timeout - lastTime);
            }

            //check ad sdk
            if (!AdSdkManager.isInitialized(adSpaceId)) {
                initSdk(appContext, adSpaceId);
            }

            //等待 SDK 初始化完成，最多约 100ms
            int currentWaitInitTime = 0;
            // This blocks the calling thread, polling every 5 ms for up to about 100 ms (20
            // sleeps), and carries on whether or not initialization finished.
            while (true) {
                if (AdSdkManager.isInitialized(adSpaceId)) {
                    break;
                }
                if (currentWaitInitTime >= 100) {
                    break;
                }
                AdSdkManager.log("currentWaitInitTime = " + currentWaitInitTime);
                try {
                    Thread.sleep(5);
                    currentWaitInitTime = currentWaitInitTime + 5;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            List<AdSpacesBean.ForwardBean> adList = spaceBean.getForward();
            // Only the filtered forwards count; if none survive, the request fails with 1002 and
            // reports 230.500.
            List<AdSpacesBean.ForwardBean> forwardBeans = AdListUtils.filterForwards(adList);

            if (forwardBeans.size() > 0) {
                dispenseForwards(forwardBeans);
            } else {
                onAdFailed(1002);
                EventReporter.getInstance(appContext)
                        .report(new ReportEvent(AdConfig2.appId,
                                requestId,
                        "230.500",
                        eventSourceCode,
                        AdConfig2.getInstance().getSdkVersion(),
                        adSpaceId, String.valueOf(timeout),
                        String.valueOf(System.currentTimeMillis()),""));
            }
        } else {
            Log.d("AdHubs", "spaceBean is null and return fail");
            // A missing ad-space config fails with 1007. No timers were armed on this path.
            onAdFailed(1007);
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "210.101",
                    "1",
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),""));
        }
    }

    /**
     * The final parameter is captured by the runnable; initialization runs off the calling thread.
     */
    private void initSdk(final Context context, final String adSpaceIds) {
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdSdkManager.init(context,adSpaceIds);
            }
        });
    }


    /**
     * Clearing the map first means a failed space filter leaves it empty, so the request loop at
     * the end then starts nothing.
     */
    public void dispenseForwards(List<AdSpacesBean.ForwardBean> forwardBeans) {
        workers.clear();
        AdSpacesBean.FilterBean spaceFilter = spaceBean.getFilter();
        String eventSourceCode = "1";
        EventReporter.getInstance(appContext)
                .report(new ReportEvent(AdConfig2.appId,
                        requestId,
                "220.000",
                eventSourceCode,
                AdConfig2.getInstance().getSdkVersion(),
                adSpaceId, String.valueOf(timeout),
                String.valueOf(System.currentTimeMillis()),""));

        // This is the space-level filter, so no buyer id is passed; a result of 220.200 means it
        // passed and any other code is a failure code that gets reported as is.
        String filterCode = AdListUtils.checkFilter(
                appContext,
                timeout,
                spaceFilter,
                getAdSpaceIdValue(), null);

        if (filterCode.equals("220.200")) {
            //report filter success 220.200-----上报事件
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    filterCode,
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),""));

            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "230.000",
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),""));

            // Besides being reported, 230.000 is dispatched through dispatchEvent(), which
            // forwards and stores it only if the code is in the configured list.
            EventItem eventItem = new EventItem("230.000",
                    String.valueOf(System.currentTimeMillis()), null);
            dispatchEvent("230.000", adSpaceId, eventItem);

            // Workers are created without being requested here. All requests start together in the
            // loop at the end, so every accepted buyer is already in the map before any worker is
            // requested, and chooseWorker()'s price scan covers all of them.
            for (int i = 0; i < forwardBeans.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = forwardBeans.get(i);
                dispenseBuyer(forwardBean.getBuyerId(), forwardBean.getSleepTime(), false);
            }

        } else {
            //report filter fail -----上报事件
            String errorMap = "";
            // Extra platform error detail is attached only for the 220.404 code and only when the
            // SDK manager recorded one.
            if (filterCode.equals("220.404") && AdSdkManager.getError(adSpaceId) != null) {
                errorMap = AdSdkManager.getError(adSpaceId).toString();
                AdSdkManager.log("platform error = " + errorMap);
            }
            //return fail
            Log.d("AdHubs", "AdDispenses AdFilter fail:" + filterCode);
            // Failing here cancels both timers through onAdFailed(), so no timeout event follows.
            onAdFailed(1003);
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    filterCode,
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),errorMap));
        }

        Log.d("AdHubs", "mRewardedVideoWorkers:" + workers.toString());

        // Starts every worker that dispenseBuyer() registered during this call.
        for (AdWorker rewardVideoWorker : workers.values()) {
            rewardVideoWorker.requestAd();
        }
    }

    /**
     * startTime is the forward's sleep time and goes straight to the worker. needRequest starts
     * the worker at once instead of leaving it to dispenseForwards().
     */
    public void dispenseBuyer(String buyerId, long startTime, boolean needRequest) {
        Log.d("AdHubs", "AdDispense:" + buyerId);
        List<AdSpacesBean.BuyerBean> buyerBeans = spaceBean.getBuyer();
        final AdSpacesBean.BuyerBean buyerBean = AdListUtils.findBuyer(buyerId, buyerBeans);

        if (buyerBean != null) {
            // "240.000-----上报事件"
            String eventSourceCode = "1";
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "240.000",
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),"",toPlatformCode(buyerId),buyerBean.getAppId(),buyerBean.getSpaceId()));

            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "245.000",
                    eventSourceCode,
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),"",toPlatformCode(buyerId),buyerBean.getAppId(),buyerBean.getSpaceId()));

            // Buyer-level filter, passing the buyer's id; 245.200 means it passed, and any other
            // code is reported as a failure for this buyer only, without failing the whole
            // request.
            String filterCode = AdListUtils.checkFilter(
                    appContext,
                    timeout,
                    buyerBean.getFilter(),
                    getAdSpaceIdValue(), buyerBean.getId());

            if (filterCode.equals("245.200")) {
                //buyer filter success 上报事件
                EventReporter.getInstance(appContext)
                        .report(new ReportEvent(AdConfig2.appId,
                        requestId,
                        filterCode,
                        eventSourceCode,
                        AdConfig2.getInstance().getSdkVersion(),
                        adSpaceId, String.valueOf(timeout),
                        String.valueOf(System.currentTimeMillis()),"",toPlatformCode(buyerId),buyerBean.getAppId(),buyerBean.getSpaceId()));

                List<AdSpacesBean.ForwardBean> adList = spaceBean.getForward();
                List<AdSpacesBean.ForwardBean> subForwardBeans = AdListUtils.getBuyerForwards(buyerId,adList);
                AdWorker worker;

                // Only CSJ and GDT have worker classes; any other buyer passes the filter but gets
                // no worker and is silently skipped.
                switch (buyerId) {
                    case "CSJ": {
                        worker = new RewardVideoWorker(appContext, requestId, timeout, startTime, buyerBean, subForwardBeans, this);
                    }
                    break;
                    case "GDT": {
                        worker = new RewardVideoWorker2(appContext, requestId, timeout, startTime, buyerBean, subForwardBeans, this);
                    }
                    break;
                    default:
                        worker = null;
                        break;
                }
                if (worker != null) {
                    // A second forward for the same buyer id replaces the earlier worker in the
                    // map.
                    workers.put(buyerId, worker);
                    if (needRequest) {
                        Log.d("AdHubs", "AdDispense worker requestAd:" + buyerId);
                        worker.requestAd();
                    }
                }
            } else {
                //buyer filter fail
                String errorMap = "";
                if (filterCode.equals("245.404") && AdSdkManager.getError(adSpaceId) != null) {
                    errorMap = AdSdkManager.getError(adSpaceId).toString();
                    AdSdkManager.log("channel error = " + errorMap);
                }
                Log.d("AdHubs", "AdDispense buyerBean AdFilter fail:" + filterCode);
                EventReporter.getInstance(appContext)
                        .report(new ReportEvent(AdConfig2.appId,
                                requestId,
                        filterCode,
                        eventSourceCode,
                        AdConfig2.getInstance().getSdkVersion(),
                        adSpaceId, String.valueOf(timeout),
                        String.valueOf(System.currentTimeMillis()),errorMap,toPlatformCode(buyerId),buyerBean.getAppId(),buyerBean.getSpaceId()));
            }

        } else {
            // Builds the configured buyer ids for the error text, e.g. "[a,b]"; it stays null when
            // the config has no buyer list.
            StringBuilder buyerBeanIds = null;
            if (null != buyerBeans) {
                buyerBeanIds = new StringBuilder();
                buyerBeanIds.append("[");
                for (int i = 0; i < buyerBeans.size(); i++) {
                    if (i != buyerBeans.size() - 1) {
                        buyerBeanIds.append(buyerBeans.get(i).getId()).append(",");
                    } else {
                        buyerBeanIds.append(buyerBeans.get(i).getId());
                    }
                }
                buyerBeanIds.append("]");
            }

            // Example text: "buyer = GDT,buyerBeans = [CSJ]", reported with 230.501 when the
            // forward names a buyer missing from the config.
            String errorMap = "buyer = " + buyerId + "," + "buyerBeans = " + (buyerBeanIds == null ? "null" : buyerBeanIds.toString());
            Log.d("AdHubs", "AdDispense buyerBean is null and error = " + errorMap);
            EventReporter.getInstance(appContext)
                    .report(new ReportEvent(AdConfig2.appId,
                            requestId,
                    "230.501",
                    "1",
                    AdConfig2.getInstance().getSdkVersion(),
                    adSpaceId, String.valueOf(timeout),
                    String.valueOf(System.currentTimeMillis()),errorMap));
        }
    }

    public String getAdSpaceIdValue() {
        return adSpaceId;
    }

    /**
     * Null callbacks are ignored.
     */
    public synchronized void addCallback(IAdWorker callback) {
        if (null != callback) callbacks.add(callback);
    }

    /**
     * Each waiting worker is told once; the list is then emptied, so a second call does nothing.
     * The nested synchronized clear is fine because the lock is reentrant.
     */
    public synchronized void notifyCallbacks() {
        if (null != callbacks && callbacks.size() > 0) {
            for (IAdWorker callback : callbacks) {
                callback.notifyShown();
            }
            clearCallbacks();
        }
    }

    private synchronized void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Maps a buyer name to the numeric platform code used in reports; an unknown or null name
     * gives null.
     */
    private String toPlatformCode(String platformName) {
        if (platformName == null) {
            return null;
        }
        String platformCode = null;
        switch (platformName) {
            case "LIEYING": {
                platformCode = "1008";
            }
            break;
            case "INMOBI": {
                platformCode = "1011";
            }
            break;
            case "CSJ": {
                platformCode = "1013";
            }
            break;
            case "DRABENIX": {
                platformCode = "6666";
            }
            break;
            case "GDT": {
                platformCode = "1012";
            }
        }
        return platformCode;
    }

    /**
     * Reports the load once and cancels the out timer so a late timeout cannot follow a successful
     * load.
     */
    public void onAdLoaded(String buyId) {
        if (this.loaded) {
            return;
        }

        this.loaded = true;
        Log.d("AdHubs", "AdLoaded:" + buyId);
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
        cancelOutTask();
    }

    /**
     * The first show wins; later calls, or calls after a failure (state 4), are ignored.
     */
    public void onAdShown(String buyId) {
        if (showState >= 2) {
            return;
        }

        Log.d("AdHubs", "AdShow:" + buyId);
        showState = 2;
        if (listener != null) listener.onRewardedVideoAdShown();
        notifyCallbacks();
    }

    /**
     * Both 2 (shown) and 4 (failed) block this, so the listener gets at most one failure and none
     * after a show. It is told before the timers are cancelled and the state is set.
     */
    public void onAdFailed(int code) {
        if (showState >= 2) {
            return;
        }

        if (listener != null) listener.onRewardedVideoAdFailedToLoad(code);

        cancelOutTask();
        cancelUsableTask();
        showState = 4;
    }

    /**
     * Close and click are not guarded by any flag, so every call reaches the listener.
     */
    public void onAdClosed(String buyId) {
        if (listener != null) listener.onRewardedVideoAdClosed();
    }
    public void onAdClicked(String buyId) {
        Log.d("AdHubs", "AdClicked:" + buyId);
        if (listener != null) listener.onRewardedVideoClick();
    }

    public Map<String, AdWorker> getWorkerMap() {
        return workers;
    }

    public int getMode() {
        return mode;
    }

    public int getShowState() {
        return showState;
    }

    public void onRewarded() {
        if (null != listener) {
            listener.onRewarded();
        }
    }

    /**
     * Does nothing until a current worker exists, or when the activity is null.
     */
    public void showAd(Activity activity) {
        if ((null != currentWorker) && (null != activity)) {
            currentWorker.showAd(activity);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * With the listener set to null, later worker events reach nobody. The timers are cancelled
     * and queued timer messages dropped.
     */
    public void reset() {
        cancelUsableTask();
        cancelOutTask();
        handler.removeCallbacksAndMessages(null);
        listener = null;
        workers.clear();
        callbacks.clear();
    }

    /**
     * Synchronized so workers reporting from different threads, and the usable task, see a
     * consistent mode, map and currentWorker. It returns SUCCESS when the worker is chosen,
     * TO_DETERMINE when it is only held as the best candidate, and FAIL when it is dropped from
     * the map.
     */
    public synchronized LoadState chooseWorker(AdWorker worker) {
        AdSpacesBean.BuyerBean buyerBean = worker.getBuyerBean();
        Map<String, AdWorker> workers = getWorkerMap();
        String buyerId = buyerBean.getId();
        String buyerPlatformName = toPlatformCode(buyerId);

        // In take-any mode with nothing held, the first worker to get here is selected outright.
        if (mode == MODE_ANY_TIMEOUT && currentWorker == null) {
            return selectWorker(worker, buyerId);
        }

        // A worker already pruned from the map cannot win and falls through to FAIL.
        if (workers.containsKey(buyerId)) {
            // Only zone HPFRW workers take part in the price comparison; workers from any other
            // zone are selected at once.
            if (buyerBean.getZone().equals("HPFRW")) {
                String paramsEventCode;
                String eventSourceCode;
                switch (getMode()) {
                    // After the out timer fired, an HPFRW worker is reported with 280.280 and
                    // dropped.
                    case MODE_ANY_TIMEOUT + 1: {
                        paramsEventCode = "280.280";
                        eventSourceCode = "1";
                        EventReporter.getInstance(appContext)
                                .report(new ReportEvent(AdConfig2.appId,
                                        requestId,
                                paramsEventCode,
                                eventSourceCode,
                                AdConfig2.getInstance().getSdkVersion(),
                                getAdSpaceIdValue(),
                                String.valueOf(timeout),
                                String.valueOf(System.currentTimeMillis()),"",buyerPlatformName,buyerBean.getAppId(),buyerBean.getSpaceId()));
                        break;
                    }
                    // Weight mode compares this buyer against the highest average price of every
                    // worker still in the map, itself included.
                    case MODE_WEIGHT: {
                        double buyerPrice = buyerBean.getAvgPrice();
                        double hpfrwUnselectedWorkerPrice = 0;
                        for (AdWorker disWorker : workers.values()) {
                            hpfrwUnselectedWorkerPrice = Math.max(hpfrwUnselectedWorkerPrice, disWorker.getBuyerBean().getAvgPrice());
                            if (disWorker.getStatus() == AdStatus.ADSHOW) {
                                hasShown = true;
                            }
                        }

                        // Example: workers priced 5 and 8. The 5 arrives first, 5 < 8 gives
                        // 265.601, and it is held via switchWorker(). The 8 then matches the
                        // maximum, gives 265.200, and is selected, which prunes the 5.
                        if (buyerPrice >= hpfrwUnselectedWorkerPrice) {
                            hasHighPrice = true;
                            EventReporter.getInstance(appContext)
                                    .report(new ReportEvent(AdConfig2.appId,
                                            requestId,
                                    "265.200",
                                    "1",
                                    AdConfig2.getInstance().getSdkVersion(),
                                    getAdSpaceIdValue(),
                                    String.valueOf(timeout),
                                    String.valueOf(System.currentTimeMillis()),"",buyerPlatformName,buyerBean.getAppId(),buyerBean.getSpaceId()));
                        } else {
                            EventReporter.getInstance(appContext)
                                    .report(new ReportEvent(AdConfig2.appId,
                                            requestId,
                                    "265.601",
                                    "1",
                                    AdConfig2.getInstance().getSdkVersion(),
                                    getAdSpaceIdValue(),
                                    String.valueOf(timeout),
                                    String.valueOf(System.currentTimeMillis()),"",buyerPlatformName,buyerBean.getAppId(),buyerBean.getSpaceId()));
                        }

                        if (!hasHighPrice) {
                            // No top-priced worker has appeared yet, so this one competes for the
                            // held slot and the request waits.
                            return switchWorker(worker);
                        } else {
                            // Once a top price is seen, the worker is selected unless some worker
                            // was already seen as shown; in that case 250.000 is reported and this
                            // worker is dropped.
                            if (!hasShown) {
                                return selectWorker(worker, buyerId);
                            }
                            EventReporter.getInstance(appContext)
                                    .report(new ReportEvent(AdConfig2.appId,
                                            requestId,
                                    "250.000",
                                    "1",
                                    AdConfig2.getInstance().getSdkVersion(),
                                    getAdSpaceIdValue(),
                                    String.valueOf(timeout),
                                    String.valueOf(System.currentTimeMillis()),"",buyerPlatformName,buyerBean.getAppId(),buyerBean.getSpaceId()));
                        }
                        break;
                    }
                }
            } else {
                return selectWorker(worker, buyerId);
            }
        }
        // Reached for the break paths above, for a take-any mode worker when one is already held,
        // and for workers no longer in the map.
        workers.remove(buyerId);
        return LoadState.FAIL;
    }

    @NonNull
    private LoadState switchWorker(AdWorker worker) {
        String unselectedKey = null;
        if (currentWorker != null) {
            unselectedKey = currentWorker.getBuyerId();
        }
        currentWorker = pickHigherPrice(worker, currentWorker);
        // The loser is removed only if a candidate was already held; the first candidate just
        // becomes current.
        if (null != unselectedKey && worker != null) {
            if (worker == currentWorker) {
                workers.remove(unselectedKey);
            } else {
                workers.remove(worker.getBuyerId());
            }
        }
        // The new holder becomes the sole callback waiting for the shown notice.
        notifyIfCallback(currentWorker);
        // Holding a candidate stops the hard timeout; from here the usable timer's fill message,
        // or a later top-priced worker, settles the request.
        cancelOutTask();
        return LoadState.TO_DETERMINE;
    }

    @NonNull
    private LoadState selectWorker(AdWorker worker, String buyerId) {
        LoadState code;
        if (!selected) {
            selectAndKeep(worker, buyerId);
            cancelUsableTask();
            cancelOutTask();
            code = LoadState.SUCCESS;
        } else {
            getWorkerMap().remove(buyerId);
            code = LoadState.FAIL;
        }
        return code;
    }

    /**
     * Non-callback workers leave the callback list unchanged.
     */
    private void notifyIfCallback(AdWorker currentWorker) {
        if (currentWorker instanceof IAdWorker) {
            IAdWorker callback = (IAdWorker) currentWorker;
            clearCallbacks();
            addCallback(callback);
        }
    }

    /**
     * Other workers are pruned before the field is set, so after this returns the map holds at
     * most this buyer's entry.
     */
    private void selectAndKeep(AdWorker worker, String key) {
        selected = true;
        // 移除其他在保留
        removeOthers(key);
        currentWorker = worker;
    }

    /**
     * A strict comparison, so a tie keeps the held worker; e.g. held 5 against new 5 keeps the
     * held one and the new one is removed.
     */
    private AdWorker pickHigherPrice(AdWorker worker, AdWorker currentWorker) {
        if (null == worker) {
            return currentWorker;
        }

        if (null == currentWorker) {
            return worker;
        }

        return worker.getBuyerBean().getAvgPrice() > currentWorker.getBuyerBean().getAvgPrice() ? worker : currentWorker;
    }

    /**
     * Removes entries through the iterator, the only supported way to delete from a Hashtable view
     * while iterating it.
     */
    private void removeOthers(String key) {
        Iterator<Map.Entry<String, AdWorker>> it = getWorkerMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdWorker> next = it.next();
            if (!next.getKey().equals(key)) {
                it.remove();
            }
        }
    }
}
