/*
 * Runs one banner bidder inside a multi-buyer ad slot. It waits for a delay, builds a
 * UnifiedBannerView from the buyer's app and space ids, and loads it. Load results arrive on the
 * SDK listener, which updates adStatus, sends tracking events through EventReporter, and then
 * either asks the AdManager2 whether this worker may display or falls back to the forward buyers.
 * The Handler runs the delayed start and the failure handling on its looper thread. The added
 * flag, shared by showAd, showBanner and the listener, records whether the view is already in the
 * container. requestAd must run first, because createAndLoad reads the ids it sets.
 */
package com.drabenix.ads.work.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.common.AdListUtils;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.model.EventItem;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.nativead.AdManager2;
import com.drabenix.ads.nativead.IAdWorker;
import com.drabenix.ads.nativead.LoadState;
import com.drabenix.ads.report.EventReporter;
import com.drabenix.ads.report.ReportEvent;
import com.drabenix.ads.util.ScreenUtils;
import com.drabenix.ads.work.AdWorker;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class BannerAdWorker2 extends AdWorker implements IAdWorker {
    /**
     * Lifecycle state returned by getStatus: ADDEFAULT at construction, ADFAIL on no ad, ADLOAD on
     * receive, ADSHOW on exposure.
     */
    public AdStatus adStatus;

    public String spaceId;
    /**
     * Copied from buyer in requestAd; createAndLoad passes these to the SDK view, so a load before
     * requestAd would use nulls.
     */
    public String appId;

    public Context context;
    public ViewGroup container;
    public String adCode;
    public AdSpacesBean.BuyerBean buyer;

    public UnifiedBannerView bannerView;

    public long startTime;
    /**
     * Delay in milliseconds given to sendEmptyMessageDelayed before the banner is created.
     */
    public long timeout;
    public AdManager2 manager;
    /**
     * Candidate buyers that fallbackToOthers tries after filtering them through
     * AdListUtils.filterForwards.
     */
    public List<AdSpacesBean.ForwardBean> forwards;
    /**
     * Banner size in dp; a value of zero or less is replaced lazily in createLayoutParams.
     */
    public float width;
    public float height;
    /**
     * True once bannerView has been put into container; onNoAD destroys the view only while this
     * is false.
     */
    public boolean added;
    /**
     * Decision from manager.decide, cached by resolveLoadStatus so that the manager is asked once
     * and later calls reuse the answer.
     */
    public LoadState loadStatus = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the worker, so
     * construction must happen on a looper thread, and createAndLoad and the failure path run
     * there. Message 1 starts the load and message 3 carries an SDK error text in obj; any other
     * what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    createAndLoad();
                    break;
                case 3:
                    // A null obj becomes an empty string, so the report below gets "" as its
                    // message text.
                    if (msg.obj == null) {
                        msg.obj = "";
                    }
                    // Fallback runs before the failure report; both it and the report do nothing
                    // when manager is null.
                    fallbackToOthers();
                    if (manager != null) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "280.500", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), (String) msg.obj, getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                        AdManager2.addEvent("280.500", manager.getAdSpaceId(), new EventItem("280.500", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                    }
                    break;
            }
        }
    };

    /**
     * Only stores its arguments, and no request starts until requestAd. context is later cast to
     * Activity in createAndLoad, so it must be an Activity.
     */
    public BannerAdWorker2(Context context, String adCode, long startTime, long timeout, AdSpacesBean.BuyerBean buyer,
                           List<AdSpacesBean.ForwardBean> forwardBeanList, AdManager2 manager, float width, float height, ViewGroup viewGroup) {
        this.adStatus = AdStatus.ADDEFAULT;
        this.context = context;
        this.adCode = adCode;
        this.startTime = startTime;
        this.timeout = timeout;
        this.buyer = buyer;
        this.manager = manager;
        this.forwards = forwardBeanList;
        this.width = width;
        this.height = height;
        this.container = viewGroup;
    }

    /**
     * Does nothing without a manager. It reports 250.200 at once and posts message 1 after timeout
     * ms, so with timeout 500 createAndLoad runs half a second later on the handler thread.
     */
    @Override
    public void requestAd() {
        if (manager == null) {
            return;
        }
        appId = buyer.getAppId();
        spaceId = buyer.getSpaceId();
        Log.d("AdHubs", getBuyerId() + ":requestAd:" + appId +"====" + spaceId +"==="+timeout);
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "250.200", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), appId, spaceId));
        handler.sendEmptyMessageDelayed(1, timeout);
    }

    /**
     * Reports 255.200 and also records it through AdManager2.addEvent, then builds the view and
     * starts loadAD. Every outcome comes back through the listener below.
     */
    private void createAndLoad() {
        if (manager == null) {
            return;
        }
        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "255.200", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        AdManager2.addEvent("255.200", manager.getAdSpaceId(), new EventItem("255.200", String.valueOf(System.currentTimeMillis()), getBuyerId()));
        // Reset so that a view from this load counts as not yet attached.
        added = false;
        bannerView = new UnifiedBannerView(((Activity) context), appId, spaceId, new UnifiedBannerADListener() {
            // Marks failure and posts message 3 instead of falling back here, so fallback and
            // failure reporting run in the handler. The view is destroyed only if it never reached
            // the container.
            @Override
            public void onNoAD(final AdError error) {
                Log.d("AdHubs", "showGdtBannerAd onError:" + error.getErrorMsg());
                adStatus = AdStatus.ADFAIL;
                Message message = handler.obtainMessage(3, error.getErrorMsg());
                handler.sendMessage(message);
                if (!added) {
                    destroy();
                }
            }

            // Shows the banner only while hasAvailableSlot holds. Otherwise, when manager status
            // is 2, it reports 250.000 and stops; when status is 4 it runs fallbackToOthers.
            @Override
            public void onADReceive() {
                Log.d("AdHubs", "showGdtBannerAd onADReceive()");
                adStatus = AdStatus.ADLOAD;
                if(manager != null){
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "280.200", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                }
                if (hasAvailableSlot()) {
                    showBanner();
                } else {
                    if (manager != null && manager.getStatus() == 2) {
                        EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    } else {
                        fallbackToOthers();
                    }
                }
            }

            // The shown callback goes to the manager only when its mode is not 2, while the
            // 280.300 report goes out whenever a manager exists.
            @Override
            public void onADExposure() {
                Log.d("AdHubs", "showGdtBannerAd onADExposure()");
                adStatus = AdStatus.ADSHOW;
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdShown(getBuyerId());
                }
                if (manager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "280.300", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    AdManager2.addEvent("280.300", manager.getAdSpaceId(), new EventItem("280.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                }
            }

            // As with exposure, closes and clicks reach the manager only when its mode is not 2;
            // clicks also report 290.300.
            @Override
            public void onADClosed() {
                Log.d("AdHubs", "showGdtBannerAd onADClosed()");
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdClosed(getBuyerId());
                }
            }

            @Override
            public void onADClicked() {
                Log.d("AdHubs", "showGdtBannerAd onADClicked()");
                if (manager != null && manager.getMode() != 2) {
                    manager.onAdClicked(getBuyerId());
                }
                if (manager != null) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "290.300", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                    AdManager2.addEvent("290.300", manager.getAdSpaceId(), new EventItem("290.300", String.valueOf(System.currentTimeMillis()), getBuyerId()));
                }

            }

            @Override
            public void onADLeftApplication() {
                Log.d("AdHubs", "showGdtBannerAd onADLeftApplication()");
            }

            @Override
            public void onADOpenOverlay() {
                Log.d("AdHubs", "showGdtBannerAd onADOpenOverlay()");
            }

            @Override
            public void onADCloseOverlay() {
                Log.d("AdHubs", "showGdtBannerAd onADCloseOverlay()");
            }
        });
        bannerView.loadAD();
    }

    /**
     * Display path that fallbackToOthers can call on another worker. It clears existing children
     * so the container holds only this banner. A missing view or container reports code 1004 to
     * the manager.
     */
    @Override
    public void showAd() {
        Log.d("AdHubs", "showGdtBannerAd showAd()");
        if (bannerView == null || container == null) {
            if (manager != null) {
                manager.onAdFailed(1004);
            }
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        added = true;
        container.addView(bannerView, createLayoutParams());
    }

    /**
     * Display path after this worker's own load, gated by the manager's decision. SUCCESS reports
     * 280.250, attaches the view and calls onAdLoaded. FAIL removes this buyer id from the map
     * that manager.workers returns and reports 250.000. Any other decision leaves the banner
     * unattached.
     */
    private void showBanner() {
        if (manager == null) {
            return;
        }
        Map<String, AdWorker> map = manager.workers();
        Log.d("AdHubs", getBuyerId() + " BannerAdWorker:" + map.toString());
        resolveLoadStatus();
        if (loadStatus == LoadState.SUCCESS) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "280.250", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
            if (bannerView == null || container == null) {
                manager.onAdFailed(1004);
                return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            added = true;
            container.addView(bannerView, createLayoutParams());
            manager.onAdLoaded(getBuyerId());
        } else if (loadStatus == LoadState.FAIL) {
            map.remove(getBuyerId());
            Log.d("AdHubs", "other worker shown," + getBuyerId() + " remove");
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * 用于记录请求状态
     */
    private void resolveLoadStatus() {
        // Only the first call made while a manager exists reaches decide; later calls keep that
        // result.
        if (loadStatus == null && manager != null) {
            loadStatus = manager.decide(this);
        }
    }

    /**
     * Drops out of the competition, then tries the next buyers. For example, with forwards A and B
     * where A is already in the map, A only gets a 240.100 report and B is dispensed with its
     * sleep time. With no forwards, it shows the first loaded worker that matches the literal
     * buyer id below.
     */
    private void fallbackToOthers() {
        if (manager == null) {
            return;
        }
        Map<String, AdWorker> map = manager.workers();
        // Removing its own id first means that an empty map further down shows no other workers
        // remain.
        map.remove(getBuyerId());
        List<AdSpacesBean.ForwardBean> list = AdListUtils.filterForwards(forwards);
        Log.d("AdHubs", getBuyerId() + " fail list:" + list.toString());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AdSpacesBean.ForwardBean forwardBean = list.get(i);
                String buyerId = forwardBean.getBuyerId();
                long sleepTime = forwardBean.getSleepTime();
                if (map.containsKey(buyerId)) {
                    EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "240.100", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
                } else {
                    // The slot is checked again for each forward, so a manager status that turns
                    // to 2 or 4 partway through stops the later dispatches.
                    if (hasAvailableSlot()) {
                        manager.dispenseBuyer(buyerId, sleepTime, true);
                    }
                }
            }
        } else {
            // If workers remain but none matches the check below, the method returns without
            // notifying the manager.
            if (map.size() > 0) {
                // show the first other worker that has already loaded
                for (Map.Entry<String, AdWorker> entry : map.entrySet()) {
                    AdWorker temp = entry.getValue();
                    if (temp.getBuyerId().equals("DRABENIX") && temp.getStatus() == AdStatus.ADLOAD && manager.getMode() != 2) {
                        Log.d("AdHubs", getBuyerId() + "other worker is loaded");
                        temp.showAd();
                        return;
                    }
                }
            } else {
                // No forwards and no other workers left, so the whole slot fails with code 1004.
                manager.onAdFailed(1004);
                return;
            }
        }
    }

    /**
     * False when there is no manager or its status is 2 or 4, and true for any other status.
     */
    private boolean hasAvailableSlot() {
        return !(manager == null || manager.getStatus() == 2 || manager.getStatus() == 4);
    }

    /**
     * Fixed key for this worker in manager.workers() and in the events passed to addEvent.
     */
    @Override
    public String getBuyerId() {
        return "GDT";
    }

    public String getChannelId() {
        return "1012";
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyer;
    }

    @Override
    public AdStatus getStatus() {
        return adStatus;
    }

    /**
     * Only reports 250.000; it does not touch the view or adStatus.
     */
    @Override
    public void notifyShown() {
        if (manager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "250.000", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * Only reports 280.250; attaching the view happens in showBanner or showAd.
     */
    @Override
    public void render() {
        if (manager != null) {
            EventReporter.getInstance(context).report(new ReportEvent(AdConfig2.appId, adCode, "280.250", "4", AdConfig2.getInstance().getSdkVersion(), manager.getAdSpaceId(), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "", getChannelId(), buyer.getAppId(), buyer.getSpaceId()));
        }
    }

    /**
     * Releases the SDK view but keeps the reference and does not remove the view from the
     * container.
     */
    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Fills in missing sizes before converting dp to px. For example, width 360 with height 0
     * gives height Math.round(360 / 6.4f) = 56. A width of zero or less takes
     * ScreenUtils.getScreenWidth instead. The replacements are written back to the fields, so
     * later calls reuse them.
     */
    private ViewGroup.LayoutParams createLayoutParams() {
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(context);
        }
        if (height <= 0) {
            height = Math.round(width / 6.4f);
        }
        return new ViewGroup.LayoutParams(ScreenUtils.dp2px(context, width), ScreenUtils.dp2px(context, height));
    }

}
