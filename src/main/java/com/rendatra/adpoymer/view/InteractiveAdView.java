/*
 * Fills an inflated splash recommendation layout from one of several native ad SDK objects, chosen
 * by the adType string, and handles its clicks, countdown and closing. The constructor binds the
 * image, title and description by type, attaches touch listeners and loads the logo for the type.
 * ClickHandler turns message 1 into an SDK click for three types, and every other case into a
 * dismiss. startCountdown runs a task once a second on a one-thread executor. dismiss clears the
 * container, shuts the executor down and calls the listener's onAdClose.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse.AdConfigItem;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.ScreenUtil;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 开屏底部原生广告
 */
public class InteractiveAdView {
    public Context context;
    public ViewGroup container;
    /**
     * Decides both how the constructor reads adData and how ClickHandler forwards clicks; the
     * values compared are bdzxr, zxr, fmobizxr and zxrold.
     */
    public String adType;
    /**
     * Ad object from the SDK named by adType; it is cast to that SDK's type, so a mismatch throws
     * ClassCastException.
     */
    public Object adData;
    public View rootView;
    public RelativeLayout openContainer;
    public ImageView picView;
    public TextView closeView, titleView, descView, openButton;
    public ImageView logoView;
    public NativeAdContainer adContainer;
    public ClickHandler handler;
    /**
     * Starts at 5 and is lowered through decrementCountdown.
     */
    public int countdown = 5;
    public SpreadListener listener;
    /**
     * Created on demand by startCountdown, then shut down and set to null by dismiss.
     */
    public ScheduledExecutorService scheduler = null;
    public AdConfigItem adConfig;

    public static class ClickHandler extends Handler {
        /**
         * The weak reference means a message still queued after the view is gone does nothing and
         * does not keep the view in memory.
         */
        public WeakReference<InteractiveAdView> ownerRef;

        public ClickHandler(InteractiveAdView container) {
            ownerRef = new WeakReference<InteractiveAdView>(container);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            try {
                // Message 1 is a click: bdzxr, fmobizxr and zxrold forward it to their ad object
                // with the container as the clicked view, while zxr and any other type dismiss
                // instead. Every other message dismisses.
                if (msg.what == 1) {
                    if (ownerRef.get().adType.equals("bdzxr")) {
                        NativeResponse item = (NativeResponse) ownerRef.get().adData;
                        item.handleClick(ownerRef.get().container);
                    } else if (ownerRef.get().adType.equals("fmobizxr")) {
                        AdItem item = (AdItem) ownerRef.get().adData;
                        item.reportClick(ownerRef.get().context, ownerRef.get().container);
                    } else if (ownerRef.get().adType.equals("zxrold")) {
                        NativeADDataRef item = (NativeADDataRef) ownerRef.get().adData;
                        item.onClicked(ownerRef.get().container);
                    } else {
                        ownerRef.get().dismiss();
                    }
                } else {
                    ownerRef.get().dismiss();
                }
            } catch (Exception e) {
                ErrorReporter.getInstance(ownerRef.get().context).report(e);
            }
        }
    }

    /**
     * Touch coordinates, view sizes and touch times, read and written through the static accessors
     * below.
     */
    public float downX, downY, upX, upY, viewWidth, viewHeight, clickWidth, clickHeight;
    public long startTime, endTime;

    public InteractiveAdView(Context context, AdConfigItem adConfig, ViewGroup container, String adType, Object adItem, SpreadListener listener) {
        this.context = context;
        this.adType = adType;
        this.container = container;
        this.listener = listener;
        this.adData = adItem;
        this.adConfig = adConfig;
        // Inflating with a null parent leaves rootView unattached; the caller decides where it is
        // placed.
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_splash_recommend, null);
        openContainer = rootView.findViewById(R.id.rel_open);
        picView = rootView.findViewById(R.id.ly_img_pic);
        closeView = rootView.findViewById(R.id.ly_txt_close);
        titleView = rootView.findViewById(R.id.ly_txt_title);
        descView = rootView.findViewById(R.id.ly_txt_des);
        logoView = rootView.findViewById(R.id.ly_img_logo);
        openButton = rootView.findViewById(R.id.ly_btn_open);
        adContainer = (NativeAdContainer) rootView.findViewById(R.id.ly_native_ad_container);
        // A null adItem, or a type not matched below, leaves the views unfilled, but the listeners
        // are still wired.
        if (adItem != null) {
            if (this.adType.equals("bdzxr")) {
                NativeResponse item = (NativeResponse) adItem;
                loadImage(item.getImageUrl());
                titleView.setText(item.getTitle());
                descView.setText(item.getDesc());
            } else if (this.adType.equals("zxr")) {
                NativeUnifiedADData item = (NativeUnifiedADData) adItem;
                titleView.setText(item.getTitle());
                descView.setText(item.getDesc());
                loadImage(item.getImgUrl());
            } else if (this.adType.equals("fmobizxr")) {
                AdItem item = (AdItem) adItem;
                loadImage(item.getImgUrl());
                titleView.setText(item.getTitle());
                descView.setText(item.getDescription());
            } else if (this.adType.equals("zxrold")) {
                NativeADDataRef item = (NativeADDataRef) adItem;
                loadImage(item.getImgUrl());
                titleView.setText(item.getTitle());
                descView.setText(item.getDesc());
            }
        }
        handler = new ClickHandler(this);
        // The close view gets its touch listener only when craType is not 2.
        if (adConfig.getCraType() != 2) {
            closeView.setOnTouchListener(new TouchCheckListener(this));
        }

        rootView.setOnTouchListener(new TouchPositionListener2(this));

        AdReporter.loadLogo(adType, logoView);
    }

    private void loadImage(String url) {
        // The screen size is passed to the load callback along with this view.
        int[] screen = ScreenUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new SpreadAdBinder(this, screen));
    }

    private void dismiss() {
        // Removes every child of the container, not only rootView.
        container.removeAllViews();
        if (scheduler != null) {
            scheduler.shutdown();
            // Setting it to null lets a later startCountdown create a new executor, since a
            // shut-down executor accepts no tasks.
            scheduler = null;
        }
        listener.onAdClose("");
    }

    public void startCountdown() {
        // Does nothing while an executor exists, so only one countdown runs; the task starts at
        // once and repeats every second on the executor's own thread, not the main thread.
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(1);
            scheduler.scheduleAtFixedRate(new SkipCountdownStarter(this), 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Static accessors give the helper listeners and runnables access to this view's fields; each
     * setter returns the value it stored.
     */
    public static float getUpX(InteractiveAdView interactiveAdView) {
        return interactiveAdView.upX;
    }

    public static float getClickWidth(InteractiveAdView interactiveAdView) {
        return interactiveAdView.clickWidth;
    }

    public static Context getContext(InteractiveAdView interactiveAdView) {
        return interactiveAdView.context;
    }

    public static AdConfigItem getAdConfig(InteractiveAdView interactiveAdView) {
        return interactiveAdView.adConfig;
    }

    public static float getUpY(InteractiveAdView interactiveAdView) {
        return interactiveAdView.upY;
    }

    public static float getClickHeight(InteractiveAdView interactiveAdView) {
        return interactiveAdView.clickHeight;
    }

    public static long getEndTime(InteractiveAdView interactiveAdView) {
        return interactiveAdView.endTime;
    }

    public static String getAdType(InteractiveAdView interactiveAdView) {
        return interactiveAdView.adType;
    }

    public static ViewGroup getContainer(InteractiveAdView interactiveAdView) {
        return interactiveAdView.container;
    }

    public static Object getAdData(InteractiveAdView interactiveAdView) {
        return interactiveAdView.adData;
    }

    public static void invokeDismiss(InteractiveAdView interactiveAdView) {
        interactiveAdView.dismiss();
    }

    public static ImageView getPicView(InteractiveAdView interactiveAdView) {
        return interactiveAdView.picView;
    }

    public static SpreadListener getListener(InteractiveAdView interactiveAdView) {
        return interactiveAdView.listener;
    }

    public static View getRootView(InteractiveAdView interactiveAdView) {
        return interactiveAdView.rootView;
    }

    public static ClickHandler getHandler(InteractiveAdView interactiveAdView) {
        return interactiveAdView.handler;
    }

    public static TextView getDescView(InteractiveAdView interactiveAdView) {
        return interactiveAdView.descView;
    }

    public static TextView getTitleView(InteractiveAdView interactiveAdView) {
        return interactiveAdView.titleView;
    }

    public static TextView getOpenButton(InteractiveAdView interactiveAdView) {
        return interactiveAdView.openButton;
    }

    public static RelativeLayout getOpenContainer(InteractiveAdView interactiveAdView) {
        return interactiveAdView.openContainer;
    }

    public static NativeAdContainer getAdContainer(InteractiveAdView interactiveAdView) {
        return interactiveAdView.adContainer;
    }

    public static int getCountdown(InteractiveAdView interactiveAdView) {
        return interactiveAdView.countdown;
    }

    /**
     * Post-decrement returns the value before lowering it; e.g. countdown 5 returns 5 and leaves
     * 4.
     */
    public static int decrementCountdown(InteractiveAdView interactiveAdView) {
        return interactiveAdView.countdown--;
    }

    public static TextView getCloseView(InteractiveAdView interactiveAdView) {
        return interactiveAdView.closeView;
    }

    public static float getDownX(InteractiveAdView interactiveAdView) {
        return interactiveAdView.downX;
    }

    public static float getViewWidth(InteractiveAdView interactiveAdView) {
        return interactiveAdView.viewWidth;
    }

    public static float getDownY(InteractiveAdView interactiveAdView) {
        return interactiveAdView.downY;
    }

    public static float getViewHeight(InteractiveAdView interactiveAdView) {
        return interactiveAdView.viewHeight;
    }

    public static long getStartTime(InteractiveAdView interactiveAdView) {
        return interactiveAdView.startTime;
    }

    public static float setUpY(InteractiveAdView interactiveAdView, float upY) {
        interactiveAdView.upY = upY;
        return upY;
    }

    public static float setClickHeight(InteractiveAdView interactiveAdView, float clickHeight) {
        interactiveAdView.clickHeight = clickHeight;
        return clickHeight;
    }

    public static float setDownX(InteractiveAdView interactiveAdView, float downX) {
        interactiveAdView.downX = downX;
        return downX;
    }

    public static float setViewWidth(InteractiveAdView interactiveAdView, float viewWidth) {
        interactiveAdView.viewWidth = viewWidth;
        return viewWidth;
    }

    public static float setDownY(InteractiveAdView interactiveAdView, float downY) {
        interactiveAdView.downY = downY;
        return downY;
    }

    public static float setViewHeight(InteractiveAdView interactiveAdView, float viewHeight) {
        interactiveAdView.viewHeight = viewHeight;
        return viewHeight;
    }

    public static float setUpX(InteractiveAdView interactiveAdView, float upX) {
        interactiveAdView.upX = upX;
        return upX;
    }

    public static float setClickWidth(InteractiveAdView interactiveAdView, float clickWidth) {
        interactiveAdView.clickWidth = clickWidth;
        return clickWidth;
    }

    public static long setEndTime(InteractiveAdView interactiveAdView, long endTime) {
        interactiveAdView.endTime = endTime;
        return endTime;
    }

    public static long setStartTime(InteractiveAdView interactiveAdView, long startTime) {
        interactiveAdView.startTime = startTime;
        return startTime;
    }
}
