/*
 * Shows a list of creatives as an endlessly looping banner of image pages and reports impressions
 * and clicks for them. The constructor sizes the view to the screen width and 50 dp. initPager
 * then builds one ImageView per creative, wraps them in BannerPagerAdapter and posts
 * BannerBuildRunnable on the UI thread. AutoScrollTask advances currentIndex every refreshInterval
 * ms while the view is attached, shown and running; when it is hidden, VisibilityCheckTask polls
 * every 500 ms and calls resume. Page selection records each creative's impression once, and
 * stored touch data fills the click and impression reports.
 */
package com.rendatra.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.ConfigResponse.AdConfigItem;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.tool.ScreenUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner 广告轮播视图
 */
public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    public Context context;
    public ViewPager viewPager;
    /**
     * Virtual pager position, not an item index; readers take it modulo creatives.size() to find
     * the creative.
     */
    public int currentIndex = 0;
    /**
     * Delay in milliseconds between automatic page turns, passed to postDelayed.
     */
    public long refreshInterval;
    public ImageView primaryImage, secondaryImage;
    /**
     * Touch coordinates and sizes written through the static setters; they fill the touch URL
     * macros and the click and impression reports.
     */
    public float upY, viewHeight, downX, downY, clickWidth, viewWidth, upX, clickHeight;
    /**
     * Touch timestamps; their difference is reported as the click duration.
     */
    public long endTime, startTime;
    public BannerListener listener;
    public com.rendatra.adpoymer.view.BannerView.AutoScrollTask autoScrollTask;
    public com.rendatra.adpoymer.view.BannerView.VisibilityCheckTask visibilityTask;
    /**
     * Cleared by pause(); AutoScrollTask only advances and reschedules itself while this is true.
     */
    public boolean running = true;
    /**
     * Host view whose width decides in recordImpression whether an impression is counted.
     */
    public ViewGroup parent;
    public List<CreativeBean> creatives;
    public Activity activity;
    public AdConfigItem adConfig;
    public int slotIndex;
    public BannerPagerAdapter pagerAdapter;
    /**
     * banner 是否加载的标识
     */
    public Map<Integer, Boolean> loadedPages = new HashMap<>();

    public BannerView(Context context, AdConfigItem adConfig, int slotIndex, List<CreativeBean> creatives,
                      BannerListener listener, int refreshTime, ViewGroup parent) {
        super(context);
        this.refreshInterval = refreshTime;
        this.context = context;
        this.slotIndex = slotIndex;
        this.adConfig = adConfig;
        viewPager = new ViewPager(context);
        autoScrollTask = new com.rendatra.adpoymer.view.BannerView.AutoScrollTask();
        visibilityTask = new com.rendatra.adpoymer.view.BannerView.VisibilityCheckTask();
        // The context must be an Activity, since this cast throws otherwise and runOnUiThread is
        // used throughout.
        activity = (Activity) context;
        this.listener = listener;
        this.parent = parent;
        this.creatives = creatives;

        // With refreshTime 0 and several creatives, only the first is kept; e.g. 3 creatives
        // become a one-item list, so the adapter reports a count of 1 and scheduleNext records the
        // impression directly.
        if (refreshTime == 0 && creatives.size() > 1) {
            List<CreativeBean> list = new ArrayList<>();
            list.add(creatives.get(0));
            this.creatives = list;
        } else {
            this.creatives = creatives;
        }
        // Width is the first entry of the screen size array, the same entry recordImpression
        // compares the host width against; height is fixed at 50 dp.
        int[] screen = ScreenUtil.getScreenSize(context);
        int height = AdUtils.dpToPx(context, 50);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(screen[0], height);
        this.setLayoutParams(layout);
        viewPager.setOnPageChangeListener(this);
        initPager();
    }

    /**
     * The static accessors below let the helper runnables and listeners read and write this view's
     * fields; each setter returns the value it stored.
     */
    public static boolean isRunning(BannerView bannerView) {
        return bannerView.running;
    }

    public static int getCurrentIndex(BannerView bannerView) {
        return bannerView.currentIndex;
    }

    public static Activity getActivity(BannerView bannerView) {
        return bannerView.activity;
    }

    public static ViewGroup getParentView(BannerView bannerView) {
        return bannerView.parent;
    }

    public static List getCreatives(BannerView bannerView) {
        return bannerView.creatives;
    }

    public static ViewPager getViewPager(BannerView bannerView) {
        return bannerView.viewPager;
    }

    public static float setUpY(BannerView bannerView, float upY) {
        bannerView.upY = upY;
        return upY;
    }

    public static float setViewHeight(BannerView bannerView, float viewHeight) {
        bannerView.viewHeight = viewHeight;
        return viewHeight;
    }

    public static long getRefreshInterval(BannerView bannerView) {
        return bannerView.refreshInterval;
    }

    public static VisibilityCheckTask getVisibilityTask(BannerView bannerView) {
        return bannerView.visibilityTask;
    }

    public static BannerListener getListener(BannerView bannerView) {
        return bannerView.listener;
    }

    public static ImageView getPrimaryImage(BannerView bannerView) {
        return bannerView.primaryImage;
    }

    public static Context getContext(BannerView bannerView) {
        return bannerView.context;
    }

    public static ImageView getSecondaryImage(BannerView bannerView) {
        return bannerView.secondaryImage;
    }

    public static int setCurrentIndex(BannerView bannerView, int index) {
        bannerView.currentIndex = index;
        return index;
    }

    public static float setClickWidth(BannerView bannerView, float clickWidth) {
        bannerView.clickWidth = clickWidth;
        return clickWidth;
    }

    public static float setDownY(BannerView bannerView, float downY) {
        bannerView.downY = downY;
        return downY;
    }

    public static float setClickHeight(BannerView bannerView, float clickHeight) {
        bannerView.clickHeight = clickHeight;
        return clickHeight;
    }

    public static float setUpX(BannerView bannerView, float upX) {
        bannerView.upX = upX;
        return upX;
    }

    public static float setViewWidth(BannerView bannerView, float viewWidth) {
        bannerView.viewWidth = viewWidth;
        return viewWidth;
    }

    public static AdConfigItem getAdConfig(BannerView bannerView) {
        return bannerView.adConfig;
    }

    public static AutoScrollTask getAutoScrollTask(BannerView bannerView) {
        return bannerView.autoScrollTask;
    }

    public static void dispatchClick(BannerView bannerView, CreativeBean creative) {
        bannerView.handleClick(creative);
    }

    public static long setEndTime(BannerView bannerView, long time) {
        bannerView.endTime = time;
        return time;
    }

    public static float setDownX(BannerView bannerView, float downX) {
        bannerView.downX = downX;
        return downX;
    }

    public static ImageView setSecondaryImage(BannerView bannerView, ImageView imageView) {
        bannerView.secondaryImage = imageView;
        return imageView;
    }

    public static long setStartTime(BannerView bannerView, long time) {
        bannerView.startTime = time;
        return time;
    }

    public static String resolveUrl(BannerView bannerView, String url) {
        return bannerView.resolveTargetUrl(url);
    }

    public static ImageView setPrimaryImage(BannerView bannerView, ImageView imageView) {
        bannerView.primaryImage = imageView;
        return imageView;
    }

    /**
     * Pending posts keep the old delay, so the new value takes effect at the next resume or
     * AutoScrollTask reschedule.
     */
    public void setRefresh(int refreshTime) {
        this.refreshInterval = refreshTime;
    }

    private void initPager() {
        // On null or empty creatives, banner requests are flagged off and the failure runnable is
        // posted to the UI thread; no adapter is set.
        if (creatives == null || creatives.size() <= 0) {
            AdBaseManager.isNotRequestBanner = true;
            activity.runOnUiThread(new AdFailedRunnable(this));
        } else {
            List<Map<String, Object>> items = buildPageItems(creatives);
            if (items.size() == 2) {
                // Two creatives get a second set of views, so both neighbour pages have their own view.
                items.addAll(buildPageItems(creatives));
            }
            pagerAdapter = new BannerPagerAdapter(items);
            viewPager.setAdapter(pagerAdapter);
            if (items.size() > 1) {
                // Starts deep inside the huge page range so the user can also swipe backwards;
                // e.g. 3 items give 0 + 3*20 = 60, and 60 % 3 = 0 lands on the first creative; the
                // doubled two-creative list gives 80 % 4 = 0.
                int start = currentIndex + items.size() * 20;
                viewPager.setCurrentItem(start);
            }
            postInitialize();
        }
    }

    /**
     * Removes the pending AutoScrollTask, and the cleared flag stops a run that is already
     * executing from rescheduling itself.
     */
    public void pause() {
        running = false;
        viewPager.removeCallbacks(autoScrollTask);
    }

    /**
     * Each creative gets one ImageView that is reused by every virtual page mapping to its item.
     * loadedPages marks every index as true, meaning its impression is still due.
     */
    public List<Map<String, Object>> buildPageItems(List<CreativeBean> creatives) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < creatives.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            CreativeBean creative = creatives.get(i);
            ImageView imageView = new ImageView(context);
            // URL, view and bean are stored under the keys that instantiateItem reads back.
            map.put("url", creative.getBanner().getCreative_url());
            map.put("view", imageView);
            map.put("bean", creative);
            items.add(map);
            // Keys are list indices 0..n-1, so the second call for the doubled two-creative list
            // only re-marks indices 0 and 1.
            loadedPages.put(i, true);
        }
        return items;
    }

    private String resolveTargetUrl(String url) {
        if (!url.contains("__")) {
            try {
                String[] split = url.split("target=");
                if (split.length > 1) {
                    url = URLDecoder.decode(split[1]);
                    if (!url.contains("__")) {
                        String[] split2 = url.split("target=");
                        if (split2.length > 1) {
                            url = URLDecoder.decode(split2[1]);
                        }
                    }
                    url = applyMacros(url);
                }
            } catch (Exception e) {
                return url;
            }
        } else {
            url = applyMacros(url);
        }
        return url;
    }

    /**
     * 处理宏替换
     */
    private String applyMacros(String url) {
        // Latitude is replaced only when __LON__ is present, and both get 0.0; the four touch
        // macros are filled only when __DOWN_X__ appears, using the float text form, e.g. 12.5.
        if (url.contains("__LON__")) {
            double longitude = 0.0;
            double latitude = 0.0;
            url = url.replace("__LON__", longitude + "").replace("__LAT__", latitude + "");
        }
        if (url.contains("__DOWN_X__")) {
            url = url.replace("__DOWN_X__", "" + downX)
                    .replace("__DOWN_Y__", "" + downY)
                    .replace("__UP_X__", "" + upX)
                    .replace("__UP_Y__", "" + upY);
        }
        return url;
    }

    private void postInitialize() {
        // BannerBuildRunnable runs on the UI thread once the adapter is in place.
        activity.runOnUiThread(new BannerBuildRunnable(this));
    }

    // 内部 PagerAdapter
    public class BannerPagerAdapter extends PagerAdapter {
        public final BannerView banner = BannerView.this;
        public List<Map<String, Object>> items;
        public ImageLoader imageLoader;

        public BannerPagerAdapter(List<Map<String, Object>> items) {
            this.items = items;
            this.imageLoader = ImageLoader.getInstance();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A single item gets a finite count of 1; otherwise the count is Integer.MAX_VALUE,
            // which gives the endless loop.
            if (items.size() == 1) return 1;
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position onto the item list; the negative check matters only for a
            // negative position, since Java's % keeps the sign.
            int actualPosition = position % items.size();
            if (actualPosition < 0) actualPosition += items.size();

            ImageView imageView = (ImageView) items.get(actualPosition).get("view");
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Each item's one ImageView is shared by every virtual page that maps to it, so it is
            // detached from any earlier parent before the load callback receives the container.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }

            String url = (String) items.get(actualPosition).get("url");


            imageLoader.load(url, new ImageLoadCallback2(this, imageView, container));
            // 点击事件处理
            imageView.setOnClickListener(new CreativeClickListener2(this, actualPosition % creatives.size()));
            imageView.setOnTouchListener(new FalconTouchListener(this));

            // The ImageView itself is the page key, which is what isViewFromObject compares.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不移除视图
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the virtual position and reduces it to a creative index; e.g. 3 creatives and
        // position 61 give realIndex 1. A true entry means the impression is still due, and
        // setting it false afterwards makes each creative count once.
        currentIndex = position;
        int realIndex = currentIndex % creatives.size();
        if (loadedPages.get(realIndex)) {
            recordImpression(realIndex);
            loadedPages.put(realIndex, false);
        }
    }

    /**
     * Posts the click notifier, reports event code 3 with the touch data and endTime - startTime
     * as duration, and queues the click URLs before acting on the events. Any exception is caught
     * and printed, so a failing step skips the steps after it.
     */
    private void handleClick(CreativeBean creative) {
        try {
            activity.runOnUiThread(new AdClickNotifier(this));

            AdReporter.report(context, adConfig, 3, 0,
                    downX, downY, upX, upY, clickWidth, clickHeight, viewWidth, viewHeight, endTime - startTime, null);

            List<EventBean> events = creative.getEvent();

            List<String> clicks = creative.getClick();
            reportUrls(clicks);

            if (events != null && events.size() > 0) {
                // With a single event, key 1 opens its value as a URL and key 2 treats it as an
                // app link; other keys do nothing.
                if (events.size() == 1) {
                    EventBean ev = events.get(0);
                    int eventKey = ev.getEvent_key();
                    String eventValue = ev.getEvent_value();

                    Logger.log("fmobi click url " + eventValue);

                    if (eventKey == 1) {
                        // openUrl
                        AdUtils.openUrl(context, eventValue, new SpreadCallbackStubA(this));
                    } else if (eventKey == 2) {
                        // The resolved URL is used only for the download entry; the no-app branch
                        // opens the raw event value.
                        String url = resolveTargetUrl(eventValue);
                        AppBean app = creative.getApp();
                        if (app == null) {
                            AdUtils.openUrl(context, eventValue, new SpreadCallbackStubB(this));
                        } else {
                            String pkg = app.getApp_package();
                            Context ctx = context;
                            // An installed package is launched directly; otherwise a download of
                            // the resolved URL starts with the creative's tracking data, and a
                            // toast tells the user it is downloading.
                            boolean installed = AdUtils.isPackageInstalled(ctx, pkg);
                            if (!installed) {
                                String title = app.getApp_name();
                                AdEntry appInfo = new AdEntry(pkg, title, url, adConfig, creative.getTracking());
                                DownloadManager.download(ctx, appInfo);
                                Toast.makeText(ctx, "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                            } else {
                                AdUtils.launchApp(context, pkg);
                            }
                        }
                    }
                } else {
                    // 多个事件，遍历 event key==3 的项
                    for (int i = 0; i < events.size(); i++) {
                        EventBean item = events.get(i);
                        if (item.getEvent_key() == 3) {
                            String eventValue = item.getEvent_value();
                            // Every key 3 event opens its own URL with a handler that holds the
                            // full event list and creative, so two such events open two URLs.
                            CreativeEventHandler handler = new CreativeEventHandler(this, events, creative);
                            AdUtils.openUrl(context, eventValue, handler);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 辅助：上报 URL 列表
    private void reportUrls(List<String> urls) {
        // Each URL has its redirects and macros resolved and is queued in AdCache; null or empty
        // lists are skipped.
        if (urls != null && urls.size() > 0) {
            AdCache callbackCache = AdCache.getInstance(context);
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                String resolved = resolveTargetUrl(url);
                callbackCache.add(resolved);
            }
        }
    }

    // 辅助：校验并上报 impression URL
    private void recordImpression(int realIndex) {
        // The ready notifier is posted before the width check, so it fires even when the
        // impression is not counted.
        activity.runOnUiThread(new AdReadyNotifier(this));
        int[] screenSize = ScreenUtil.getScreenSize(context);
        int screenWidth = screenSize[0];
        // The host must be wider than 80% of the screen; e.g. a 1080 px screen needs a parent
        // wider than 864 px. Only then is the display posted, event code 2 reported and the
        // creative's impression URLs queued.
        if (parent.getWidth() > screenWidth * 0.8) {
            AdBaseManager.isNotRequestBanner = true;
            activity.runOnUiThread(new com.rendatra.adpoymer.view.BannerDisplayTask(this));
            AdReporter.report(context, adConfig, 2, 0,
                    this.downX, this.downY, this.upX, this.upY, this.clickWidth, this.clickHeight, this.viewWidth, this.viewHeight, 0L, null);
            List<String> imps = creatives.get(realIndex).getImpression();
            reportUrls(imps);
        } else {
            Logger.log("banner宽度过小");
        }
    }

    public void scheduleNext(long delay) {
        // A single creative does not rotate, so its impression is recorded here directly;
        // otherwise auto-scroll starts and page selection records the impressions.
        if (creatives.size() == 1) {
            recordImpression(0);
        } else {
            resume();
        }
    }

    public void resume() {
        // Cancelling first keeps at most one AutoScrollTask pending, so repeated resume calls do
        // not speed up the rotation.
        if (running) {
            pause();
        }
        running = true;
        viewPager.postDelayed(autoScrollTask, refreshInterval);
    }

    // VisibilityCheckTask
    public class VisibilityCheckTask implements Runnable {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            // Reposts itself every 500 ms on the pager until the banner is attached and shown,
            // then drops any other pending check and restarts auto-scroll.
            boolean attached = BannerView.this.isAttachedToWindow();
            boolean shown = BannerView.this.isShown();

            if (attached && shown) {
                BannerView.getViewPager(BannerView.this).removeCallbacks(BannerView.getVisibilityTask(BannerView.this));
                resume();
            } else {
                BannerView.getViewPager(BannerView.this).postDelayed(BannerView.getVisibilityTask(BannerView.this), 500);
            }
        }
    }

    // AutoScrollTask
    public class AutoScrollTask implements Runnable {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            // Each run advances one page without animation and reposts after refreshInterval;
            // setCurrentItem triggers onPageSelected, which stores the same index and records any
            // due impression.
            BannerView bannerView = BannerView.this;
            boolean attached = bannerView.isAttachedToWindow();

            if (attached) {
                boolean shown = bannerView.isShown();

                if (shown) {
                    if (BannerView.isRunning(bannerView)) {
                        int next = BannerView.getCurrentIndex(bannerView);
                        next += 1;
                        BannerView.setCurrentIndex(bannerView, next);

                        BannerView.getViewPager(bannerView).setCurrentItem(BannerView.getCurrentIndex(bannerView), false);

                        BannerView.getViewPager(bannerView).postDelayed(BannerView.getAutoScrollTask(bannerView),
                                BannerView.getRefreshInterval(bannerView));
                    }

                } else {
                    // When the view is attached but hidden, auto-scroll stops and
                    // VisibilityCheckTask is posted on the banner itself to resume once the view
                    // is visible.
                    pause();
                    bannerView.postDelayed(BannerView.getVisibilityTask(bannerView), 500);
                }
            } else {
                // When the view is detached, nothing is reposted, so the loop stays stopped until
                // resume is called again.
                Logger.log("banneractivity消失啦");
            }
        }
    }
}
