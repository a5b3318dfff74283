/*
 * Runs an interstitial popup that shows ad creatives in an endlessly swiping ViewPager and reports
 * their impressions and clicks. setup() turns the creatives into page items and sets the adapter.
 * show() builds the popup with its close button and logo, then either reports the single
 * impression or starts timed sliding, and onPageSelected reports each creative's first view. Touch
 * positions and times are written by outside listeners through the static setters; they feed both
 * the event reports and the coordinate macros in tracking URLs, so the latest touch is what gets
 * reported. The static accessors let the separate task and listener classes reach this router's
 * state.
 */
package com.rendatra.adpoymer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.ConfigResponse.AdConfigItem;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.tool.ScreenUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdEventRouter implements ViewPager.OnPageChangeListener {
    public Context context;
    public AdConfigItem adModel;
    public ImageView logoView, closeButton;
    /**
     * Local and raw coordinates of the latest press and release, set through the static setters
     * below; they go into every event report and fill the __DOWN_X__ style macros of tracking
     * URLs.
     */
    public float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    /**
     * Wall-clock press and release times; handleClick reports their difference as the press
     * length.
     */
    public long downTime, upTime;
    public PopupWindow popup;
    public InsertListener listener;
    public List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives;
    public ViewPager viewPager;
    public AutoScrollRunner autoSlideRunnable;
    /**
     * Pager position of the page last selected, not a creative index; setup() offsets it by twenty
     * cycles of pages.
     */
    public int currentIndex = 0;
    public VisibilityCheckRunnable visibilityRunnable;
    public Activity activity;
    /**
     * Delay in milliseconds before each auto-slide step, taken from the constructor's loop
     * argument.
     */
    public long interval;
    public RelativeLayout container;
    public GestureTarget adapter;
    /**
     * Maps creative index to whether its impression is still owed; buildPageItems sets each to
     * true and onPageSelected clears it after reporting, so each creative is counted once per
     * build.
     */
    public Map<Integer, Boolean> pendingImpressions = new HashMap<>();
    /**
     * Whether a slide step is scheduled; it starts true, so the first startAutoSlide also clears
     * any stale callback.
     */
    public boolean running = true;

    public AdEventRouter(Context context, AdConfigItem adModel, int delay, List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives, InsertListener listener, int loop) {
        this.interval = loop;
        this.context = context;
        this.adModel = adModel;
        this.listener = listener;
        this.viewPager = new ViewPager(context);
        this.autoSlideRunnable = new AutoScrollRunner();
        this.visibilityRunnable = new VisibilityCheckRunnable();
        this.activity = (Activity) context;
        // With loop 0 there is no rotation, so only the first creative is kept; e.g. loop 0 with
        // three creatives leaves one, while loop 3000 keeps all three.
        if (loop != 0 || creatives.size() <= 1) {
            this.creatives = creatives;
        } else {
            List<FalEntry.DataBean.AdspaceBean.CreativeBean> list = new ArrayList<>();
            list.add(creatives.get(0));
            this.creatives = list;
        }
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * These static accessors and setters let the separate task and listener classes read and
     * update this router's fields; each setter returns the value it stored.
     */
    public static InsertListener getListener(AdEventRouter router) {
        return router.listener;
    }

    public static ViewPager getViewPager(AdEventRouter router) {
        return router.viewPager;
    }

    public static long getInterval(AdEventRouter router) {
        return router.interval;
    }

    public static VisibilityCheckRunnable getVisibilityCheckTask(AdEventRouter router) {
        return router.visibilityRunnable;
    }

    public static List getCreatives(AdEventRouter router) {
        return router.creatives;
    }

    public static RelativeLayout getRootLayout(AdEventRouter router) {
        return router.container;
    }

    public static float setUpY(AdEventRouter router, float upY) {
        router.upY = upY;
        return upY;
    }

    public static float setUpRawY(AdEventRouter router, float upRawY) {
        router.upRawY = upRawY;
        return upRawY;
    }

    public static ImageView getPicTextImage(AdEventRouter router) {
        return router.closeButton;
    }

    public static ImageView getTwoPicImage(AdEventRouter router) {
        return router.logoView;
    }

    public static Activity getActivity(AdEventRouter router) {
        return router.activity;
    }

    public static PopupWindow getDialog(AdEventRouter router) {
        return router.popup;
    }

    public static int getCurrentIndex(AdEventRouter router) {
        return router.currentIndex;
    }

    public static boolean isAutoScroll(AdEventRouter router) {
        return router.running;
    }

    public static AutoScrollRunner getScrollTask(AdEventRouter router) {
        return router.autoSlideRunnable;
    }

    public static void handleClick(AdEventRouter router, FalEntry.DataBean.AdspaceBean.CreativeBean bean) {
        router.handleClick(bean);
    }

    public static float setDownRawX(AdEventRouter router, float downRawX) {
        router.downRawX = downRawX;
        return downRawX;
    }

    public static float setDownY(AdEventRouter router, float downY) {
        router.downY = downY;
        return downY;
    }

    public static float setDownRawY(AdEventRouter router, float downRawY) {
        router.downRawY = downRawY;
        return downRawY;
    }

    public static float setUpX(AdEventRouter router, float upX) {
        router.upX = upX;
        return upX;
    }

    public static float setUpRawX(AdEventRouter router, float upRawX) {
        router.upRawX = upRawX;
        return upRawX;
    }

    public static Context getContext(AdEventRouter router) {
        return router.context;
    }

    public static AdConfigItem getAdInfo(AdEventRouter router) {
        return router.adModel;
    }

    public static float setDownX(AdEventRouter router, float downX) {
        router.downX = downX;
        return downX;
    }

    public static long setUpTime(AdEventRouter router, long upTime) {
        router.upTime = upTime;
        return upTime;
    }

    public static long setDownTime(AdEventRouter router, long downTime) {
        router.downTime = downTime;
        return downTime;
    }

    public static String resolveUrl(AdEventRouter router, String url) {
        return router.resolveClickUrl(url);
    }

    public static int setCurrentIndex(AdEventRouter router, int index) {
        router.currentIndex = index;
        return index;
    }

    public class AutoScrollRunner implements Runnable {
        public final AdEventRouter router = AdEventRouter.this;

        @Override
        public void run() {
            // Passes the first child of the activity's content view, together with this runner, to
            // BannerScrollTask run on the UI thread.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            activity.runOnUiThread(new BannerScrollTask(this, rootView));
        }
    }

    public class VisibilityCheckRunnable implements Runnable {
        @Override
        @SuppressLint("NewApi")
        public void run() {
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // Polls every 500 ms until the activity's root child is attached and shown, then
            // starts sliding, so the carousel does not advance while hidden.
            if (!rootView.isAttachedToWindow() || !rootView.isShown()) {
                viewPager.postDelayed(visibilityRunnable, 500L);
                return;
            }
            // Drops any poll still queued before the slide timer starts.
            viewPager.removeCallbacks(visibilityRunnable);
            startAutoSlide();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int index) {
        currentIndex = index;
        // Pager positions run far past the creative count, so the modulo maps them back; e.g.
        // three creatives and page 61 give creative 1.
        int pos = index % creatives.size();
        // Reports only if this creative is still owed an impression and the stored is_screen_on
        // flag is set; otherwise it stays pending for a later selection.
        if (!pendingImpressions.get(pos) || !PreferenceUtil.getBoolean2(context, "is_screen_on")) return;
        reportImpression(pos);
        pendingImpressions.put(pos, false);
    }

    public void startOrResume() {
        // A single creative never changes page, so its impression is reported here instead of in
        // onPageSelected.
        if (creatives.size() == 1) {
            reportImpression(0);
        } else {
            startAutoSlide();
        }
    }

    public void startAutoSlide() {
        // Cancels any queued step first, so at most one slide timer is pending.
        if (running) pauseScroll();
        running = true;
        viewPager.postDelayed(autoSlideRunnable, interval);
    }

    public void pauseScroll() {
        running = false;
        viewPager.removeCallbacks(autoSlideRunnable);
    }

    public void show() {
        // Both images start hidden; PagerImageCallback shows them once a creative image has
        // loaded.
        closeButton = new ImageView(context);
        logoView = new ImageView(context);
        // The media key fmobizxr selects the SDK logo image; the close image is loaded into
        // closeButton.
        AdReporter.loadLogoAndClose("fmobizxr", logoView, closeButton);
        container = new RelativeLayout(activity);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, 30), AdUtils.dpToPx(context, 30));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.rightMargin = 15;
        closeParams.topMargin = 15;
        closeButton.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, 25), AdUtils.dpToPx(context, 20));
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The three layout param sets are handed to AddImageViewsTask on the UI thread to place
        // the views in the container.
        activity.runOnUiThread(new AddImageViewsTask(this, containerParams, closeParams, logoParams));
        // Device type 1 gets a fixed 260 by 400 dp popup; otherwise the height is 80% of the
        // second screen-size value and the width 1.5 times that, e.g. 1000 gives 1200 by 800
        // pixels.
        if (ScreenUtil.getDeviceType(context) == 1) {
            popup = new PopupWindow(container, AdUtils.dpToPx(context, 260), AdUtils.dpToPx(context, 400), true);
        } else {
            int[] screen = ScreenUtil.getScreenSize(context);
            popup = new PopupWindow(container, (int) (0.8 * screen[1] * 1.5), (int) (0.8 * screen[1]), true);
        }
        // The popup is focusable, does not react to touches outside it, and is centred on the
        // activity's decor view.
        popup.setOutsideTouchable(false);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startOrResume();
        closeButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Each item map holds the creative URL, a fresh ImageView reused for every pager position of
     * that item, and the bean; every index is marked as owing an impression.
     */
    public List<Map<String, Object>> buildPageItems(List<FalEntry.DataBean.AdspaceBean.CreativeBean> list) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            FalEntry.DataBean.AdspaceBean.CreativeBean bean = list.get(i);
            map.put("url", bean.getBanner().getCreative_url());
            map.put("view", new ImageView(context));
            map.put("bean", bean);
            items.add(map);
            pendingImpressions.put(i, true);
        }
        return items;
    }

    public void setup() {
        Logger.log("instaladview loadad " + creatives.size());
        // An empty list still sets isNotRequestInsert, then posts the failure task to the UI
        // thread and builds no pages.
        if (creatives == null || creatives.size() <= 0) {
            AdBaseManager.isNotRequestInsert = true;
            activity.runOnUiThread(new NullCreativeFailTask(this));
            return;
        }
        AdBaseManager.isNotRequestInsert = true;
        // AdReceivedNotifierM is posted to the UI thread before the pages are built.
        activity.runOnUiThread(new AdReceivedNotifierM(this));
        List<Map<String, Object>> pages = buildPageItems(creatives);
        if (pages.size() == 2) {
            // Two creatives get a second set of views, so both neighbour pages have their own view.
            pages.addAll(buildPageItems(creatives));
        }
        adapter = new GestureTarget(pages);
        viewPager.setAdapter(adapter);
        if (pages.size() > 1) {
            // Starting twenty cycles into the endless count leaves room to swipe backward; e.g.
            // three pages make item 60 the first shown, which maps to page 0.
            viewPager.setCurrentItem(currentIndex + pages.size() * 20);
        }
    }

    public class GestureTarget extends PagerAdapter {
        // enclosing router, reachable from callbacks declared outside this class
        public final AdEventRouter router = AdEventRouter.this;
        public List<Map<String, Object>> items;
        public ImageLoader imageLoader;

        public GestureTarget(List<Map<String, Object>> items) {
            this.items = items;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            // Several items report Integer.MAX_VALUE pages so the carousel seems endless; a single
            // item stays one page.
            return items.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int idx = position % items.size();
            // Guards against a negative remainder so the index always lands inside the item list.
            if (idx < 0) idx += items.size();
            ImageView iv = (ImageView) items.get(idx).get("view");
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // One ImageView serves every position of its item, so it is detached from any earlier
            // parent before reuse.
            ViewParent parent = iv.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(iv);
            String url = (String) items.get(idx).get("url");
            // The view joins the container only when its image loads, in PagerImageCallback, so a
            // failed load leaves the page empty.
            imageLoader.load(url, new PagerImageCallback(this, iv, container));
            // The click index is reduced by the creative count because two creatives are doubled
            // into four items.
            iv.setOnClickListener(new CreativeClickListener(this, idx % creatives.size()));
            iv.setOnTouchListener(new TouchTrackListener(this));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {}
    }

    private void reportImpression(int index) {
        // Posts DisplayRunnable, reports event type 2 with the latest touch data and zero
        // duration, then queues this creative's impression URLs.
        activity.runOnUiThread(new DisplayRunnable(this));
        AdReporter.report(context, adModel, 2, 0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0L, null);
        reportUrls(creatives.get(index).getImpression());
    }

    private void handleClick(final FalEntry.DataBean.AdspaceBean.CreativeBean bean) {
        try {
            activity.runOnUiThread(new ClickRunnable(this));
            // Event type 3 carries the press length; e.g. a press at 1000 ms and a release at 1120
            // ms report 120.
            AdReporter.report(context, adModel, 3, 0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, upTime - downTime, null);
            final List<FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean> events = bean.getEvent();
            // Click tracking URLs are queued before any navigation.
            reportUrls(bean.getClick());
            if (events != null && events.size() > 0) {
                // With one event, key 1 opens the URL directly and key 2 handles an app: it is
                // launched if installed, otherwise downloaded with the macro-resolved URL and its
                // tracking list while a short toast says the download is under way.
                if (events.size() == 1) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean evt = events.get(0);
                    int key = evt.getEvent_key();
                    String value = evt.getEvent_value();
                    Logger.log("fmobi click url " + value);
                    if (key == 1) {
                        AdUtils.openUrl(context, value, new EmptyLoadCallback(this));
                    } else if (key == 2) {
                        String resolved = resolveClickUrl(value);
                        FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean app = bean.getApp();
                        if (app != null) {
                            if (AdUtils.isPackageInstalled(context, app.getApp_package())) {
                                AdUtils.launchApp(context, app.getApp_package());
                            } else {
                                AdEntry adEntry = new AdEntry(app.getApp_package(), app.getApp_name(), resolved, adModel, bean.getTracking());
                                DownloadManager.download(context, adEntry);
                                Toast.makeText(context, "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Without app info the raw event value is opened, not the resolved
                            // URL.
                            AdUtils.openUrl(context, value, new AdInteractionNoopListener(this));
                        }
                    }
                } else {
                    // With several events, each one keyed 3 is opened, and ClickEventHandler
                    // receives the whole event list and bean.
                    for (int i = 0; i < events.size(); i++) {
                        if (events.get(i).getEvent_key() == 3) {
                            AdUtils.openUrl(context, events.get(i).getEvent_value(), new ClickEventHandler(this, events, bean));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during click handling is printed and dropped.
            e.printStackTrace();
        }
    }

    private String resolveClickUrl(String url) {
        String resolved = url;
        if (!url.contains("__")) {
            try {
                String[] parts = url.split("target=");
                if (parts.length > 1) {
                    url = URLDecoder.decode(parts[1]);
                    if (!url.contains("__")) {
                        String[] subParts = url.split("target=");
                        if (subParts.length > 1) {
                            url = URLDecoder.decode(subParts[1]);
                        }
                    }
                    resolved = replaceMacros(url);
                }
            } catch (Exception e) {
                return url;
            }
        } else {
            resolved = replaceMacros(url);
        }
        return resolved;
    }

    private void reportUrls(List<String> urls) {
        // Every URL is macro-resolved and added to the AdCache queue; a null or empty list does
        // nothing.
        if (urls != null && urls.size() > 0) {
            AdCache cache = AdCache.getInstance(context);
            for (int i = 0; i < urls.size(); i++) {
                cache.add(resolveClickUrl(urls.get(i)));
            }
        }
    }

    private String replaceMacros(String url) {
        String result = url;
        // __LAT__ is replaced only when __LON__ is present, and both become 0.0.
        if (url.contains("__LON__")) {
            result = url.replace("__LON__", "0.0").replace("__LAT__", "0.0");
        }
        // All four coordinate macros are replaced together when __DOWN_X__ appears; e.g. a downX
        // of 12.5 is written as 12.5.
        if (result.contains("__DOWN_X__")) {
            result = result.replace("__DOWN_X__", downX + "").replace("__DOWN_Y__", downY + "").replace("__UP_X__", upX + "").replace("__UP_Y__", upY + "");
        }
        return result;
    }
}
