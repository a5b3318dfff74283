/*
 * Wraps one rewarded-video ad from the com.qq.e SDK for a single buyer, on behalf of a
 * RewardedVideoManager. requestAd reports an event and posts handler message 1 after
 * timeoutMillis, and the handler then calls loadRewardVideo, which builds the RewardVideoAD with a
 * listener and starts loading. Listener callbacks update adState, register this worker with the
 * manager through chooseWorker, and report events. Errors come back through handler message 3 into
 * onFailure, which removes this worker from the manager's shared worker map and then either
 * dispatches buyers from the forward chain or shows another loaded worker. showAd plays the ad
 * only if it has not been shown and is more than a second from expiry.
 */
package com.drabenix.ads.work.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.IAdWorker;
import com.drabenix.ads.nativead.LoadState;
import com.drabenix.ads.nativead.RewardedVideoManager;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.work.AdWorker;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广点通激励视频广告处理类
 */
public class RewardVideoWorker2 extends AdWorker implements IAdWorker {

    /**
     * Stays null until loadRewardVideo runs; showAd reports failure code 1004 while it is null.
     */
    public RewardVideoAD rewardVideo;
    public Context context;
    public String posId;
    public long startTime;
    public AdSpacesBean.BuyerBean buyer;
    public RewardedVideoManager manager;
    public String appId;
    public String spaceId;

    public long timeoutMillis;//延迟加载的毫秒数
    /**
     * Set at most once, by register() from manager.chooseWorker; reportResult acts only on SUCCESS
     * or FAIL.
     */
    public LoadState workerState = null;//buyer状态，是加载成功还是失败
    /**
     * Moved to ADLOAD, ADSHOW or ADFAIL by the listener callbacks and returned by getStatus, which
     * other workers' onFailure reads when looking for a loaded worker.
     */
    public AdStatus adState = AdStatus.ADDEFAULT;

    public List<AdSpacesBean.ForwardBean> forwards;//补救链

    /**
     * Only stores its arguments; buyer is read later by requestAd and by every report, so it must
     * be non-null before requestAd.
     */
    public RewardVideoWorker2(Context context, String posId, long mSdkStartTime, long timeoutMillis, AdSpacesBean.BuyerBean buyer, List<AdSpacesBean.ForwardBean> forwards, RewardedVideoManager manager) {
        this.context = context;
        this.posId = posId;
        this.startTime = mSdkStartTime;
        this.timeoutMillis = timeoutMillis;
        this.buyer = buyer;
        this.manager = manager;
        this.forwards = forwards;
    }

    @Override
    public void requestAd() {
        // Without a manager nothing is reported or scheduled, so the ad is never loaded.
        if (manager == null) return;

        // These fields must be set here because loadRewardVideo passes them to the RewardVideoAD
        // constructor, and loading only starts through the delayed message posted below.
        this.appId = buyer.getAppId();
        this.spaceId = buyer.getSpaceId();
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + timeoutMillis);
        // The event carries both startTime and the current time, so the time from SDK start to
        // this request is recorded.
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "250.200", "1", AdConfig2.getInstance().getSdkVersion(),
                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), appId, spaceId));
        //延迟后开始加载
        handler.sendEmptyMessageDelayed(1, timeoutMillis);
    }

    /**
     * Runs on the handler's thread once the delay ends: it reports and dispatches the load-start
     * event, creates the ad with the listener below, and calls loadAD.
     */
    private void loadRewardVideo() {
        if (manager == null) return;
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "255.200", "1", AdConfig2.getInstance().getSdkVersion(),
                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
        RewardedVideoManager.dispatchEvent("255.200", manager.getAdSpaceIdValue(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));
        rewardVideo = new RewardVideoAD(context, appId, spaceId, new RewardVideoADListener() {

            // These flags belong to the listener, so repeated expose or click callbacks report and
            // dispatch their events at most once; the manager callbacks before them still fire
            // every time.
            public boolean exposeReported = false;
            public boolean clickReported = false;

            @Override
            public void onADLoad() {
                Log.d("AdHubs", "showGdtRewardVideo onADLoad()");
                adState = AdStatus.ADLOAD;
                if (manager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.200", "1", AdConfig2.getInstance().getSdkVersion(),
                            manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                }
                // Registering on load means workerState is usually set before onVideoCached calls
                // reportResult; later register calls do nothing once it is set.
                register();
            }

            @Override
            public void onVideoCached() {
                Log.d("AdHubs", "showGdtRewardVideo onVideoCached()");
                // If the manager can still show, the result is reported. Otherwise a show state of
                // 2 only reports an event, and any other unavailable state (4) goes to onFailure.
                if (isAvailable()) {
                    reportResult();
                } else {
                    if (manager != null && manager.getShowState() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(),
                                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                    } else {
                        onFailure();
                    }
                }
            }

            @Override
            public void onADShow() {
                Log.d("AdHubs", "showGdtRewardVideo onADShow()");
            }

            @Override
            public void onADExpose() {
                Log.d("AdHubs", "showGdtRewardVideo onADExposure()");
                adState = AdStatus.ADSHOW;
                // Manager show, click and close callbacks are skipped when mode is 2, but the
                // event reporting below still runs.
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdShown(getBuyerId());
                }
                if (!exposeReported) {
                    exposeReported = true;
                    if (manager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.300", "1", AdConfig2.getInstance().getSdkVersion(),
                                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                        RewardedVideoManager.dispatchEvent("280.300", manager.getAdSpaceIdValue(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                }
            }

            @Override
            public void onReward() {
                Log.d("AdHubs", "showGdtRewardVideo onReward()");
                if (manager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.350", "1", AdConfig2.getInstance().getSdkVersion(),
                            manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                    // Forwarded on every reward callback; there is no once-only guard as there is
                    // for expose and click.
                    manager.onRewarded();
                }
            }

            @Override
            public void onADClick() {
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdClicked(getBuyerId());
                }
                if (!clickReported) {
                    clickReported = true;
                    if (manager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "290.300", "1", AdConfig2.getInstance().getSdkVersion(),
                                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                        RewardedVideoManager.dispatchEvent("290.300", manager.getAdSpaceIdValue(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d("AdHubs", "showGdtRewardVideo onVideoComplete()");
            }

            @Override
            public void onADClose() {
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdClosed(getBuyerId());
                }
            }

            @Override
            public void onError(AdError adError) {
                Log.d("AdHubs", "showGdtRewardVideo onError:" + adError.getErrorMsg());
                // The error text goes through handler message 3, so onFailure and the failure
                // report run in handleMessage rather than inside the SDK callback.
                adState = AdStatus.ADFAIL;
                Message message = handler.obtainMessage(3);
                message.obj = adError.getErrorMsg();
                handler.sendMessage(message);
            }

        }, false);
        rewardVideo.loadAD();
    }

    @Override
    public void showAd() {
        if (rewardVideo != null) {
            boolean notShown = !rewardVideo.hasShown();
            // The expiry timestamp is compared with elapsedRealtime. For example, with expiry
            // 50000 and now 49500, 49500 < 49000 is false, so the ad is treated as expired.
            boolean isNotExpired = SystemClock.elapsedRealtime() < (rewardVideo.getExpireTimestamp() - 1000);//距过期至少预留1s才展示
            if (notShown && isNotExpired) {
                rewardVideo.showAD();
            } else {
                // An ad that was already shown but has not expired is neither shown nor reported
                // as failed; only expiry produces 1011.
                if (manager != null && !isNotExpired) manager.onAdFailed(1011);
            }
        } else {
            // Reached when showAd is called before loadRewardVideo has created the ad.
            if (manager != null)
                manager.onAdFailed(1004);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is ignored; the SDK ad is shown without it.
        showAd();
    }

    /**
     * Called from onVideoCached only while the manager can show. SUCCESS reports and notifies
     * onAdLoaded, FAIL removes this worker from the shared map and reports, and a still-null state
     * does nothing.
     */
    private void reportResult() {
        if (manager == null) return;
        Map<String, com.drabenix.ads.work.AdWorker> workerMap = manager.getWorkerMap();
        Log.d("AdHubs", getBuyerId() + " RewardVideoWorkers:" + workerMap.toString());

        // Repeated in case onADLoad did not run or had no manager, so chooseWorker is still
        // consulted before the state is checked.
        register();
        if (workerState == LoadState.SUCCESS) {
            //上报加载成功
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.250", "1", AdConfig2.getInstance().getSdkVersion(),
                    manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
            if (this.manager != null) {
                this.manager.onAdLoaded(getBuyerId());
            }
        } else if (workerState == LoadState.FAIL) {
            // The map is keyed by buyer id, so removal uses the fixed id "GDT" from getBuyerId.
            workerMap.remove(getBuyerId());//请求失败的加载器，移出缓存
            Log.d("AdHubs", "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(),
                    manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * chooseWorker is asked only once; every later call keeps the first answer, even a null one
     * from a missing manager.
     */
    private void register() {
        if (workerState == null) {
            if (manager != null) {
                // 向管理器登记当前worker，取得其状态
                workerState = manager.chooseWorker(this);
            }
        }
    }

    /**
     * Reached from handler message 3 and from onVideoCached when the manager reports show state 4.
     */
    private void onFailure() {
        if (manager == null) return;
        // 1、从缓存中移除当前worker
        Map<String, com.drabenix.ads.work.AdWorker> map = manager.getWorkerMap();
        map.remove(getBuyerId());
        // 2.检查补救链
        List<AdSpacesBean.ForwardBean> mList = AdListUtils.filterForwards(forwards);
        Log.d("AdHubs", getBuyerId() + " fail list:" + mList.toString());
        if (mList.size() > 0) {
            // 在补救链中配置的其他buyer
            for (int i = 0; i < mList.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = mList.get(i);
                String buyerId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                if (map.containsKey(buyerId)) {
                    // worker当前缓存中存在
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "240.100", "1", AdConfig2.getInstance().getSdkVersion(),
                            manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    // 当前worker未缓存并尝试加载
                    if (isAvailable()) {
                        manager.dispenseBuyer(buyerId, sleepTime, true);
                    }
                }
            }
        } else {
            // 补救链没有数据
            if (map.size() > 0) {
                Iterator<Map.Entry<String, com.drabenix.ads.work.AdWorker>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    com.drabenix.ads.work.AdWorker adWorker2 = iterator.next().getValue();
                    if (adWorker2.getBuyerId().equals("DRABENIX")) {
                        if (adWorker2.getStatus() == AdStatus.ADLOAD && manager.getMode() != 2) {
                            Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                            adWorker2.showAd();
                            break;
                        }
                    }
                }
            } else {
                // 1004 is reported only when the map is empty after this worker's removal and no
                // forwards exist.
                manager.onAdFailed(1004);
            }
        }
    }

    /**
     * False when the manager is missing or its show state is 2 or 4; this gates both result
     * reporting and forward dispatch.
     */
    private boolean isAvailable() {
        return manager != null &&
                manager.getShowState() != 2 &&
                manager.getShowState() != 4;
    }

    @Override
    public String getBuyerId() {
        // The key under which the manager's worker map stores and removes this worker.
        return "GDT";
    }

    /**
     * Sent as the source field of every report this worker makes.
     */
    public String getSourceCode() {
        return "1012";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    @Override
    public AdStatus getStatus() {
        return adState;
    }

    /**
     * Reports the same "250.000" event used when the video is cached while show state is 2.
     */
    @Override
    public void notifyShown() {
        if (manager != null)
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(),
                    manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
    }

    /**
     * Reports the same "280.250" event that reportResult sends on SUCCESS.
     */
    @Override
    public void onSelected() {
        if (manager != null)
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.250", "1", AdConfig2.getInstance().getSdkVersion(),
                    manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the worker, so
     * construction needs a thread with a Looper. Message 1 loads, message 3 handles failure, and
     * other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadRewardVideo();
                    break;
                case 3:
                    Object o = msg.obj;
                    // A null error message is handled as an empty one.
                    if (o == null) o = "";
                    // onFailure runs before the error event is reported, so forward buyers are
                    // dispatched or a fallback worker is shown first.
                    onFailure();

                    if (manager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, posId, "280.500", "1", AdConfig2.getInstance().getSdkVersion(),
                                manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), (String) o, getSourceCode(), buyer.getAppId(), buyer.getSpaceId()));
                        RewardedVideoManager.dispatchEvent("280.500", manager.getAdSpaceIdValue(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                    break;
            }
        }
    };

}
