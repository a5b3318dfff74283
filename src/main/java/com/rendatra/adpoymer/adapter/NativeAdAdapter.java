/*
 * Loads a native ad through the qq.e ads library for one config item within the BaseAdLoader
 * fallback chain. The constructor uses the older NativeAD path when getZxrVersion is "1.0" and
 * NativeUnifiedAD otherwise; both take the express path when drawType is 6. The listeners created
 * there hold this adapter and work through its public fields and static helpers. A splash
 * countdown runs on a single-thread scheduler that startCountdown creates once and
 * releaseResources shuts down. When a load fails and findNextAd has nothing left, the listener
 * matching adType is told.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NativeAdAdapter extends BaseAdLoader {
    public View splashView;
    public TextView skipButton;
    /**
     * Seconds left on the splash countdown, starting at 5; each decrementCountdown call lowers it
     * by one.
     */
    public int countdown = 5;
    /**
     * Null until startCountdown runs, and set back to null by releaseResources, so the countdown
     * can start again only after a release.
     */
    public ScheduledExecutorService countdownExecutor = null;
    public BannerView2 adView;
    /**
     * Interstitial dialog that show() displays and destroy() dismisses.
     */
    public InsertAdDialog bannerView;
    public ImageView splashImage;
    public int index;

    public void startCountdown() {
        // The null check stops a second call from starting another timer. CountdownPoster runs at
        // once and then every second.
        if(countdownExecutor == null) {
            countdownExecutor = new ScheduledThreadPoolExecutor(1);
            countdownExecutor.scheduleAtFixedRate(new CountdownPoster(this), 0, 1, TimeUnit.SECONDS);
        }
    }
    public NativeAdAdapter(Context context, String scene, Object adListener, String adType, ConfigResponse.AdConfigItem adData, ViewGroup container, List<ConfigResponse.AdConfigItem> listAd, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup mUnityBannerView, int index) {
        super(context, scene, adType, adData, "zxr", adListener, listAd, container, insertManager, videoManager, bannerManager, mUnityBannerView);
        this.index = index;
        try {
            // Only the exact string "1.0" selects NativeAD; any other value, including null, takes
            // the unified path.
            if ("1.0".equals(adData.getZxrVersion()))
                loadNativeAd(adType, adData, index);
            else
                loadUnifiedAd(adType, adData, index);
        } catch (Exception ex) {
            // Errors while starting the load are reported instead of escaping the constructor.
            ErrorReporter.getInstance(context).report(ex);
        }
    }

    public static void forwardFailure(NativeAdAdapter adapter, String adType, int index, String error) {
        adapter.onAdFailedFallback(adType, index, error);
    }

    public static InsertAdDialog getBannerView(NativeAdAdapter adapter) {
        return adapter.bannerView;
    }

    public static int getCountdown(NativeAdAdapter adapter) {
        return adapter.countdown;
    }

    public static int decrementCountdown(NativeAdAdapter adapter) {
        // Post-decrement returns the old value; for example, it returns 5 while countdown becomes
        // 4.
        return adapter.countdown--;
    }

    public static void destroyAd(NativeAdAdapter adapter) {
        adapter.releaseResources();
    }

    public static BannerView2 getAdView(NativeAdAdapter adapter) {
        return adapter.adView;
    }

    public static BannerView2 setAdView(NativeAdAdapter adapter, BannerView2 adView) {
        adapter.adView = adView;
        // Returns its argument so a caller can assign and use the view in one expression.
        return adView;
    }

    public static InsertAdDialog setBannerView(NativeAdAdapter adapter, InsertAdDialog bannerView) {
        adapter.bannerView = bannerView;
        return bannerView;
    }

    @Override
    public void show() {
        if (bannerView != null) {
            bannerView.show();
            // The manager's adapter is cleared only when a dialog existed to show.
            insertManager.adapter = null;
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.dismiss2();
            insertManager.adapter = null;
        }
    }

    /**
     * With no next item, an adType outside "_natives", "_open", "_banner" and "_insert" ends
     * without any callback.
     */
    private void onAdFailedFallback(String adType, int index, String error) {
        ConfigResponse.AdConfigItem item = findNextAd();
        if (item != null) {
            // The next item is loaded with the same index this failure carried.
            loadNextAd(context, item, insertManager, videoManager, bannerManager, index);
        } else {
            if (adType.equals("_natives")) {
                nativeListener.onAdFailed("" + error);
            } else if (adType.equals("_open")) {
                spreadListener.onAdFailed("" + error);
            } else if (adType.equals("_banner")) {
                bannerListener.onAdFailed("" + error);
            } else if (adType.equals("_insert")) {
                insertListener.onAdFailed("" + error);
            }
        }
    }

    private void loadNativeAd(String adType, ConfigResponse.AdConfigItem adData, int index) {
        // drawType 6 goes to the express path whatever the version.
        if (adData.getDrawType() == 6) {
            loadExpressAd(adData, containerView, index);
        } else {
            NativeAD nativeAD = new NativeAD(context, appId, posId, new GdtNativeListener(this, adData, adType));
            // The config's refresh count is passed as the load count.
            nativeAD.loadAD(adData.getRefreshCount());
        }
    }

    private void loadUnifiedAd(String adType, ConfigResponse.AdConfigItem adData, int index) {
        if (adData.getDrawType() == 6) {
            loadExpressAd(adData, containerView, index);
        } else {
            NativeUnifiedAD nativeAD = new NativeUnifiedAD(context, appId, posId, new GdtUnifiedNativeListener(this, adData, adType));
            nativeAD.loadData(adData.getRefreshCount());
        }
    }

    private void loadExpressAd(ConfigResponse.AdConfigItem adData, ViewGroup container, int index) {
        // The express size comes from the config's width and height; the listener inflates the
        // splash into containerView.
        NativeExpressAD adView = new NativeExpressAD(context, new ADSize(adData.getWidth(), adData.getHeight()), appId, posId, new NativeExpressListener(this, adData, index, container));
        // Requests a single express ad, which is the only one the listener places.
        adView.loadAD(1);
    }

    /**
     * Clears the container and stops the countdown, then posts CloseCallbackTask to the UI thread;
     * the post requires context to be an Activity.
     */
    private void releaseResources() {
        if (containerView != null) {
            containerView.removeAllViews();
        }
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
            countdownExecutor = null;
        }
        ((Activity) context).runOnUiThread(new CloseCallbackTask(this));
    }
}
