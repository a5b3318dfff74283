package com.drabenix.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.drabenix.ads.BannerAdListener;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.db.EventDao;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.util.AdSdkManager;
import com.drabenix.ads.util.ExecutorHolder;
import com.drabenix.ads.util.IdGenerator;
import com.drabenix.ads.util.SdkConfig;
import com.drabenix.ads.work.AdWorker;
import com.drabenix.ads.work.banner.BannerAdWorker;
import com.drabenix.ads.work.banner.BannerAdWorker2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs one banner request: the workers of the space's forwarded buyers load into the container,
 * the first ready one is shown, and the request fails with 1006 at startTime - reserveTime.
 */
public class AdManager2 {
    public static Context appContext;
    public final Context context;
    public final String spaceId;
    public final long startTime;
    public final ViewGroup container;
    public BannerAdListener listener;
    public String requestId;
    public AdSpacesBean spaceBean;
    public Map<String, AdWorker> workers = new Hashtable<>();
    // 0 = initial, 2 = shown, 4 = failed
    public volatile int status;
    // 0 = loading, 2 = timed out
    public volatile int mode;
    public boolean started, resolved;
    public final Timer timeoutTimer = new Timer();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdManager2(Context context, String spaceId, BannerAdListener listener, long startTime, ViewGroup container) {
        this.context = context;
        appContext = context.getApplicationContext();
        this.spaceId = spaceId;
        this.listener = listener;
        this.startTime = startTime;
        this.container = container;
    }

    public static void addEvent(final String code, final String spaceId, final EventItem item) {
        if (Arrays.asList(SdkConfig.EVENT_CODES).contains(code)) {
            AdSdkManager.addEvent(spaceId, item);
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EventDao.getInstance(appContext).insert(spaceId, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void report(String code, String message) {
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, requestId, code, "4",
                AdConfig2.getInstance().getSdkVersion(), spaceId, String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), message));
    }

    public void load() {
        if (started) {
            return;
        }
        started = true;
        requestId = IdGenerator.generate();
        report("200.000", "");
        spaceBean = AdSpaceLoader.load(context, spaceId);
        if (spaceBean == null) {
            onAdFailed(1007);
            report("210.101", "");
            return;
        }
        long lastTime = spaceBean.getBid() == null ? 100 : spaceBean.getBid().getReserveTime();
        if (startTime <= lastTime) {
            onAdFailed(1001);
            return;
        }
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mode = 2;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdFailed(1006);
                        report("280.502", workers.keySet().toString());
                    }
                });
            }
        }, startTime - lastTime);
        if (!AdSdkManager.isInitialized(spaceId)) {
            AdSdkManager.init(context, spaceId);
        }
        List<AdSpacesBean.ForwardBean> forwards = AdListUtils.filterForwards(spaceBean.getForward());
        if (forwards.isEmpty()) {
            onAdFailed(1002);
            report("230.500", "");
            return;
        }
        String result = AdListUtils.checkFilter(context, startTime, spaceBean.getFilter(), spaceId, null);
        if (!result.equals("220.200")) {
            onAdFailed(1003);
            report(result, String.valueOf(AdSdkManager.getError(spaceId)));
            return;
        }
        workers.clear();
        for (AdSpacesBean.ForwardBean forward : forwards) {
            dispenseBuyer(forward.getBuyerId(), forward.getSleepTime(), false);
        }
        for (AdWorker worker : workers.values()) {
            worker.requestAd();
        }
    }

    /**
     * Creates the worker of a CSJ or GDT buyer that passes its filter; isNow asks it for an ad at once.
     */
    public void dispenseBuyer(String buyer, long sleepTime, boolean isNow) {
        AdSpacesBean.BuyerBean buyerBean = AdListUtils.findBuyer(buyer, spaceBean.getBuyer());
        if (buyerBean == null) {
            report("230.501", "buyer = " + buyer);
            return;
        }
        String result = AdListUtils.checkFilter(context, startTime, buyerBean.getFilter(), spaceId, buyerBean.getId());
        if (!result.equals("245.200")) {
            report(result, String.valueOf(AdSdkManager.getError(spaceId)));
            return;
        }
        List<AdSpacesBean.ForwardBean> forwards = AdListUtils.getBuyerForwards(buyer, spaceBean.getForward());
        AdWorker worker = null;
        switch (buyer) {
            case "CSJ":
                worker = new BannerAdWorker(context, requestId, startTime, sleepTime, buyerBean, forwards, this, 0, 0, container);
                break;
            case "GDT":
                worker = new BannerAdWorker2(context, requestId, startTime, sleepTime, buyerBean, forwards, this, 0, 0, container);
                break;
        }
        if (worker != null) {
            workers.put(buyer, worker);
            if (isNow) {
                worker.requestAd();
            }
        }
    }

    /**
     * The first worker ready before the timeout is shown; every other one is dropped.
     */
    public synchronized LoadState decide(AdWorker worker) {
        String buyerId = worker.getBuyerId();
        if (resolved || mode == 2 || !workers.containsKey(buyerId)) {
            workers.remove(buyerId);
            return LoadState.FAIL;
        }
        resolved = true;
        workers.keySet().retainAll(Collections.singleton(buyerId));
        timeoutTimer.cancel();
        return LoadState.SUCCESS;
    }

    public String getAdSpaceId() {
        return spaceId;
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

    public void onAdLoaded(String buyer) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onAdShown(String buyer) {
        if (status >= 2) {
            return;
        }
        status = 2;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void onAdFailed(int code) {
        if (status >= 2) {
            return;
        }
        if (listener != null) {
            listener.onAdFailed(code);
        }
        timeoutTimer.cancel();
        status = 4;
    }

    public void onAdClicked(String buyer) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void onAdClosed(String buyer) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
