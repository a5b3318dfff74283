/*
 * Runs one splash-ad buyer through the SpreadAd SDK. requestAd initialises the SDK, attaches the
 * container and schedules message 1, and handling that message starts the SDK request. The SDK
 * callbacks then set adStatus and do one of three things: claim the slot in the manager's shared
 * worker map (zone "FRW"), drop this worker, or post message 3, which forwards to the buyers in
 * forwardBeans. requestAd must run first, because it is where appId and spaceId get their values.
 * Each step also reports event codes through EventReporter and SplashAdManager.
 */
package com.drabenix.ads.work.splash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.drabenix.ads.R;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.SplashAdManager;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.work.AdWorker;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.manager.FalconAdEntrance;
import com.rendatra.adpoymer.manager.SpreadAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 展示猎鹰的开屏
 */

public class SplashWorkerLieying extends AdWorker {
    public Context context;
    public String adId;
    public long startTime;
    public long timeoutMillis;
    public ViewGroup parent;
    public AdSpacesBean.BuyerBean buyer;
    public List<AdSpacesBean.ForwardBean> forwardBeans;
    public String spaceId;
    public String appId;
    /**
     * Coordinator shared with the other workers: it owns the worker map, the state and timer
     * values read here, and the onAd* callbacks.
     */
    public com.drabenix.ads.nativead.AdManager adLifeControl;
    /**
     * Starts as ADDEFAULT, and the SDK callbacks change it to ADLOAD, ADSHOW or ADFAIL. Other
     * workers read it through getStatus.
     */
    public AdStatus adStatus = AdStatus.ADDEFAULT;
    /**
     * The SDK is given this view. It is added to parent on request and removed from parent on
     * failure, on timeout, or when this worker is dropped.
     */
    public ViewGroup container;
    /**
     * Set to true only in checkOtherWorkers when the buyer's zone is "FRW". It gates whether
     * clicks and closes are passed on to the manager.
     */
    public boolean frwZone = false;
    /**
     * Goes up only in onAdReceived. onAdFailed checks it, so resetState runs only if a receive
     * came before the failure.
     */
    public int failCount = 0;

    public SplashWorkerLieying(Context context, String adId, long startTime, long timeoutMillis, ViewGroup parent, AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwardBeans, com.drabenix.ads.nativead.AdManager adManager) {
        this.context = context;
        this.adId = adId;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.parent = parent;
        this.buyer = buyer;
        this.forwardBeans = forwardBeans;
        this.adLifeControl = adManager;
        // Built once here, so every addView and removeView call in this worker refers to the same
        // view.
        container = new SplashContainer(context);
    }

    @Override
    public void requestAd() {
        // Read here and not in the constructor, so loadAndShowSplash needs requestAd to have run
        // first.
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        FalconAdEntrance.getInstance().init((Application) context.getApplicationContext(), appId);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "250.200", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + timeoutMillis);
        // With a null parent the container is never attached, but it is still handed to the SDK
        // later.
        if (parent != null) {
            parent.addView(container);
        }
        // The SDK request is put off by timeoutMillis. For example, with 500 it starts about 500
        // ms after requestAd, on the handler's thread.
        handler.sendEmptyMessageDelayed(1, timeoutMillis);
    }

    /**
     * Left empty, so a call to showAd on this worker has no effect; this worker's display is
     * driven by the SpreadAd listener.
     */
    @Override
    public void showAd() {
    }

    // 1: 延时到达，开始请求；3: 请求失败，转发
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadAndShowSplash();
                    break;
                case 3:
                    // onAdFailed passes the SDK's reason string as msg.obj; a null reason is
                    // handled as an empty one.
                    if (msg.obj == null)
                        msg.obj = "";
                    // The container is removed before forwarding, so a failed buyer does not stay
                    // attached under parent.
                    if (parent != null) {
                        parent.removeView(container);
                    }
                    tryForwardBuyers();
                    // The cast is safe from null because the null reason was replaced with ""
                    // above.
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.500", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    SplashAdManager.getInstance(context).reportEvent("280.500", adLifeControl.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    break;
            }
        }
    };

    /**
     * Reports the request start, then creates a SpreadAd for spaceId and container. The instance
     * is not kept, so results arrive only through the listener below.
     */
    private void loadAndShowSplash() {
        //U3D:请求广告，请求开始
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "255.200", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        SplashAdManager.getInstance(context).reportEvent("255.200", adLifeControl.getAdSpaceId(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));
        new SpreadAd(context, spaceId, container, new SpreadListener() {
            @Override
            public void onAdClick() {
                Log.d("AdHubs", "showLySplash onAdClick()");
                // The click goes to the manager only when this worker claimed the slot through the
                // FRW path and the timer state is not 2. The click event is reported in every
                // case.
                if (frwZone) {
                    if (adLifeControl.getTimerState() != 2) {
                        adLifeControl.onAdClicked(getBuyerId());
                    }
                }
                //U3D:广告点击
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "290.300", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                SplashAdManager.getInstance(context).reportEvent("290.300", adLifeControl.getAdSpaceId(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }

            @Override
            public void onAdDisplay(String s) {
                Log.d("AdHubs", "showLySplash onAdDisplay:" + s + ",mAdLifeControl.getAdStatus() = " + adLifeControl.getState());
                adStatus = AdStatus.ADSHOW;
                //U3D:广告展示
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.300", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                SplashAdManager.getInstance(context).reportEvent("280.300", adLifeControl.getAdSpaceId(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("AdHubs", "showLySplash onAdFailed:" + s);
                adStatus = AdStatus.ADFAIL;
                // If no receive has happened yet, failCount is 0 and the manager state is left
                // alone.
                if (failCount >= 1) {
                    adLifeControl.resetState();
                }
                // The reason string is carried as msg.obj, so forwarding runs in handleMessage
                // case 3 rather than inside the SDK callback.
                Message msg = handler.obtainMessage(3, s);
                handler.sendMessage(msg);
            }

            @Override
            public void onAdReceived(String s) {
                Log.d("AdHubs", "showLySplash onAdReceived: s = " + s);
                adStatus = AdStatus.ADLOAD;
                failCount++;
                // When the manager state is neither 2 nor 4, this worker checks whether it may
                // claim the slot. Otherwise it removes its container. For example, with state 4
                // the container is removed, 250.000 is not reported, and 280.200 is still reported
                // below.
                if (isRetryAllowed()) {
                    checkOtherWorkers();
                } else {
                    Log.d("AdHubs", "showLySplash other show,remove mLyContainer");
                    if (parent != null) {
                        parent.removeView(container);
                    }
                    if (adLifeControl.getState() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    }
                }
                //U3D:广告加载完成
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.200", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            }

            @Override
            public void onAdClose(String s) {
                Log.d("AdHubs", "showLySplash onAdClose:" + s);
                // Close, like click, reaches the manager only after an FRW claim and while the
                // timer state is not 2.
                if (frwZone) {
                    if (adLifeControl.getTimerState() != 2) {
                        adLifeControl.onAdClosed(getBuyerId());
                    }
                }
            }
        });
    }

    /**
     * There are three outcomes. If this buyer is still in the map and its zone is "FRW", it claims
     * the slot. If it is still in the map with another zone, it drops itself and reports 280.503.
     * If it is already gone from the map, it removes its container and reports 250.000.
     */
    private void checkOtherWorkers() {
        Map<String, AdWorker> splashWorkers = adLifeControl.getWorkers();
        Log.d("AdHubs", getBuyerId() + " splashWorkers:" + splashWorkers.toString());
        if (splashWorkers.containsKey(getBuyerId())) {
            if (buyer.getZone().equals("FRW")) {
                frwZone = true;
                showLyFallback();
            } else {
                frwZone = false;
                splashWorkers.remove(getBuyerId());
                if (parent != null) {
                    parent.removeView(container);
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.503", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            }
        } else {
            frwZone = false;
            // Removing a key that is absent leaves the map unchanged, so this line only makes sure
            // the entry is gone.
            splashWorkers.remove(getBuyerId());
            if (parent != null) {
                parent.removeView(container);
            }
            Log.d("AdHubs", "other worker shown," + getBuyerId() + "remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        }

    }

    /**
     * If the timer state is not 2, this worker reports loaded, strips every other worker from the
     * shared map, reports the show with this buyer's drawable and clears the manager's callbacks.
     * Otherwise it removes its container and reports 280.280.
     */
    private void showLyFallback() {
        if (adLifeControl.getTimerState() != 2) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.250", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            adLifeControl.onAdLoaded(getBuyerId());
            Map<String, AdWorker> splashWorkers = adLifeControl.getWorkers();
            // Iterator.remove lets other buyers' entries be dropped while the loop is still
            // walking the map.
            Iterator<Map.Entry<String, AdWorker>> it = splashWorkers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, AdWorker> entry = it.next();
                if (!entry.getKey().equals(getBuyerId())) {
                    it.remove();
                } else {
                    splashWorkers.put(entry.getKey(), entry.getValue());
                }
            }
            // Called after the pruning, so at this point the map holds only this buyer's entry.
            adLifeControl.onAdShow(getBuyerId(), R.mipmap.drabenix_ly);
            adLifeControl.clearCallbacks();
        } else {
            //U3D:超时请求展示
            if (parent != null) {
                parent.removeView(container);
            }
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "280.280", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            Log.d("AdHubs", getBuyerId() + " Manager outTime:" + adLifeControl.getTimerState());
        }
    }

    /**
     * 转发到下级buyerId，如果下级buyerId不存在，在本地找到优先级最高的广告主展示广告代码
     */
    private void tryForwardBuyers() {
        // 删除自己
        Map<String, AdWorker> workers = adLifeControl.getWorkers();
        // This worker removes itself first, so the containsKey checks and the DRABENIX scan below see
        // only the other workers.
        workers.remove(getBuyerId());
        // 获取下级buyerId列表
        List<AdSpacesBean.ForwardBean> nextIds = AdListUtils.filterForwards(forwardBeans);
        // Each listed next buyer that is already in the map only gets a 240.100 report. A missing
        // one is dispensed with its sleepTime, but only while isRetryAllowed holds. For example,
        // with the list [A, B], A present and state 1, A is reported and dispense(B, sleepTime,
        // true) is called.
        Log.d("AdHubs", getBuyerId() + " fail list:" + nextIds.toString());
        // 下级buyerId列表大于0
        if (nextIds.size() > 0) {
            // 开始转发
            for (int i = 0; i < nextIds.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = nextIds.get(i);
                String nextBuyerId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                //如果只加载配置中的优先级高的广告主
                if (workers.containsKey(nextBuyerId)) {
                    //U3D:优先级广告主加载完成不需要转发
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adId, "240.100", "2", AdConfig2.getInstance().getSdkVersion(), adLifeControl.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    //如果不在配置中 则启动优先级广告主加载
                    if (isRetryAllowed()) {
                        adLifeControl.dispense(nextBuyerId, sleepTime, true);
                    }
                }
            }
        } else {
            // 到最后一级，看worker列表里面还有没有已加载的ADHUB，直接展示
            if (workers.size() > 0) {
                // The first DRABENIX worker that is already loaded is shown, and only when the
                // timeout status is not 2. At most one is shown before returning.
                Iterator<Map.Entry<String, AdWorker>> iterator = workers.entrySet().iterator();
                // If no remaining worker qualifies, the loop ends and nothing further is called.
                while (iterator.hasNext()) {
                    AdWorker splashWorker = iterator.next().getValue();
                    if (splashWorker.getBuyerId().equals("DRABENIX") && splashWorker.getStatus() == AdStatus.ADLOAD && adLifeControl.getTimerState() != 2) {
                        Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                        splashWorker.showAd();
                        return;
                    }
                }
            } else {
                // 没有任何可以展示的，停掉
                // U3D:所有广告商为转发容器_无广告（错误码：1005）
                adLifeControl.onAdFailed(1005);
            }
        }
    }

    /**
     * True unless the manager state is 2 or 4. It gates both claiming the slot after a receive and
     * dispensing to forward buyers.
     */
    private boolean isRetryAllowed() {
        return adLifeControl.getState() != 2 && adLifeControl.getState() != 4;
    }

    @Override
    public String getBuyerId() {
        // A fixed key, used for this worker's entry in the manager's worker map and in every event
        // report.
        return "LIEYING";
    }

    public String getChannelId() {
        // A fixed channel id, passed to every ReportEvent this worker sends.
        return "1008";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    /**
     * Exposes adStatus, so a forwarding worker can check for ADLOAD before calling showAd.
     */
    @Override
    public AdStatus getStatus() {
        return adStatus;
    }
}
