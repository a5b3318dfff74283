/*
 * Loads and shows ads from the GDT SDK (com.qq.e) for one slot, choosing the SDK ad type from the
 * scene and slot settings as soon as it is constructed. Each SDK ad gets a callback object built
 * with this loader, and those callbacks reach its fields and private helpers through the static
 * accessors at the end of the class. show and destroy act on whichever interstitial, reward video
 * or banner was created, then clear the matching manager's adapter reference. A single-thread
 * timer runs a skip countdown once per second until shutdownTimer stops it.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.view.AdReporter;
import com.rendatra.adpoymer.view.FallingLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GdtAdLoader extends BaseAdLoader {
    public Activity activity;
    public UnifiedInterstitialAD interstitialAd;
    public RewardVideoAD rewardVideoAd;
    public UnifiedBannerView bannerView;
    public TextView skipView;
    public FallingLayout fallingLayout;
    public ConfigResponse.AdConfigItem adInfo;
    /**
     * Boxed flag, read and written through setClosed and isClosed.
     */
    public Boolean closed = false;
    public TextView splashView;
    /**
     * Seconds left on the skip countdown. It starts at 5 and is lowered through
     * decrementCountdown.
     */
    public int countdown = 5;
    /**
     * Null whenever no countdown is running. startTimer and shutdownTimer keep to this rule, so
     * only one timer exists at a time.
     */
    public ScheduledExecutorService timer = null;

    /**
     * Any exception here, including a failed cast of context to Activity, is caught and only sent
     * to ErrorReporter. No listener is called from this catch, and the loader is left without an
     * ad.
     */
    public GdtAdLoader(Context context, String placementId, Object listener, String scene, ConfigResponse.AdConfigItem adInfo, ViewGroup listContainer, List<ConfigResponse.AdConfigItem> adInfoList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup bannerContainer, int refreshCount) {
        super(context, placementId, scene, adInfo, "gdt", listener, adInfoList, listContainer, insertManager, videoManager, bannerManager, bannerContainer);
        try {
            activity = (Activity) context;
            this.adInfo = adInfo;
            if (scene.equals("_open")) {
                loadSplash();
            } else if (scene.equals("_insert")) {
                loadInterstitial();
            } else if (scene.equals("_banner")) {
                loadBanner();
            } else if (scene.equals("_natives")) {
                // Native scenes test three settings in order. A nonzero max count selects content
                // ads; otherwise a visible flag selects express ads; otherwise the version string
                // chooses the older NativeAD for exactly "1.0" and the unified API for anything
                // else, including null.
                if (adInfo.getMaxCount() != 0) {
                    loadContentAd();
                } else {
                    if (adInfo.getVisible()) {
                        loadExpressAd(adInfo, refreshCount);
                    } else {
                        if ("1.0".equals(adInfo.getZxrVersion())) {
                            loadNativeAd(adInfo, refreshCount);
                        } else {
                            loadUnifiedAd(adInfo, refreshCount);
                        }
                    }
                }
            } else if (scene.equals("_video")) {
                loadRewardVideo(adInfo, videoManager);
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance(context).report(ex);
        }
    }

    private void loadNativeAd(final ConfigResponse.AdConfigItem adInfo, final int refreshCount) {
        NativeAD nativeAD = new NativeAD(this.context, this.appId, this.posId, new NativeAdCallback(this, adInfo, refreshCount));
        nativeAD.loadAD(refreshCount);
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitial() {
        interstitialAd = new UnifiedInterstitialAD((Activity) context, appId, posId, new InterstitialAdCallback(this));
        interstitialAd.loadAD();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplash() {
        // A true "is_not_request_spread" preference skips splash loading entirely.
        if (!PreferenceUtil.getBoolean2(context, "is_not_request_spread")) {
            // craType 4 uses a custom skip view from AdReporter with a 5000 fetch delay argument.
            // Other types use the shorter constructor, which has no skip view, and
            // SplashFallingAdCallback.
            if (adInfo.getCraType() == 4) {
                splashView = AdReporter.createSkipView(context, containerView);
                new SplashAD(activity, splashView, appId, posId, new SplashAdCallback(this), 5000).fetchAndShowIn(containerView);
            } else {
                new SplashAD((Activity) context, appId, posId, new SplashFallingAdCallback(this)).fetchAndShowIn(containerView);
            }
        }
    }

    /**
     * Wraps each unified item in a NativeAdWrapper with its position as a 1-based action code,
     * disabled, linked to adInfo and with source "zxrold". A null or empty input gives an empty
     * list, never null.
     */
    private ArrayList<NativeAdWrapper> toUnifiedModels(List<NativeUnifiedADData> list, ConfigResponse.AdConfigItem adInfo) {
        ArrayList<NativeAdWrapper> wrappers = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NativeUnifiedADData nativeUnifiedADData = list.get(i);
                NativeAdWrapper ad = new NativeAdWrapper();

                ad.setDesc(nativeUnifiedADData.getDesc());
                ad.setIconUrl(nativeUnifiedADData.getIconUrl());
                ad.setImgUrl(nativeUnifiedADData.getImgUrl());
                ad.setTitle(nativeUnifiedADData.getTitle());
                ad.setSource("zxrold");
                ad.setAppAd(nativeUnifiedADData.isAppAd());
                ad.setAdObject(nativeUnifiedADData);
                ad.setActionCode(i + 1);
                ad.setEnabled(false);
                ad.setAdConfig(adInfo);
                ad.setTag("http://static.example/gdt_logo.png");

                wrappers.add(ad);
            }
        }

        return wrappers;
    }

    /**
     * Same wrapping for the older NativeAD items, except that the source is "gdt" and the app flag
     * comes from isAPP.
     */
    private ArrayList<NativeAdWrapper> toNativeModels(List<NativeADDataRef> list, ConfigResponse.AdConfigItem adInfo) {
        ArrayList<NativeAdWrapper> wrappers = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NativeADDataRef nativeUnifiedADData = list.get(i);
                NativeAdWrapper ad = new NativeAdWrapper();

                ad.setDesc(nativeUnifiedADData.getDesc());
                ad.setIconUrl(nativeUnifiedADData.getIconUrl());
                ad.setImgUrl(nativeUnifiedADData.getImgUrl());
                ad.setTitle(nativeUnifiedADData.getTitle());
                ad.setSource("gdt");
                ad.setAppAd(nativeUnifiedADData.isAPP());
                ad.setAdObject(nativeUnifiedADData);
                ad.setActionCode(i + 1);
                ad.setEnabled(false);
                ad.setAdConfig(adInfo);
                ad.setTag("http://static.example/gdt_logo.png");

                wrappers.add(ad);
            }
        }

        return wrappers;
    }

    /**
     * 加载激励视频
     */
    private void loadRewardVideo(final ConfigResponse.AdConfigItem adInfo, VideoManager videoManager) {
        rewardVideoAd = new RewardVideoAD(this.context, appId, posId, new RewardVideoAdCallback(this, adInfo, videoManager));
        rewardVideoAd.loadAD();
    }

    /**
     * 加载 Banner 广告
     */
    private void loadBanner() {
        // The view is added to bannerContainer before loadAD is called, so bannerContainer must be
        // non-null and context must be an Activity.
        bannerView = new UnifiedBannerView((Activity) context, appId, posId, new BannerAdCallback(this));
        bannerView.setId(627555);
        bannerContainer.addView(bannerView, createLayoutParams());
        bannerContainer.invalidate();
        bannerView.loadAD();
    }

    private void loadExpressAd(final ConfigResponse.AdConfigItem adInfo, final int refreshCount) {
        // Requests refreshCount ads, sized by the config's width and height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(adInfo.getWidth(), adInfo.getHeight()), appId, posId, new NativeExpressAdCallback(this, adInfo));
        nativeExpressAD.loadAD(refreshCount);
    }

    private void loadUnifiedAd(final ConfigResponse.AdConfigItem adInfo, final int refreshCount) {
        final NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(this.context, appId, posId, new NativeUnifiedAdCallback(this, adInfo));

        nativeUnifiedAD.loadData(refreshCount);
    }

    private void loadContentAd() {
        final ContentAD contentAD = new ContentAD(this.context, appId, posId, new ContentAdCallback(this));

        // The config's repeat count and max count are passed as the first two arguments.
        contentAD.loadAD(adInfo.getRepeatCount(), adInfo.getMaxCount(), true);
    }

    @Override
    public void show() {
        // After showing the interstitial, insertManager.adapter is cleared, so insertManager must
        // be non-null whenever an interstitial exists.
        if (interstitialAd != null) {
            interstitialAd.show();
            insertManager.adapter = null;
        }
        // hasShown stops repeated show calls from playing the same reward video twice.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void destroy() {
        // Only a banner is released here; interstitial and reward video objects are left as they
        // are.
        if (bannerView != null) {
            bannerView.destroy();
            bannerManager.adapter = null;
        }
    }

    /**
     * Width is the full display width and height is that width divided by 6.4, rounded. A
     * 1080-pixel-wide display gives 1080 / 6.4 = 168.75, which rounds to 169.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params;
        Point outSize = new Point();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getSize(outSize);
        params = new FrameLayout.LayoutParams(
                outSize.x, Math.round(outSize.x / 6.4f));
        return params;
    }

    public void startTimer() {
        // The null check keeps repeated calls from starting a second timer while one is already
        // running.
        if (timer == null) {
            timer = new ScheduledThreadPoolExecutor(1);
            timer.scheduleAtFixedRate(new SkipCountdownStarter(this), 0, 1, TimeUnit.SECONDS);//立即开始，每隔1s执行一次run方法
        }
    }

    /**
     * Shutdown prevents further ticks from starting, and resetting the field to null lets
     * startTimer build a new timer later.
     */
    private void shutdownTimer() {
        if (timer != null) {
            timer.shutdown();
            timer = null;
        }
    }

    /**
     * These static accessors let callback classes read and change this loader's fields and call
     * its private helpers.
     */
    public static FallingLayout setFallingLayout(GdtAdLoader loader, FallingLayout layout) {
        loader.fallingLayout = layout;
        return layout;
    }

    public static TextView setSkipView(GdtAdLoader loader, TextView view) {
        loader.skipView = view;
        return view;
    }

    public static TextView getSkipView(GdtAdLoader loader) {
        return loader.skipView;
    }

    /**
     * Returns the value from before the decrement: with countdown 5 it returns 5 and leaves the
     * field at 4.
     */
    public static int decrementCountdown(GdtAdLoader loader) {
        int i = loader.countdown;
        loader.countdown = i - 1;
        return i;
    }

    public static void stopTimer(GdtAdLoader loader) {
        loader.shutdownTimer();
    }

    public static int getCountdown(GdtAdLoader loader) {
        return loader.countdown;
    }

    public static Boolean setClosed(GdtAdLoader loader, Boolean value) {
        loader.closed = value;
        return value;
    }

    public static Boolean isClosed(GdtAdLoader loader) {
        return loader.closed;
    }

    /**
     * The raw list's elements must be NativeUnifiedADData, or the conversion loop throws
     * ClassCastException.
     */
    public static ArrayList buildUnifiedAdList(GdtAdLoader loader, List list, ConfigResponse.AdConfigItem adInfo1) {
        return loader.toUnifiedModels(list, adInfo1);
    }

    public static TextView getSplashView(GdtAdLoader loader) {
        return loader.splashView;
    }

    /**
     * The raw list's elements must be NativeADDataRef, or the conversion loop throws
     * ClassCastException.
     */
    public static ArrayList buildNativeAdList(GdtAdLoader loader, List list, ConfigResponse.AdConfigItem adInfo1) {
        return loader.toNativeModels(list, adInfo1);
    }

    public static ConfigResponse.AdConfigItem getAdInfo(GdtAdLoader loader) {
        return loader.adInfo;
    }

    public static UnifiedBannerView getBannerView(GdtAdLoader loader) {
        return loader.bannerView;
    }

    public static FallingLayout getFallingLayout(GdtAdLoader loader) {
        return loader.fallingLayout;
    }
}
