/*
 * Builds one Baidu ad request per instance and routes the result or any failure back through the
 * base loader's listeners. The constructor registers the app id, then branches on the type string:
 * a splash ad for "_open", an interstitial for "_insert", a banner view placed in the banner
 * container for "_banner", a reward video for "_video", and one native request per chosen ad space
 * id for "_natives". Native results arrive in BaiduNativeFeedListener, which fills nativeAds or
 * nativeViews, decrements remaining and posts the new count to handler. The static accessors let
 * the package's listener and countdown classes read and change this state. tryFallbackAd moves on
 * to the next configured ad, or notifies the listener matching the type when none is left.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.view.FallingLayout;
import com.rendatra.adpoymer.view.FeedAdHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaiduAdapter extends BaseAdLoader {
    /**
     * Config item for this request, set in the constructor and read through getAdInfo.
     */
    public ConfigResponse.AdConfigItem adInfo;
    public BaiduNative baiduNative;
    /**
     * Wrappers added by the feed listener when the config has no shield keywords and is not full
     * screen.
     */
    public ArrayList<NativeAdWrapper> nativeAds = new ArrayList<>();
    /**
     * FeedAdHost views added by the feed listener for the filtered and full-screen cases.
     */
    public List<FeedAdHost> nativeViews = new ArrayList<>();
    public FallingLayout mFallingLayout;
    public TextView skipView;
    /**
     * Number of native requests not yet answered; loadNatives overwrites it with the number of ids
     * before any task runs. Being volatile, a write from a callback thread is visible to the other
     * threads.
     */
    public volatile int remaining = 2;
    /**
     * Seconds shown on the skip label; each tick shows the value and then lowers it, and the skip
     * ends once it reaches -1, so the label counts 5 down to 0 over six ticks.
     */
    public int countdownSeconds = 5;
    /**
     * Null until startCountdown runs; endSkip shuts it down and sets it back to null.
     */
    public ScheduledExecutorService countdownTimer = null;
    public InterstitialAd interstitialAd;
    public RewardVideoAd rewardVideoAd;
    public AdView bannerAd;
    /**
     * Receives the "num" messages that the feed listener sends after each native response.
     */
    public Handler handler;

    public BaiduAdapter(final Context context, final String codeId, Object appId, final String type, ConfigResponse.AdConfigItem adInfo, ViewGroup containerView,
                        List<ConfigResponse.AdConfigItem> adList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup bannerContainer,
                        int requestCount) {
        super(context, codeId, type, adInfo, "baidu", appId, adList, containerView, insertManager, videoManager, bannerManager, bannerContainer);

        // Created before the try block, so it exists even when SDK setup below throws.
        this.handler = new NativeMessageHandler(this);
        try {
            // Sets the Baidu app id before any ad object in the branches below is built.
            AdView.setAppSid(context, this.appId);
            this.adInfo = adInfo;
            if (type.equals("_open")) {
                // tryFallbackAd stores this flag when a splash request runs out of fallbacks, so
                // later splash requests in this context are not made.
                if(!PreferenceUtil.getBoolean2(context, "is_not_request_spread")) {
                    // The SplashAd object is not kept; its outcome reaches the adapter only
                    // through SplashListener.
                    new SplashAd(context, containerView, new SplashListener(this,context, adInfo, containerView, type, requestCount, insertManager), this.posId, true);
                }
            } else if(type.equals("_insert")) {
                interstitialAd = new InterstitialAd(context, this.posId);
                interstitialAd.setListener(new InterstitialListener(this,adInfo, containerView, type, requestCount, insertManager));
                interstitialAd.loadAd();
            } else if(type.equals("_banner")) {
                bannerAd = new AdView(context, this.posId);
                bannerAd.setListener(new BannerAdListener2(this, adInfo, bannerContainer, type, requestCount, insertManager));
                bannerAd.setId(627555);
                // With both config sizes non-zero, the banner is sized from the screen's shorter
                // side. Example: shorter side 1080, height 50 at density 3 gives 150 px, so
                // viewWidth is 930; width 600 divided by height 50 is 12, so viewHeight is 77. The
                // ratio uses integer division, so a width smaller than the height gives 0 and an
                // ArithmeticException, which the catch hands to tryFallbackAd.
                if(adInfo.getHeight()!=0 && adInfo.getWidth()!=0) {
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Using the smaller dimension gives the portrait width even when the device is
                    // in landscape.
                    int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
                    int viewWidth = screenWidth - AdUtils.dpToPx(context,adInfo.getHeight());
                    int viewHeight = viewWidth/(adInfo.getWidth()/adInfo.getHeight());
                    // 设置广告条的宽高
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(viewWidth,
                            viewHeight);
                    // 广告条置于父容器底部
                    rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // 将bannerView加入到父容器中
                    bannerContainer.addView(bannerAd, rllp);
                }else{
                    bannerContainer.addView(bannerAd);
                }

                bannerContainer.invalidate();
            } else if (type.equals("_natives")) {
                // The config holds either one id or exactly four comma-separated ids; any other
                // count fails without trying a fallback.
                String[] ids = adInfo.getAdSpaceId().split(",");
                List<String> realids;
                if (ids.length == 1) {
                    realids = new ArrayList<String>();
                    realids.add(ids[0]);
                } else if (ids.length == 4) {
                    // With four ids, the request count decides how many ids are requested and
                    // which ones.
                    realids = selectSlotIds(requestCount, ids.length, ids);
                } else {
                    nativeListener.onAdFailed("广告位配置不正确");
                    return;
                }
                loadNatives(adInfo, requestCount, realids.size(), realids);
            } else  if(type.equals("_video")){
                rewardVideoAd = new RewardVideoAd((Activity) context, this.posId,new BaiduRewardVideoListener(this,adInfo, containerView, type, requestCount, insertManager, videoManager));
                rewardVideoAd.load();
            }
        } catch (Exception e) {
            // Any setup exception is reported and then treated as a load failure of this type.
            ErrorReporter.getInstance(context).report(e);
            tryFallbackAd(type, requestCount, e.getMessage(), insertManager);
        }
    }

    public static FallingLayout getFallingLayout(BaiduAdapter adapter) {
        return adapter.mFallingLayout;
    }

    public static TextView getSkipView(BaiduAdapter adapter) {
        return adapter.skipView;
    }

    public static ConfigResponse.AdConfigItem getAdInfo(BaiduAdapter adapter) {
        return adapter.adInfo;
    }

    public static int getRemaining(BaiduAdapter adapter) {
        return adapter.remaining;
    }

    /**
     * Post-decrement: it returns the value before lowering it, so a field of 2 returns 2 and
     * becomes 1.
     */
    public static int decrementRemaining(BaiduAdapter adapter) {
        return adapter.remaining--;
    }

    public static int getCountdownSeconds(BaiduAdapter adapter) {
        return adapter.countdownSeconds;
    }

    /**
     * Post-decrement, like decrementRemaining: it returns the old value.
     */
    public static int decrementCountdown(BaiduAdapter adapter) {
        return adapter.countdownSeconds--;
    }

    public static void endSkipOf(BaiduAdapter adapter) {
        adapter.endSkip();
    }

    public static FallingLayout setFallingLayout(BaiduAdapter adapter, FallingLayout layout) {
        adapter.mFallingLayout = layout;
        return layout;
    }

    @Override
    public void show() {
        if(rewardVideoAd!=null){
            rewardVideoAd.show();
            videoManager.adapter = null;
        }
        if(interstitialAd!=null) {

            if (interstitialAd.isAdReady()) {
                interstitialAd.showAd((Activity) context);
                insertManager.adapter = null;
            }
        }
    }


    /**
     * Only the first call creates the timer. It ticks at once and then every second on its own
     * thread, and CountdownTicker moves each tick to the UI thread.
     */
    public void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new ScheduledThreadPoolExecutor(1);
            countdownTimer.scheduleAtFixedRate(new CountdownTicker(this), 0, 1, TimeUnit.SECONDS);
        }
    }

    public static TextView setSkipView(BaiduAdapter adapter, TextView view) {
        adapter.skipView = view;
        return view;
    }

    public static void tryFallback(BaiduAdapter adapter, String type, int count, String msg, InsertManager insertManager) {
        adapter.tryFallbackAd(type, count, msg, insertManager);
    }

    @Override
    public void destroy() {
        // Only the banner ad is released here.
        bannerAd.destroy();
    }

    // 根据请求次数递归选取广告位id
    public List<String> selectSlotIds(int count, int length, String[] ids) {
        ArrayList<String> realids = new ArrayList<String>();
        int left = count - length;
        if (left <= 0) {
            realids.add(ids[count - 1]);
        } else {
            realids.add(ids[length - 1]);
            realids.addAll(selectSlotIds(left, length - 1, ids));
        }
        return realids;
    }

    /**
     * Uses one pool thread per id and submits one task per id. shutdown lets the submitted tasks
     * finish but accepts no more. The tasks return null; the ads arrive later through the
     * listener.
     */
    private void loadNatives(final ConfigResponse.AdConfigItem adInfo, final int count, int size, List<String> realids) {
        ExecutorService executor = new ThreadPoolExecutor(size, size, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        List<FutureTask<ArrayList<NativeAdWrapper>>> tasks = new ArrayList<FutureTask<ArrayList<NativeAdWrapper>>>();
        remaining = size;
        for (int i = 0; i < realids.size(); i++) {
            FutureTask<ArrayList<NativeAdWrapper>> task = new FutureTask<ArrayList<NativeAdWrapper>>(new NativeLoadTask(adInfo, count,realids.get(i)));
            executor.submit(task);
            tasks.add(task);
        }
        executor.shutdown();
    }

    public static ArrayList<NativeAdWrapper> buildNativeAds(BaiduAdapter adapter, List<NativeResponse> nativeResponses, ConfigResponse.AdConfigItem adInfo) {
        return adapter.convertNativeResponses(nativeResponses, adInfo);
    }

    /**
     * Null or empty input gives an empty list. Each wrapper starts disabled, and its action code
     * is its 1-based position in the list.
     */
    private ArrayList<NativeAdWrapper> convertNativeResponses(List<NativeResponse> nativeResponses, final ConfigResponse.AdConfigItem adInfo) {
        ArrayList<NativeAdWrapper> wrappers = new ArrayList<>();
        if (nativeResponses != null && nativeResponses.size() > 0) {
            for (int i = 0; i < nativeResponses.size(); i++) {
                NativeResponse response = nativeResponses.get(i);
                NativeAdWrapper wrapper = new NativeAdWrapper();
                wrapper.setDesc(response.getDesc());
                wrapper.setIconUrl(response.getIconUrl());
                wrapper.setImgUrl(response.getImageUrl());
                wrapper.setTitle(response.getTitle());
                wrapper.setSource("baidu");
                wrapper.setTag(response.getAdLogoUrl());
                wrapper.setAdObject(response);
                wrapper.setActionCode(i + 1);
                wrapper.setEnabled(false);
                wrapper.setAdConfig(adInfo);
                wrapper.setTag("http://cdn.example/mob_logo_2x.png");
                wrappers.add(wrapper);
            }
        }
        return wrappers;
    }

    /**
     * A remaining configured ad takes over through loadNextAd. Otherwise only the listener for the
     * matching type is told. The "" + msg form turns a null message into the text "null".
     */
    private void tryFallbackAd(final String type, final int count, final String msg, final InsertManager insertManager) {
        ConfigResponse.AdConfigItem next = findNextAd();
        if (next != null) {
            loadNextAd(context,next,insertManager,videoManager,bannerManager,count);
        } else {
            if(type.equals("_natives")) {
                nativeListener.onAdFailed("" + msg);
            }else if(type.equals("_open")) {
                // Stored before notifying, so later splash requests are skipped.
                PreferenceUtil.putBoolean2(context, "is_not_request_spread", true);
                spreadListener.onAdFailed("" + msg);
            }else if(type.equals("_banner")) {
                bannerListener.onAdFailed("" + msg);
            }else if(type.equals("_insert")) {
                insertListener.onAdFailed("" + msg);
            }else if(type.equals("_video")) {
                videoListener.onAdFailed(""+msg);
            }
        }
    }

    /**
     * Runs on the UI thread from SkipCountdownTask2. It clears the container and stops the timer
     * before CloseRunnable runs.
     */
    private void endSkip() {
        containerView.removeAllViews();
        if (countdownTimer != null) {
            countdownTimer.shutdown();
            countdownTimer = null;
        }
        ((Activity) context).runOnUiThread(new CloseRunnable(this));
    }


    /**
     * Inner class; owner captures the enclosing adapter so that the feed listener can reach it.
     */
    public class NativeLoadTask implements Callable<ArrayList<NativeAdWrapper>> {
        public final BaiduAdapter owner = BaiduAdapter.this;
        public ConfigResponse.AdConfigItem adInfo;
        public int count;
        public String codeId;

        public NativeLoadTask(ConfigResponse.AdConfigItem adInfo, int count, String codeId) {
            this.adInfo = adInfo;
            this.count = count;
            this.codeId = codeId;
        }

        @Override
        public ArrayList<NativeAdWrapper> call() throws Exception {
            // Each task assigns the shared baiduNative field, so after several tasks the field
            // refers to whichever one ran last.
            baiduNative = new BaiduNative(context, this.codeId, new BaiduNativeFeedListener(this));
            final RequestParameters request = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
            baiduNative.makeRequest(request);
            // The FutureTask value is always null; results are delivered only through
            // BaiduNativeFeedListener.
            return null;
        }
    }

}
