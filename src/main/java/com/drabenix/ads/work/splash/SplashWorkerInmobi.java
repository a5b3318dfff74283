/*
 * Loads an InMobi native ad and shows it as a full-screen splash with a countdown, while
 * coordinating with the sibling workers held in the AdManager's worker map. requestAd parses the
 * space id, initializes the SDK and posts a delayed message. The handler then runs loadNative,
 * whose listener either goes to checkWorkers on success or posts a failure message that removes
 * the container and runs handleLoadFailure. checkWorkers shows the ad through showSplash only
 * while this worker is still in the map and its zone is "FRW", and showSplash drops every other
 * worker from that map. adState, clicked and the shared worker map carry state between these
 * steps, and the steps report coded events to EventReporter and SplashAdManager.
 */
package com.drabenix.ads.work.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabenix.ads.R;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager;
import com.drabenix.ads.nativead.SplashAdManager;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.util.ScreenUtils;
import com.drabenix.ads.widget.CircleProgressView;
import com.drabenix.ads.work.AdWorker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inmobi开屏广告加载器
 *
 */
public class SplashWorkerInmobi extends AdWorker {
    /**
     * Taken from buyerBean in requestAd and passed to InMobiSdk.init.
     */
    private String appId;
    /**
     * The InMobi placement as a number, parsed in requestAd; it stays null when parsing fails, and
     * in that case loadNative is never scheduled.
     */
    private Long spaceId;
    private Context context;
    private String placementId;
    private long requestTime;
    /**
     * Wait in milliseconds between requestAd and the MSG_LOADAD message that starts loadNative.
     */
    private long delayMs;
    /**
     * Host view: showSplash clears it and adds splashContainer, every failure or withdrawal path
     * removes splashContainer from it, and its width sizes the ad view.
     */
    private ViewGroup parentContainer;
    private AdSpacesBean.BuyerBean buyerBean;
    /**
     * Candidates that handleLoadFailure filters through AdListUtils.filterForwards to pick the
     * next buyers to dispense.
     */
    private List<AdSpacesBean.ForwardBean> forwardBeans;
    private AdManager adManager;
    /**
     * Countdown view, which also acts as the skip button: a click on it cancels the timer and
     * closes the ad.
     */
    private View adView = null;
    /**
     * Holds the ad's primary view and, when used, the default progress view; it is the only view
     * added to parentContainer.
     */
    private ViewGroup splashContainer;
    private InMobiNative nativeAd;
    /**
     * This moves from ADDEFAULT to ADLOAD or ADFAIL, then to ADSHOW on impression. Other workers
     * read it through getStatus.
     */
    private AdStatus adState = AdStatus.ADDEFAULT;
    /**
     * Set to true only when checkWorkers decides to show this ad; onAdClicked forwards clicks to
     * AdManager only while it is true.
     */
    private boolean clicked = false;
    /**
     * Kept so that a new startCountdown cancels any earlier timer and the skip click can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the space id cannot be parsed, so that requestAd stops before SDK init.
     */
    private boolean loadFailed = false;

    //设置进度条
    private boolean usesDefaultProgress = false;

    /**
     * If no countdown view is given, a CircleProgressView is created and flagged, so showSplash adds
     * it and startCountdown draws progress on it.
     */
    public SplashWorkerInmobi(Context context, String placementId, long requestTime,
                              long delayMs, View adView,
                              ViewGroup parentContainer,
                              AdSpacesBean.BuyerBean buyerBean, List<AdSpacesBean.ForwardBean> forwardBeans,
                              AdManager adManager) {
        this.context = context;
        this.placementId = placementId;
        this.requestTime = requestTime;
        this.delayMs = delayMs;
        this.parentContainer = parentContainer;
        this.buyerBean = buyerBean;
        this.forwardBeans = forwardBeans;
        this.adManager = adManager;
        splashContainer = new SplashContainer(context);
        if (adView == null) {
            this.adView = new CircleProgressView(context);
            usesDefaultProgress = true;
        } else {
            this.adView = adView;
        }
    }

    /**
     * A space id that is not numeric, such as "12a", makes Long.valueOf throw; the worker is then
     * marked ADFAIL and the failure path runs through the handler.
     */
    @Override
    public void requestAd() {
        appId = buyerBean.getAppId();
        try {
            spaceId = Long.valueOf(buyerBean.getSpaceId());
        } catch (Exception e) {
            adState = AdStatus.ADFAIL;
            Message message = handler.obtainMessage(MSG_LOADAD_FAIL, "Inmobi spaceId pattern problem!");
            handler.sendMessage(message);
            loadFailed = true;
        }
        // The failure message is already queued, so SDK init, the load event and the load itself
        // are skipped.
        if (loadFailed) {
            return;
        }
        // The SDK must be initialized with the buyer's app id before InMobiNative is created in
        // loadNative.
        InMobiSdk.init(context, appId);

        //加载事件
        EventReporter.getInstance(context)
                .report(new ReportEvent(AdConfig2.appId, placementId, "250.200", "2", AdConfig2.getInstance().getSdkVersion(),
                        adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
        // The load is then deferred by delayMs; for example, 300 makes loadNative run 300 ms later
        // on the handler's thread.
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId + "====" + spaceId + "===" + delayMs);
        //开始拉取广告
        handler.sendEmptyMessageDelayed(MSG_LOADAD, delayMs);
    }

    @Override
    public void showAd() {

    }

    /**
     * Message code that triggers loadNative.
     */
    private static final int MSG_LOADAD = 0x1;
    /**
     * Message code for a failed load; msg.obj carries the reason text that is reported with event
     * 280.500.
     */
    private static final int MSG_LOADAD_FAIL = 0x3;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates this worker, so
     * SDK callbacks that post here have their work run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOADAD:
                    loadNative();
                    break;
                case MSG_LOADAD_FAIL:
                    // A failure message without a reason text is handled with an empty one.
                    if (msg.obj == null) msg.obj = "";
                    // The splash is taken off the host before fallback, so nothing of this ad
                    // stays on screen.
                    if (parentContainer != null) {
                        parentContainer.removeView(splashContainer);
                    }
                    // Fallback runs before the failure events are sent, so the next buyers are
                    // dispensed without waiting on reporting.
                    handleLoadFailure();

                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.500", "2", AdConfig2.getInstance().getSdkVersion(),
                            adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));

                    SplashAdManager.getInstance(context).reportEvent("280.500", adManager.getAdSpaceId(),
                            new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    break;
            }
        }
    };

    /**
     * Reports the fetch start (255.200) to both reporters, then builds the native ad on spaceId
     * with a listener that drives the rest of the flow.
     */
    private void loadNative() {

        //发送上报事件
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "255.200", "2", AdConfig2.getInstance().getSdkVersion(),
                adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
        SplashAdManager.getInstance(context).reportEvent("255.200", adManager.getAdSpaceId(),
                new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));

        nativeAd = new InMobiNative(context, spaceId, new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
                Log.d("AdHubs", "showInSplash onAdLoadSucceeded:");
                // The state is set before checkWorkers, so getStatus already reports the ad as
                // loaded to any worker that checks it.
                adState = AdStatus.ADLOAD;
                // When the manager state is 2 or 4, the ad is not shown from here; only state 2
                // reports 250.000 instead.
                if (isFallbackAllowed()) {
                    checkWorkers();
                } else {
                    if (adManager.getState() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(),
                                adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
                    }
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.200", "2", AdConfig2.getInstance().getSdkVersion(),
                        adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                Log.d("AdHubs", "showInSplash onAdFailed:" + inMobiAdRequestStatus.getMessage());
                // A load failure goes through the same MSG_LOADAD_FAIL path as a bad space id,
                // carrying the SDK's message as the reason.
                adState = AdStatus.ADFAIL;
                Message message = handler.obtainMessage(MSG_LOADAD_FAIL, inMobiAdRequestStatus.getMessage());
                handler.sendMessage(message);
            }

            @Override
            public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
                Log.d("AdHubs", "showInSplash onAdImpressed");
                adState = AdStatus.ADSHOW;
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.300", "2", AdConfig2.getInstance().getSdkVersion(),
                        adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
                SplashAdManager.getInstance(context).reportEvent("280.300", adManager.getAdSpaceId(),
                        new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }

            @Override
            public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                Log.d("AdHubs", "showInSplash onAdClicked:");
                // A click is forwarded only for an ad that checkWorkers chose to show and only
                // while the manager's timer state is not 2; events are reported either way.
                if (clicked && (adManager.getTimerState() != 2)) {
                    adManager.onAdClicked(getBuyerId());
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "290.300", "2", AdConfig2.getInstance().getSdkVersion(),
                        adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
                SplashAdManager.getInstance(context).reportEvent("290.300", adManager.getAdSpaceId(),
                        new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                Log.d("AdHubs", "showInSplash onUserWillLeaveApplication");
            }
        });
        // Download handling is enabled before load is called.
        nativeAd.setDownloaderEnabled(true);
        nativeAd.load();
    }

    //检查WORKER任务状态
    private void checkWorkers() {
        // Membership in this shared map decides who may still show; showSplash below removes every
        // key but its own, so a missing key is treated as another worker having been shown.
        Map<String, AdWorker> splashWorkers = adManager.getWorkers();
        Log.d("AdHubs", getBuyerId() + " splashWorkers:" + splashWorkers.toString());
        if (splashWorkers.containsKey(getBuyerId())) {
            //自己位于保底层
            if (buyerBean.getZone().equals("FRW")) {
                clicked = true;
                showSplash();
            } else {
                //自己不位于保底层
                clicked = false;
                splashWorkers.remove(getBuyerId());
                if (parentContainer != null) {
                    parentContainer.removeView(splashContainer);
                }
                EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.503", "2", AdConfig2.getInstance().getSdkVersion(),
                        adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));

            }
        } else {

            // Another worker has won, so this one drops out and reports 250.000.
            clicked = false;
            splashWorkers.remove(getBuyerId());
            if (parentContainer != null) {
                parentContainer.removeView(splashContainer);
            }
            Log.d("AdHubs", "other worker shown," + getBuyerId() + "remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "250.000", "2", AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
        }

    }

    //显示广告
    private void showSplash() {
        //检查超时
        if (adManager.getTimerState() != 2) {
            // The countdown runs for 5 seconds, so 5000 ms with a tick every 50 ms.
            int outtime = 5;
            startCountdown(outtime);
            splashContainer.removeAllViews();
            //加载广告控件
            final View mediaView = nativeAd.getPrimaryViewOfWidth(context, splashContainer, splashContainer, parentContainer.getWidth() > 0 ? parentContainer.getWidth() : context.getResources().getDisplayMetrics().widthPixels);
            splashContainer.addView(mediaView);
            if (mediaView instanceof ViewGroup) {
                final ViewGroup mediaViewGroup = (ViewGroup) mediaView;
                ViewTreeObserver vto = mediaViewGroup.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the scaling runs on the first
                        // layout pass only.
                        mediaViewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = mediaViewGroup.getLayoutParams();
                        int oriHeight = layoutParams.height;
                        int desHeight = splashContainer.getHeight();
                        // The view is stretched vertically from its top edge to fill the
                        // container; for example, a layout height of 800 in a 1600-pixel container
                        // gives a scaleY of 2.0. A height of 0 is skipped to avoid dividing by
                        // zero.
                        if (oriHeight != 0) {
                            mediaViewGroup.setPivotY(0);
                            mediaViewGroup.setScaleY((float) desHeight / oriHeight);
                        }
                    }
                });
            }
            // The default progress view is added at the top right with 20 dp margins; a caller's
            // own view is only made visible, since it sits outside splashContainer.
            if (usesDefaultProgress && adView instanceof CircleProgressView) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.topMargin = ScreenUtils.dp2px(context, 20f);//上边距
                lp.rightMargin = ScreenUtils.dp2px(context, 20f);
                splashContainer.addView(adView, lp);
            } else {
                if (adView != null) adView.setVisibility(View.VISIBLE);
            }
            // Whatever the host held is cleared, so that splashContainer is its only child.
            parentContainer.removeAllViews();
            parentContainer.addView(splashContainer);
            //显示事件
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.250", "2", AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));

            // After telling the manager this buyer loaded, every other worker is pruned from the
            // shared map, so the others see themselves as missing in checkWorkers.
            adManager.onAdLoaded(getBuyerId());
            Map<String, AdWorker> splashWorkers = adManager.getWorkers();
            Iterator<Map.Entry<String, AdWorker>> iterator = splashWorkers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AdWorker> entry = iterator.next();
                if (!(entry.getKey()).equals(getBuyerId())) {
                    // Removal goes through the iterator so the loop can keep walking the entry
                    // set.
                    iterator.remove();
                } else {
                    splashWorkers.put(entry.getKey(), entry.getValue());
                }
            }
            // Passes the InMobi logo drawable with the show callback, then clears the manager's
            // callbacks.
            adManager.onAdShow(getBuyerId(), R.mipmap.drabenix_imb);
            adManager.clearCallbacks();
        } else {
            //超时处理
            if (parentContainer != null) {
                parentContainer.removeView(splashContainer);
            }
            //timeout
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "280.280", "2", AdConfig2.getInstance().getSdkVersion(),
                    adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
            Log.d("AdHubs", getBuyerId() + " Manager outTime:" + adManager.getTimerState());
        }

    }

    /**
     * Drives either the default circle progress or the manager's tick callback, and closes the ad
     * when time runs out.
     */
    private void startCountdown(final int seconds) {
        if (adView == null) return;
        // 取消可能存在的计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 创建并启动新的计时器
        countDownTimer = new CountDownTimer(seconds * 1000, 50) { // 每50毫秒更新一次

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed share in percent, computed in long; for example, with seconds = 5 and
                // 3500 ms left, (5000 − 3500) × 100 / 5000 = 30.
                int progress = (int) ((((long) seconds * 1000 - millisUntilFinished) * 100) / ((long) seconds * 1000));
                if (adView instanceof CircleProgressView) {
                    ((CircleProgressView) adView).setProgress(progress);
                } else {
                    // A caller-supplied view gets no drawn progress; instead the remaining
                    // milliseconds go to onAdTick, unless the timer state is 2.
                    if (adManager == null) return;
                    if (adManager.getTimerState() != 2) {
                        adManager.onAdTick(millisUntilFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the full countdown elapses, the ad closes under this buyer id.
                adManager.onAdClosed(getBuyerId());
            }
        }.start();
        // The countdown view doubles as a skip button: it stops the timer so onFinish does not
        // close the ad a second time.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel(); // 停止计时器
                adManager.onAdClosed(getBuyerId());
            }
        });
    }


    //加载失败 开启下一个计时器
    private void handleLoadFailure() {
        // This worker drops its own entry first, so later checks of the map only see the workers
        // still running.
        Map<String, AdWorker> splashWorkers = adManager.getWorkers();
        splashWorkers.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> failList = AdListUtils.filterForwards(forwardBeans);
        Log.d("AdHubs", getBuyerId() + " fail list:" + failList.toString());
        if (failList.size() > 0) {
            for (int i = 0; i < failList.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = failList.get(i);
                String buyerId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                // A forward buyer that is already in the map has a worker running, so it is not
                // dispensed again; 240.100 is reported. Otherwise it is dispensed after its
                // sleepTime, but only while fallback is allowed.
                if (splashWorkers.containsKey(buyerId)) {
                    //保底平台加载失败
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, placementId, "240.100", "2", AdConfig2.getInstance().getSdkVersion(),
                            adManager.getAdSpaceId(), String.valueOf(requestTime), String.valueOf(System.currentTimeMillis()), "", getSlotId(), buyerBean.getAppId(), buyerBean.getSpaceId()));
                } else if (isFallbackAllowed()) {
                    //没有处于保底兜底
                    adManager.dispense(buyerId, sleepTime, true);
                }
            }
        } else {
            //兜底流程判断
            if (splashWorkers.size() > 0) {
                // With no forwards left, a loaded "DRABENIX" worker is shown if the manager has
                // not timed out. If workers remain but none qualify, nothing more happens here.
                Iterator<Map.Entry<String, AdWorker>> iterator = splashWorkers.entrySet().iterator();
                while (iterator.hasNext()) {
                    AdWorker adWorker = iterator.next().getValue();
                    //已加载的保底流程
                    if (adWorker.getBuyerId().equals("DRABENIX") && adWorker.getStatus() == AdStatus.ADLOAD
                            && (adManager.getTimerState() != 2)) {
                        Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                        adWorker.showAd();
                        return;
                    }
                }
            } else {
                //未保底
                adManager.onAdFailed(1010);
            }
        }
    }

    /**
     * Fallback and showing from load success are blocked when the manager state is 2 or 4; for
     * example, state 3 allows them.
     */
    private boolean isFallbackAllowed() {
        return adManager.getState() != 2 && adManager.getState() != 4;
    }

    /**
     * This constant is the key of this worker in the shared worker map and the buyer id used in
     * every callback and event.
     */
    @Override
    public String getBuyerId() {
        return "INMOBI";
    }

    /**
     * Slot id sent with every ReportEvent from this worker.
     */
    public String getSlotId() {
        return "1011";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyerBean;
    }

    /**
     * Exposes adState so that the manager and other workers can see whether this ad loaded, failed
     * or was shown.
     */
    @Override
    public AdStatus getStatus() {
        return adState;
    }
}
