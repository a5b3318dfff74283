/*
 * Loads and plays one rewarded video from the openadsdk library for a single buyer, as one worker
 * among several that a RewardedVideoManager coordinates. requestAd initializes the SDK with the
 * buyer's app id and posts message 1 after delayMillis. The handler then runs loadRewardVideoAd,
 * whose callbacks update status and report numbered events through EventReporter and the manager.
 * Errors post message 3, so handleFailure runs on the handler's thread: it drops this worker from
 * the manager's worker map and passes the remaining forwards back to the manager. The manager's
 * load decision is fetched once through chooseWorker and cached in loadState, and showAd(Activity)
 * later plays the stored ad.
 */
package com.drabenix.ads.work.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.LoadState;
import com.drabenix.ads.nativead.RewardedVideoManager;
import com.drabenix.ads.nativead.TTAdInitHelper;
import com.drabenix.ads.work.AdWorker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲激励视频work
 */
public class RewardVideoWorker extends AdWorker implements com.drabenix.ads.nativead.IAdWorker {

    public Context context;
    public String placementId;
    /**
     * Sent as the start timestamp in every ReportEvent, paired with the current time as the end
     * timestamp.
     */
    public long startTime;
    /**
     * Delay before message 1 triggers the actual load.
     */
    public long delayMillis;
    public AdSpacesBean.BuyerBean buyer;

    public RewardedVideoManager manager;
    public List<AdSpacesBean.ForwardBean> forwardList;

    /**
     * Copied from buyer in requestAd; loadRewardVideoAd uses spaceId as the code id, so requestAd
     * must run first.
     */
    public String appId;
    public String spaceId;
    public TTAdNative adNative;
    /**
     * Stays null until onRewardVideoAdLoad receives a non-null ad; showAd(Activity) plays it only
     * when set.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Null means the manager has not yet been asked; fetchLoadState fills it at most once.
     */
    public LoadState loadState = null;

    /**
     * Moved by the SDK callbacks to ADLOAD, ADSHOW or ADFAIL. Other workers read it through
     * getStatus, for example the ADLOAD check in handleFailure.
     */
    public AdStatus status = AdStatus.ADDEFAULT;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 (start loading) and what 3 (failure with a message text in obj) are
            // handled; any other message is ignored.
            switch (msg.what) {
                case 1://load
                    loadRewardVideoAd();
                    break;
                case 3:
                    // onError forwards the SDK's message text as obj; a null text is handled as
                    // an empty one.
                    if (msg.obj == null)
                        msg.obj = "";
                    // Runs before the manager check below; handleFailure itself returns early when
                    // manager is null.
                    handleFailure();

                    if (manager == null)
                        break;

                    // The SDK or video error text travels as the error field of event 280.500.
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.500", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    RewardedVideoManager.dispatchEvent("280.500", manager.getAdSpaceIdValue(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    break;
            }
        }
    };

    public RewardVideoWorker(Context context, String placementId, long startTime, long delayMillis, AdSpacesBean.BuyerBean buyerBean, List<AdSpacesBean.ForwardBean> forwardBeanList, RewardedVideoManager manager) {
        this.context = context;
        this.placementId = placementId;
        this.startTime = startTime;
        this.delayMillis = delayMillis;
        this.buyer = buyerBean;
        this.manager = manager;
        this.forwardList = forwardBeanList;
    }

    @Override
    public void requestAd() {
        // Without a manager nothing is initialized or posted, so this worker never loads.
        if (manager == null)
            return;
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        // The SDK must be initialized with this buyer's app id before loadRewardVideoAd asks
        // TTAdInitHelper for its ad manager.
        TTAdInitHelper.init(context, appId);

        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.200", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));


        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayMillis);
        // Example: with delayMillis 500, loadRewardVideoAd runs about half a second later on the
        // handler's thread.
        handler.sendEmptyMessageDelayed(1, delayMillis);

    }


    private void loadRewardVideoAd() {
        if (manager == null)
            return;

        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "255.200", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        RewardedVideoManager.dispatchEvent("255.200", manager.getAdSpaceIdValue(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));


        // A new TTAdNative is created on every load from the manager that TTAdInitHelper.init set
        // up.
        adNative = TTAdInitHelper.getAdManager().createAdNative(context);


        // The slot uses spaceId as the code id, a reward of 3 with the given name, a 500 by 500
        // accepted size, an empty user id and orientation 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(spaceId)
                .setSupportDeepLink(true)
                .setRewardName("金币") //激励验证设置
                .setRewardAmount(3)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("")
                .setOrientation(1)
                .build();
        // The callbacks arrive asynchronously from the SDK; only the failure paths are moved onto
        // the handler.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("AdHubs", "showCsjRewardedVideo Callback --> onError:" + msg);
                // Set before posting so that getStatus already shows ADFAIL while the failure
                // message waits in the queue.
                status = AdStatus.ADFAIL;
                Message message = handler.obtainMessage(3, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("AdHubs", "showCsjRewardedVideo Callback --> onRewardVideoCached()");
                // Example: with show state 2, the first branch is skipped and only event 250.000
                // is reported. With show state 4, neither branch reports anything.
                if (canRequestMore()) {
                    reportLoadResult();
                } else if (manager != null && manager.getShowState() == 2) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("AdHubs", "showCsjRewardedVideo Callback --> onRewardVideoAdLoad()");

                // Set even when ad is null, so the manager may see ADLOAD for a worker that holds
                // no ad.
                status = AdStatus.ADLOAD;

                if (manager != null) {
                    // Reported before the null check, so a null ad still counts as loaded here. It
                    // is then never stored, and showAd() falls through to onAdFailed(1008).
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.200", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                }
                if (ad == null) {
                    return;
                }

                //获取激励广告状态
                fetchLoadState();

                rewardVideoAd = ad;
                // The listener below lives as long as this ad, and its two flags make the show and
                // click events fire once per loaded ad.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onAdShow()");
                        status = AdStatus.ADSHOW;
                        // In mode 2 the manager is not told of the show, but events 280.300 are
                        // still reported.
                        if (manager != null && manager.getMode() != 2)
                            manager.onAdShown(getBuyerId());
                        // Repeated onAdShow calls notify the manager each time but report 280.300
                        // only once.
                        if (!shownSent) {
                            shownSent = true;
                            if (manager != null) {
                                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.300", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                                RewardedVideoManager.dispatchEvent("280.300", manager.getAdSpaceIdValue(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                            }
                        }
                    }

                    // Fields of the anonymous listener, so each loaded ad starts with both flags
                    // false.
                    public boolean shownSent = false;
                    public boolean clickSent = false;

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onAdVideoBarClick()");
                        if (manager != null && manager.getMode() != 2)
                            manager.onAdClicked(getBuyerId());
                        // Same once-only rule as shownSent, for event 290.300.
                        if (!clickSent) {
                            clickSent = true;
                            if (manager != null) {
                                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "290.300", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                                RewardedVideoManager.dispatchEvent("290.300", manager.getAdSpaceIdValue(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                            }
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onAdClose()");
                        // Passes the channel id ("1013") rather than the buyer id, unlike
                        // onAdShown and onAdClicked.
                        if (manager != null && manager.getMode() != 2)
                            manager.onAdClosed(getChannelId());
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onVideoComplete()");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onVideoError()");
                        // Takes the same path as onError, with the fixed text "onVideoError" as
                        // the reported message.
                        status = (AdStatus.ADFAIL);
                        Message message = handler.obtainMessage(3, "onVideoError");
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        String result = "verify:" + rewardVerify;
                        Log.d("AdHubs", "showCsjRewardedVideo Callback --> onRewardVerify() result== " + result);
                        // Only a verified reward reports 280.350 and calls manager.onRewarded;
                        // rewardAmount and rewardName are ignored.
                        if (rewardVerify) {
                            if (manager == null)
                                return;
                            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.350", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                            manager.onRewarded();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("AdHubs", "showCsjRewardedVideo Callback --> onSkippedVideo()");
                    }
                });
            }
        });
    }


    /**
     * Does nothing for this worker; playback needs an Activity, so a call from handleFailure on
     * another worker has no effect here.
     */
    @Override
    public void showAd() {

    }

    @Override
    public void showAd(Activity activity) {
        // If no ad was stored or no Activity was given, the manager gets onAdFailed(1008) instead
        // of a playback.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);

        } else if (manager != null)
            manager.onAdFailed(1008);
    }

    /**
     * Runs from onRewardVideoCached only while canRequestMore holds. It turns the manager's cached
     * decision into either a load success or a removal report.
     */
    private void reportLoadResult() {
        if (manager == null)
            return;
        // The map is only logged here.
        Map<String, AdWorker> workerMap = manager.getWorkerMap();
        Log.d("AdHubs", getBuyerId() + " RewardVideoWorkers:" + workerMap.toString());
        fetchLoadState();
        // SUCCESS reports 280.250 and tells the manager this buyer loaded. FAIL reports 250.000
        // without notifying the manager. Any other state reports nothing.
        if (loadState == LoadState.SUCCESS) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            if (manager != null)
                manager.onAdLoaded(getBuyerId());
        } else if (loadState == LoadState.FAIL) {
            Log.d("AdHubs", "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));

        }
    }

    /**
     * 向管理器获取本 worker 的加载状态(LoadState)，只取一次
     */
    private void fetchLoadState() {
        // onRewardVideoAdLoad normally asks first, and the later cache callback reuses that answer
        // instead of calling chooseWorker again.
        if (loadState == null && manager != null) {
            loadState = manager.chooseWorker(this);
        }
    }

    private void handleFailure() {
        if (manager == null)
            return;

        Map<String, AdWorker> workerMap = manager.getWorkerMap();
        // Removes the entry keyed by getBuyerId() ("CSJ"), so this worker no longer counts as
        // loaded or loading.
        workerMap.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> dueForwards = AdListUtils.filterForwards(forwardList);
        Log.d("AdHubs", getBuyerId() + " fail list:" + dueForwards.toString());
        // Each forward returned by filterForwards is looked at in order. A buyer already in the
        // map only gets event 240.100. A missing buyer is handed to dispenseBuyer with its sleep
        // time, but only while canRequestMore holds.
        if (dueForwards.size() > 0) {
            // 如果该买方已在 worker 列表里，说明这个广告已被加载
            for (int i = 0; i < dueForwards.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = dueForwards.get(i);
                String buyerId = forwardBean.getBuyerId();

                long sleepTime = forwardBean.getSleepTime();
                if (workerMap.containsKey(buyerId)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "240.100", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                } else if (canRequestMore()) {
                    //当前没有被加载，分配到developer上去!!!!
                    manager.dispenseBuyer(buyerId, sleepTime, true);
                }
            }
        } else if (workerMap.size() > 0) {
            // With no forwards left, at most one loaded DRABENIX worker is destroyed (break after the
            // first match). This is skipped entirely in mode 2.
            Iterator<Map.Entry<String, AdWorker>> iterator = workerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                AdWorker worker = iterator.next().getValue();
                if (worker.getBuyerId().equals("DRABENIX") && worker.getStatus() == AdStatus.ADLOAD && manager.getMode() != 2) {
                    Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                    worker.showAd();
                    break;
                }
            }
        } else
            manager.onAdFailed(1008);
    }

    /**
     * False when there is no manager or when the manager's show state is 2 or 4. Cache handling
     * and failure fallback both check it.
     */
    private boolean canRequestMore() {
        return manager != null && manager.getShowState() != 2 && manager.getShowState() != 4;
    }


    @Override
    public String getBuyerId() {
        // Serves as this worker's key in the manager's worker map and as the buyer id in EventItem
        // and in manager callbacks.
        return "CSJ";
    }

    public String getChannelId() {
        // Sent as the channel field of every ReportEvent, and passed to onAdClosed.
        return "1013";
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
        // Reports the same 250.000 event as the FAIL branch of reportLoadResult.
        if (manager != null)
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
    }

    @Override
    public void onSelected() {
        // Reports the same 280.250 event as the SUCCESS branch of reportLoadResult, without
        // calling manager.onAdLoaded.
        if (manager != null)
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "1", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceIdValue(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
    }
}
