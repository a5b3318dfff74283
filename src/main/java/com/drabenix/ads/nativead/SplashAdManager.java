/*
 * Runs one splash-ad request: load reads the ad-space config, checks the total time budget
 * (startTime) against the bid's reserve times, starts two timers, waits briefly for SDK init, and
 * then calls dispatchForwards, which filters the space and has dispense build one AdWorker per
 * allowed buyer before each worker is asked for its ad. Workers report back through the AdManager
 * callbacks, which relay to the app's AdListener and cancel timers. The usable timer may hand a
 * loaded DRABENIX worker to the handler for showing, and the out timer fails the request with 1006
 * unless a load or failure cancels it first. Each stage also sends a coded ReportEvent under the
 * same requestId.
 */
package com.drabenix.ads.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenix.ads.AdListener;
import com.drabenix.ads.db.EventDao;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.util.AdSdkManager;
import com.drabenix.ads.util.ExecutorHolder;
import com.drabenix.ads.util.IdGenerator;
import com.drabenix.ads.util.ScreenUtils;
import com.drabenix.ads.util.SdkConfig;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.work.AdWorker;
import com.drabenix.ads.work.splash.CsjSplashLoader;
import com.drabenix.ads.work.splash.SplashWorker;
import com.drabenix.ads.work.splash.SplashWorkerGdt;
import com.drabenix.ads.work.splash.SplashWorkerInmobi;
import com.drabenix.ads.work.splash.SplashWorkerLieying;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is shared through getInstance; started blocks a second load on it, and release
 * drops the shared reference so the next getInstance starts fresh.
 */
public class SplashAdManager implements AdManager {
    private static final String TAG = "AdHubs";
    /**
     * Set by getInstance and cleared by release.
     */
    public static SplashAdManager instance;
    public String adSpaceId;
    public long startTime;
    /**
     * 0 at start or after resetState, 2 once a worker reports its ad shown, 4 after any failure;
     * volatile so a write on one thread is seen by the handler and timer threads.
     */
    public volatile int state;
    public String requestId;
    public ViewGroup container;
    public AdListener listener;
    /**
     * Worker that the handler shows on message 1, set only by the usable timer task.
     */
    public AdWorker selectedWorker;
    public View skipView;
    public Context context;
    /**
     * Hashtable, so single reads and writes from the timer thread and the dispatching thread are
     * each synchronized.
     */
    public Map<String,AdWorker> workers = new Hashtable<>();
    public AdSpacesBean spaceBean;

    /**
     * 0 until a window is reached; 1 once the usable window opens (at once when startTime is not
     * above usableTime), 2 once the out timer fires.
     */
    public int timerState;
    /**
     * Defaults in milliseconds, used when the space config has no bid; otherwise load replaces
     * them with the bid's reserve times.
     */
    public long usableTime = 500;
    public long lastTime = 100;
    /**
     * Each Timer is created once per manager and nulled when cancelled, so its task can be
     * scheduled at most once; another load needs a new manager from release and getInstance.
     */
    public Timer usableTimer = new Timer();
    public Timer outTimer = new Timer();
    public boolean closed = false;
    public boolean started = false;

    /**
     * Double-checked creation; the Context from the first call is kept, and later ctx arguments
     * are ignored until release.
     */
    public static SplashAdManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager(ctx);
                }
            }
        }
        return instance;
    }

    public SplashAdManager(Context ctx) {
        timerState = 0;
        state = 0;
        context = ctx;
    }

    /**
     * Workers registered through addCallback; clearCallbacks notifies each one and then empties
     * the list.
     */
    public ArrayList<IAdWorker> callbacks = new ArrayList<>();

    /**
     * Fires startTime - usableTime ms after load, e.g. 3000 - 500 = 2500 ms.
     */
    public TimerTask usableTimerTask = new TimerTask() {
        @Override
        public void run() {
            timerState = 1;
            // Only the first DRABENIX worker already in ADLOAD is chosen here; loaded workers of
            // other buyers are never picked by this task.
            if (getWorkers().size() > 0) {
                // Iterates a copy of the entries, so a put from another thread during the scan
                // can't break the iteration.
                for (Map.Entry<String, AdWorker> entry: new ArrayList<Map.Entry<String, AdWorker>>(getWorkers().entrySet())) {
                    AdWorker mWorker = entry.getValue();
                    // pick the first DRABENIX worker that has already loaded its ad
                    if (mWorker.getBuyerId().equals("DRABENIX") && mWorker.getStatus() == AdStatus.ADLOAD) {
                    	Log.d(TAG, "other worker has ready");
                        selectedWorker = mWorker;
                        // Showing is passed to the handler so showAd runs on the handler's thread
                        // rather than on the Timer thread.
                        handler.sendEmptyMessage(1);
                        break;
                    }
                }
            }
            // Runs whether or not a worker was found, so the window is checked only once.
            cancelUsableTimer();
        }
    };

    /**
     * Null-checked and nulls what it cancels, so onAdFailed, load and this task can each call it
     * in any order.
     */
    private void cancelUsableTimer() {
        if(usableTimerTask!=null) {
            usableTimerTask.cancel();
            usableTimerTask = null;
        }
        if(usableTimer!=null) {
            usableTimer.cancel();
            usableTimer = null;
        }
    }

    /**
     * Fires startTime - lastTime ms after load (e.g. 3000 - 100 = 2900 ms) unless onAdLoaded or
     * onAdFailed cancels it first.
     */
    public TimerTask outTimerTask = new TimerTask() {
        @Override
        public void run() {
            Log.d(TAG, "========inner outTime==========:"+System.currentTimeMillis());
            timerState = 2;
            handler.sendEmptyMessage(2);
        }
    };

    private void cancelOutTimer() {
        if(outTimerTask!=null) {
            outTimerTask.cancel();
            outTimerTask = null;
        }
        if(outTimer!=null) {
            outTimer.cancel();
            outTimer = null;
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the manager, and that thread must have one; message 1 comes from the usable task,
     * message 2 from the out task.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// it can show the ad
                    // Skips showing when a worker has already reported a show (state 2).
                    if (state != 2) {
                        selectedWorker.showAd();
                    }
                    break;
                case 2:// it can't show the ad
                    // The listener hears the failure before 280.502 is reported with the ids of
                    // the dispatched workers.
                    onAdFailed(1006);
                    // Hashtable keySet prints as e.g. "[DRABENIX, GDT]"; it is an empty string when
                    // there are no workers.
                    String idListStr = (getWorkers()!=null && getWorkers().size()>0)?getWorkers().keySet().toString():"";
                    EventReporter.getInstance(context).report(
                            new ReportEvent(AdConfig2.appId, requestId,"280.502", "2", AdConfig2.getInstance()
                                    .getSdkVersion(),
                                    getAdSpaceId(),String.valueOf(startTime),
                                    String.valueOf(System.currentTimeMillis()),idListStr));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must follow setStartTime, since startTime drives every check here; with startTime still 0
     * and a non-negative lastTime, the request fails at once with 1001.
     */
    public void load(ViewGroup container, String id, final AdListener listener) {
        // Only the first call on an instance proceeds.
        if (started) {
            return;
        }
        started = true;
        this.container = container;
        this.adSpaceId = id;
        this.listener = listener;

        // Every report of this request carries this id.
        requestId = IdGenerator.generate();// create request
        EventReporter.getInstance(context).report(
                new ReportEvent(AdConfig2.appId ,requestId,"200.000", "2", AdConfig2.getInstance()
                        .getSdkVersion(),
                        this.adSpaceId,String.valueOf(this.startTime),
                        String.valueOf(System.currentTimeMillis()),""));

        EventReporter.getInstance(context).report(
                new ReportEvent(AdConfig2.appId ,requestId, "210.000",  "2", AdConfig2.getInstance()
                        .getSdkVersion(),
                        this.adSpaceId, String.valueOf(this.startTime),
                        String.valueOf(System.currentTimeMillis()),""));

        // A null config ends the request with 1007 in the else branch below.
        spaceBean = AdSpaceLoader.load(context, this.adSpaceId);
        if(spaceBean != null) {
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId,"210.200", "2", AdConfig2.getInstance()
                            .getSdkVersion(),
                            this.adSpaceId,String.valueOf(this.startTime),
                            String.valueOf(System.currentTimeMillis()),""));

            AdSpacesBean.BidBean bid = spaceBean.getBid();
            if(bid!=null) {
                // Replaces both defaults together when a bid is present.
                usableTime = bid.getReserveFRWTime();
                lastTime = bid.getReserveTime();
            }

            Log.d(TAG, startTime+":mUsableTime====="+usableTime+"=====mLastTime:"+lastTime);
            // No time left beyond the reserve, e.g. startTime 100 with lastTime 100 fails with
            // 1001 before any timer starts.
            if(startTime <= lastTime) {
                onAdFailed(1001);
                return;
            }

            // With startTime 3000 and usableTime 500 the usable task runs at 2500 ms; with
            // startTime 400 the window counts as open at once.
            if(startTime > usableTime) {
                if(usableTimer!=null && usableTimerTask !=null) {
                    usableTimer.schedule(usableTimerTask, startTime - usableTime);
                }
            }else{
                timerState = 1;
                cancelUsableTimer();
            }

            if(outTimer!=null && outTimerTask !=null){
                outTimer.schedule(outTimerTask, startTime-lastTime);
            }

            // Init runs on the executor while this thread polls every 5 ms for up to 100 ms, then
            // carries on whether or not init has finished.
            if(!AdSdkManager.isInitialized(adSpaceId)) {
                initSdk(container.getContext(), id);
                int maxInitTime = 100;
                int currentWaitInitTime = 0;
                while (!AdSdkManager.isInitialized(adSpaceId)) {
                    if (currentWaitInitTime >= maxInitTime)
                        break;
                    AdSdkManager.log("currentWaitInitTime = " + currentWaitInitTime);
                    try {
                        Thread.sleep(5);
                        currentWaitInitTime += 5;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty list after filtering fails the request with 1002.
            List<AdSpacesBean.ForwardBean> forwards = AdListUtils.filterForwards(spaceBean.getForward());
            if (forwards.size() > 0) {
                dispatchForwards(forwards);
            } else {
                onAdFailed(1002);
                EventReporter.getInstance(context).report(
                        new ReportEvent(AdConfig2.appId ,requestId,"230.500", "2", AdConfig2.getInstance()
                                .getSdkVersion(),
                                this.adSpaceId,String.valueOf(this.startTime),
                                String.valueOf(System.currentTimeMillis()), ""));
            }
        }else {
            Log.d(TAG, "spaceBean is null and return fail");
            onAdFailed(1007);
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId, "210.101",  "2", AdConfig2.getInstance()
                            .getSdkVersion(),
                            this.adSpaceId, String.valueOf(this.startTime),
                            String.valueOf(System.currentTimeMillis()),""));
        }

    }

    private void initSdk(final Context context, final String spaceId) {
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdSdkManager.init(context, spaceId);
            }
        });
    }

    /**
     * Only codes listed in SdkConfig.EVENT_CODES are kept: added to AdSdkManager at once and
     * written through EventDao on the executor, where an insert failure is printed and dropped.
     */
    public void reportEvent(String code, String spaceId, EventItem event) {
        final String tSpaceId = spaceId;
        final EventItem tEvent = event;
        if(Arrays.asList(SdkConfig.EVENT_CODES).contains(code)) {
            AdSdkManager.addEvent(spaceId, event);
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EventDao.getInstance(context).insert(tSpaceId, tEvent);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void dispatchForwards(List<AdSpacesBean.ForwardBean> beans) {
        // Empties the map so it holds only the buyers of this request.
        workers.clear();
        AdSpacesBean.FilterBean filterBean = spaceBean.getFilter();
        EventReporter.getInstance(context).report(
                new ReportEvent(AdConfig2.appId ,requestId,"220.000", "2", AdConfig2.getInstance().getSdkVersion(),
                        adSpaceId, String.valueOf(startTime),
                        String.valueOf(System.currentTimeMillis()),""));

        // Space-level filter with a null buyer id; 220.200 means pass, and any other code fails
        // the request with 1003.
        String filterCode = AdListUtils.checkFilter(context, startTime, filterBean, getAdSpaceId(), null);
        if(filterCode.equals("220.200")) {
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId,filterCode, "2", AdConfig2.getInstance().getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()), ""));

            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId,"230.000", "2", AdConfig2.getInstance().getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()), ""));
            reportEvent("230.000",adSpaceId,new EventItem("230.000", String.valueOf(System.currentTimeMillis()),null));
            // dispatch to every forwarded buyer
            for (int i = 0; i < beans.size(); i++) {
                AdSpacesBean.ForwardBean forward = beans.get(i);
                // requestNow is false, so every worker is built first and then requested in the
                // loop at the end.
                dispense(forward.getBuyerId(), forward.getSleepTime(), false);
            }
        }else{
            String errorMsg = "";
            switch (filterCode) {
                case "220.404":
                    // For 220.404 the stored platform error text is attached to the report.
                    if(AdSdkManager.getError(adSpaceId)!=null){
                        errorMsg = AdSdkManager.getError(adSpaceId).toString();
                        AdSdkManager.log("platform error = "+errorMsg);
                    }
                    break;
                default:
                    break;
            }
            Log.d(TAG, "AdDispenses AdFilter fail:"+filterCode);
            onAdFailed(1003);
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId, filterCode, "2", AdConfig2.getInstance()
                            .getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()),errorMsg));
        }
        Log.d(TAG, "mSplashWorker:"+workers.toString());
        // After a failed filter the map is still empty, so nothing is requested.
        for (AdWorker worker: workers.values()) {
            worker.requestAd();
        }
    }

    /**
     * Reports 240.000 and 245.000, applies the buyer's own filter, and on 245.200 builds the
     * worker matching the buyer id; GDT, CSJ and INMOBI workers also receive skipView, a buyer id
     * with no worker class is skipped without a report, and one missing from the config is
     * reported as 230.501.
     */
    @Override
    public void dispense(String buyer, long sleepTime, boolean requestNow) {
        Log.d(TAG, "AdDispense:"+buyer);
        List<AdSpacesBean.BuyerBean> buyerBeans = spaceBean.getBuyer();
        AdSpacesBean.BuyerBean buyerBean = AdListUtils.findBuyer(buyer,buyerBeans);
        AdWorker mSplashWorker = null;
        if (buyerBean != null) {
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId,"240.000", "2", AdConfig2.getInstance().getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()), "", getPlatformCode(buyer),
                            buyerBean.getAppId(), buyerBean.getSpaceId()));

            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId,"245.000", "2", AdConfig2.getInstance().getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()), "", getPlatformCode(buyer),
                            buyerBean.getAppId(), buyerBean.getSpaceId()));

            String filterCode = AdListUtils.checkFilter(context, startTime, buyerBean.getFilter(), getAdSpaceId(), buyerBean.getId());
            if (filterCode.equals("245.200")) {
                EventReporter.getInstance(context).report(
                        new ReportEvent(AdConfig2.appId ,requestId, filterCode, "2", AdConfig2.getInstance().getSdkVersion(),
                                adSpaceId, String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()), "", getPlatformCode(buyer),
                                buyerBean.getAppId(), buyerBean.getSpaceId()));

                List<AdSpacesBean.ForwardBean> itemForwards = AdListUtils.getBuyerForwards(buyer, spaceBean.getForward());
                switch (buyer) {
                    case "DRABENIX":// sys buyer
                        mSplashWorker = new SplashWorker(context, requestId, startTime, sleepTime, container, buyerBean, itemForwards, this);
                        break;
                    case "LIEYING":
                        mSplashWorker = new SplashWorkerLieying(context, requestId, startTime, sleepTime, container, buyerBean, itemForwards, this);
                        break;
                    case "GDT":
                        mSplashWorker = new SplashWorkerGdt(context, requestId, startTime, sleepTime, skipView, container, buyerBean, itemForwards, this);
                        break;
                    case "CSJ":
                        mSplashWorker = new CsjSplashLoader(context, requestId, startTime, sleepTime, skipView, container, buyerBean, itemForwards, this);
                        break;
                    case "INMOBI":
                        mSplashWorker = new SplashWorkerInmobi(context, requestId, startTime, sleepTime, skipView, container, buyerBean, itemForwards, this);
                        break;
                    default:
                        mSplashWorker = null;
                        break;
                }
                if (mSplashWorker != null) {
                    // Keyed by buyer id, so a repeated buyer replaces its earlier worker.
                    workers.put(buyer, mSplashWorker);
                    if (requestNow) {
                        Log.d(TAG, "AdDispense worker requestAd:"+buyer);
                        mSplashWorker.requestAd();
                    }
                }
            } else {
                String errorMsg = "";
                switch (filterCode) {
                    case "245.404":
                        if(AdSdkManager.getError(adSpaceId)!=null){
                            errorMsg = AdSdkManager.getError(adSpaceId).toString();
                            AdSdkManager.log("channel error = "+errorMsg);
                        }
                        break;
                    default:
                        break;
                }
                Log.d(TAG, "AdDispense buyerBean AdFilter fail:"+filterCode);
                EventReporter.getInstance(context).report(
                        new ReportEvent(AdConfig2.appId ,requestId, filterCode, "2", AdConfig2.getInstance()
                                .getSdkVersion(),
                                adSpaceId, String.valueOf(startTime),
                                String.valueOf(System.currentTimeMillis()), errorMsg, getPlatformCode(buyer),
                                buyerBean.getAppId(), buyerBean.getSpaceId()));
            }
        }else{
        	// Lists the configured buyer ids for the report, e.g. buyer GDT with ids A and B gives
        	// buyer = GDT,buyerBeans = [A,B]; a null list gives buyerBeans = null.
        	StringBuilder b = null;
        	if (buyerBeans != null) {
        		b = new StringBuilder();
                b.append("[");
                for (int i = 0; i < buyerBeans.size(); i++) {
                	if (i != (buyerBeans.size() - 1)) {
                		b.append(buyerBeans.get(i).getId()).append(",");
                	} else {
                		b.append(buyerBeans.get(i).getId());
                	}
                }
                b.append("]");
        	}
            String errorMsg = "buyer = "+buyer+",buyerBeans = "+(b==null?"null":b.toString());
            Log.d(TAG, "AdDispense buyerBean is null and error = "+errorMsg);
            EventReporter.getInstance(context).report(
                    new ReportEvent(AdConfig2.appId ,requestId, "230.501", "2", AdConfig2.getInstance()
                            .getSdkVersion(),
                            adSpaceId, String.valueOf(startTime),
                            String.valueOf(System.currentTimeMillis()), errorMsg));
        }
    }

    @Override
    public String getAdSpaceId() {
        return adSpaceId;
    }

    @Override
    public void addCallback(IAdWorker worker) {
        // Null workers are ignored.
        if(worker!=null) {
            callbacks.add(worker);
        }
        return;
    }

    @Override
    public void clearCallbacks() {
        for(IAdWorker w: callbacks) {
            w.notifyShown();
        }
        callbacks.clear();
        return;
    }

    /**
     * Returns the shared instance so a call can chain after getInstance.
     */
    public SplashAdManager setStartTime(long startTime) {
        this.startTime = startTime;
        return instance;
    }

    /**
     * skipView is passed only to GDT, CSJ and INMOBI workers.
     */
    public SplashAdManager setStartTimeAndView(long startTime, View skipView) {
        this.startTime = startTime;
        this.skipView = skipView;
        return instance;
    }

    /**
     * Maps a buyer id to the platform code sent in buyer-level reports; null or unknown ids give
     * null.
     */
    private String getPlatformCode(String plat) {
        if(plat == null) {
            return null;
        }
        switch (plat) {
            case "LIEYING":
                return "1008";
            case "DRABENIX":
                return "6666";
            case "INMOBI":
                return "1011";
            case "CSJ":
                return "1013";
            case "GDT":
                return "1012";
            default:
                return null;
        }
    }

    /**
     * Drops only the shared reference; the next getInstance builds a new manager with fresh timers
     * and started false.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    //////////////adWorker callback Begin/////////////////////////////
    @Override
    public void onAdLoaded(String buyer) {
        Log.d(TAG, "AdLoaded:" + buyer);
        if(listener!=null) {
            listener.onAdLoaded();
        }
        // Stopping the out timer keeps a later 1006 failure from firing; the usable timer keeps
        // running.
        cancelOutTimer();
    }

    @Override
    public void onAdShow(String buyer, int layoutId) {
        Log.d(TAG, "AdShow:" + buyer);
        // State 2 keeps the handler from showing a second ad.
        state = 2;
        // LIEYING and GDT get a 25 by 20 dp badge image at the bottom left, INMOBI at the bottom
        // right, DRABENIX and CSJ none.
        switch (buyer) {
        case "LIEYING":
            addImageView(layoutId, Gravity.LEFT);
            break;
        case "DRABENIX":
            break;
        case "GDT":
            addImageView(layoutId, Gravity.LEFT);
            break;
        case "INMOBI":
            addImageView(layoutId, Gravity.RIGHT);
            break;
        case "CSJ":
            break;
        default:
            break;
        }
        if(listener!=null) {
            listener.onAdShown();
        }
    }

    private void addImageView(int layoutId, int gravity) {
        ImageView sysImageView = new ImageView(context);
        sysImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sysImageView.setVisibility(View.VISIBLE);
        sysImageView.setImageResource(layoutId);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ScreenUtils.dp2px(context, 25),
                        ScreenUtils.dp2px(context, 20),
                        gravity | Gravity.BOTTOM);
        // The gravity in these FrameLayout params takes effect when container is a FrameLayout.
        container.addView(sysImageView, params);
    }

    @Override
    public void onAdFailed(int errorCode) {
        if(listener!=null) {
            listener.onAdFailedToLoad(errorCode);
        }
        // Cancels both timers so no 1006 follows; repeat calls find them already null.
        cancelOutTimer();
        cancelUsableTimer();
        state = 4;
    }

    @Override
    public void onAdClosed(String buyer) {
        // closed is set only when a listener exists, so at most one close reaches the listener.
        if(closed)
            return;
        if(listener!=null) {
            listener.onAdClosed();
            closed = true;
        }
    }

    @Override
    public void onAdClicked(String buyer) {
        if(listener!=null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        if(listener!=null) {
            listener.onAdTick(millisUntilFinished);
        }
    }

    //////////////adWorker callback End/////////////////////////////

    ///////////Getter/Setter Begin//////////////

    @Override
    public Map<String, AdWorker> getWorkers() {
        return workers;
    }

    @Override
    public int getTimerState() {
        return timerState;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void resetState() {
        state = 0;
    }
    ///////////Getter/Setter End//////////////


}
