package com.rendatra.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.rendatra.adpoymer.callback.AdPopupManager;
import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ready-made feed ad view (picture over title and description) for one native ad of any source:
 * "zxr" (GDT NativeUnifiedADData), "zxrold" (GDT NativeADDataRef), "bdzxr" (Baidu NativeResponse),
 * "fmobizxr" (own AdItem). The caller adds it and calls render(); being shown counts as exposure,
 * a tap as a click (after which the ad closes).
 */
public class FeedAdHost extends FrameLayout {
    public static class Holder {
        public View view;
    }

    public final Holder container = new Holder();
    public final Holder backgroundHolder = new Holder();
    public final Handler handler = new BlurImageHandler(this);
    public View adView;
    public View adObject;
    public Context context;
    public ConfigResponse.AdConfigItem adConfig;
    public String adType;
    public Object adData;
    public NativeListener listener;
    public boolean iLike;
    public boolean exposed;
    public boolean clicked;
    public boolean rendered;
    public String[] widths;
    public String[] heights;
    public float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    public long downTime, upTime;

    public FeedAdHost(Context context, ConfigResponse.AdConfigItem adConfig, String adType, Object adData, NativeListener listener) {
        super(context);
        this.context = context;
        this.adConfig = adConfig;
        this.adType = adType;
        this.adData = adData;
        this.listener = listener;
    }

    public void setiLike(boolean iLike) {
        this.iLike = iLike;
    }

    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        new Thread(new DimensionParser(this)).start();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText(getTitle());
        TextView desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        desc.setText(getDesc());
        int pictureHeight = (int) (160 * getResources().getDisplayMetrics().density);
        column.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight));
        column.addView(title);
        column.addView(desc);
        container.view = column;
        backgroundHolder.view = column;
        adObject = column;
        ImageLoader.getInstance().load(getImageUrl(this), new ImageLoadCallback(this, picture));
        if (adConfig.getPaddingBlur()) {
            new Thread(new BitmapLoader(this)).start();
        }
        if ("zxr".equals(adType)) {
            NativeAdContainer adContainer = new NativeAdContainer(context);
            adContainer.addView(column);
            adView = adContainer;
            addView(adContainer);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(column);
            NativeUnifiedADData data = (NativeUnifiedADData) adData;
            data.setNativeAdEventListener(new NativeAdEventAdapter(this));
            data.bindAdToView(context, adContainer, null, clickViews);
        } else {
            adView = column;
            addView(column);
            column.setOnTouchListener(new AdTouchListener2(this));
            column.setOnClickListener(new AdClickListener3(this));
            post(new Runnable() {
                @Override
                public void run() {
                    expose();
                }
            });
        }
    }

    private void expose() {
        if (exposed) {
            return;
        }
        exposed = true;
        if ("zxrold".equals(adType)) {
            ((NativeADDataRef) adData).onExposured(adView);
        } else if ("bdzxr".equals(adType)) {
            ((NativeResponse) adData).recordImpression(adView);
        } else if ("fmobizxr".equals(adType)) {
            ((AdItem) adData).reportExposure(context, adView);
        }
        AdReporter.report(context, adConfig, 2, 0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0L, adView);
        listener.onAdDisplay();
        if (iLike && adConfig.getTouchClickEnabled()) {
            AdPopupManager.getInstance(context).showPopup(adData, context, adConfig, adType, adView);
        }
    }

    private String getTitle() {
        if (adData instanceof NativeUnifiedADData) return ((NativeUnifiedADData) adData).getTitle();
        if (adData instanceof NativeADDataRef) return ((NativeADDataRef) adData).getTitle();
        if (adData instanceof NativeResponse) return ((NativeResponse) adData).getTitle();
        if (adData instanceof AdItem) return ((AdItem) adData).getTitle();
        return "";
    }

    private String getDesc() {
        if (adData instanceof NativeUnifiedADData) return ((NativeUnifiedADData) adData).getDesc();
        if (adData instanceof NativeADDataRef) return ((NativeADDataRef) adData).getDesc();
        if (adData instanceof NativeResponse) return ((NativeResponse) adData).getDesc();
        if (adData instanceof AdItem) return ((AdItem) adData).getDescription();
        return "";
    }

    /** Closes the ad: it leaves its parent and the listener hears onADClosed. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed(this);
    }

    public void resume() {
        if (adData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adData).resume();
        }
    }

    public void destroy() {
        if (adData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adData).destroy();
        }
        removeAllViews();
    }

    public static String getImageUrl(FeedAdHost h) {
        Object d = h.adData;
        if (d instanceof NativeUnifiedADData) return ((NativeUnifiedADData) d).getImgUrl();
        if (d instanceof NativeADDataRef) return ((NativeADDataRef) d).getImgUrl();
        if (d instanceof NativeResponse) return ((NativeResponse) d).getImageUrl();
        if (d instanceof AdItem) return ((AdItem) d).getImgUrl();
        return "";
    }

    /** The configured widths, or the screen width twice when none are configured. */
    public static String[] getDefaultSize(FeedAdHost h) {
        if (h.widths != null && h.widths.length > 1 && !"0".equals(h.widths[0])) {
            return h.widths;
        }
        String w = String.valueOf(h.getResources().getDisplayMetrics().widthPixels);
        return new String[]{w, w};
    }

    public static Context getContext(FeedAdHost h) { return h.context; }
    public static ConfigResponse.AdConfigItem getAdConfig(FeedAdHost h) { return h.adConfig; }
    public static NativeListener getListener(FeedAdHost h) { return h.listener; }
    public static String getAdType(FeedAdHost h) { return h.adType; }
    public static Object getAdData(FeedAdHost h) { return h.adData; }
    public static void setExposed(FeedAdHost h, boolean v) { h.exposed = v; }
    public static void setClicked(FeedAdHost h, boolean v) { h.clicked = v; }
    public static void setWidths(FeedAdHost h, String[] v) { h.widths = v; }
    public static void setHeights(FeedAdHost h, String[] v) { h.heights = v; }
    public static float getDownX(FeedAdHost h) { return h.downX; }
    public static float getDownY(FeedAdHost h) { return h.downY; }
    public static float getUpX(FeedAdHost h) { return h.upX; }
    public static float getUpY(FeedAdHost h) { return h.upY; }
    /** The raw touch points are read as the view/click sizes of the report. */
    public static float getViewWidth(FeedAdHost h) { return h.downRawX; }
    public static float getViewHeight(FeedAdHost h) { return h.downRawY; }
    public static float getClickWidth(FeedAdHost h) { return h.upRawX; }
    public static float getClickHeight(FeedAdHost h) { return h.upRawY; }
    public static long getDownTime(FeedAdHost h) { return h.downTime; }
    public static long getUpTime(FeedAdHost h) { return h.upTime; }
    public static void setDownX(FeedAdHost h, float v) { h.downX = v; }
    public static void setDownY(FeedAdHost h, float v) { h.downY = v; }
    public static void setUpX(FeedAdHost h, float v) { h.upX = v; }
    public static void setUpY(FeedAdHost h, float v) { h.upY = v; }
    public static void setDownRawX(FeedAdHost h, float v) { h.downRawX = v; }
    public static void setDownRawY(FeedAdHost h, float v) { h.downRawY = v; }
    public static void setUpRawX(FeedAdHost h, float v) { h.upRawX = v; }
    public static void setUpRawY(FeedAdHost h, float v) { h.upRawY = v; }
    public static void setDownTime(FeedAdHost h, long v) { h.downTime = v; }
    public static void setUpTime(FeedAdHost h, long v) { h.upTime = v; }
}
