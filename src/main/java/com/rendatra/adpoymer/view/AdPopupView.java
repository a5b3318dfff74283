package com.rendatra.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.ScreenUtil;

/**
 * A one-ad interstitial popup (picture and title, a close mark) for a Baidu ("bdzxr") or own
 * ("fmobizxr") native ad. setup() prepares it and tells the listener it was received, show() puts
 * it over the activity and counts the exposure; a tap is a click (and closes it), the close mark
 * dismisses it.
 */
public class AdPopupView {
    public Context context;
    public ConfigResponse.AdConfigItem adConfig;
    public String adType;
    public Object adObject;
    public InsertListener listener;
    public PopupWindow popupWindow;
    public View view;
    public float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    public long downTime, upTime;

    public AdPopupView(Context context, ConfigResponse.AdConfigItem adConfig, String adType, Object adObject, InsertListener listener) {
        this.context = context;
        this.adConfig = adConfig;
        this.adType = adType;
        this.adObject = adObject;
        this.listener = listener;
    }

    public void setup() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText(adObject instanceof NativeResponse ? ((NativeResponse) adObject).getTitle() : ((AdItem) adObject).getTitle());
        int[] screen = ScreenUtil.getScreenSize(context);
        column.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screen[0] * 0.8 * 0.6)));
        column.addView(title);
        root.addView(column);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAdDismiss("");
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view = column;
        column.setOnTouchListener(new AdTouchListener(this));
        column.setOnClickListener(new AdClickListener2(this));
        String url = adObject instanceof NativeResponse ? ((NativeResponse) adObject).getImageUrl() : ((AdItem) adObject).getImgUrl();
        ImageLoader.getInstance().load(url, new ImageBackgroundLoader(picture));
        popupWindow = new PopupWindow(root, (int) (screen[0] * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        AdBaseManager.isNotRequestInsert = true;
        listener.onAdReceived("");
    }

    public void show() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (adObject instanceof NativeResponse) {
            ((NativeResponse) adObject).recordImpression(view);
        } else {
            ((AdItem) adObject).reportExposure(context, view);
        }
        AdReporter.report(context, adConfig, 2, 0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0L, view);
        listener.onAdDisplay("");
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static String getAdType(AdPopupView p) { return p.adType; }
    public static Context getContext(AdPopupView p) { return p.context; }
    public static ConfigResponse.AdConfigItem getAdConfig(AdPopupView p) { return p.adConfig; }
    public static InsertListener getListener(AdPopupView p) { return p.listener; }
    public static Object getAdObject(AdPopupView p) { return p.adObject; }
    public static PopupWindow getPopupWindow(AdPopupView p) { return p.popupWindow; }
    public static float getDownX(AdPopupView p) { return p.downX; }
    public static float getDownY(AdPopupView p) { return p.downY; }
    public static float getUpX(AdPopupView p) { return p.upX; }
    public static float getUpY(AdPopupView p) { return p.upY; }
    public static float getDownRawX(AdPopupView p) { return p.downRawX; }
    public static float getDownRawY(AdPopupView p) { return p.downRawY; }
    public static float getUpRawX(AdPopupView p) { return p.upRawX; }
    public static float getUpRawY(AdPopupView p) { return p.upRawY; }
    public static long getDownTime(AdPopupView p) { return p.downTime; }
    public static long getUpTime(AdPopupView p) { return p.upTime; }
    public static void setDownX(AdPopupView p, float v) { p.downX = v; }
    public static void setDownY(AdPopupView p, float v) { p.downY = v; }
    public static void setUpX(AdPopupView p, float v) { p.upX = v; }
    public static void setUpY(AdPopupView p, float v) { p.upY = v; }
    public static void setDownRawX(AdPopupView p, float v) { p.downRawX = v; }
    public static void setDownRawY(AdPopupView p, float v) { p.downRawY = v; }
    public static void setUpRawX(AdPopupView p, float v) { p.upRawX = v; }
    public static void setUpRawY(AdPopupView p, float v) { p.upRawY = v; }
    public static void setDownTime(AdPopupView p, long v) { p.downTime = v; }
    public static void setUpTime(AdPopupView p, long v) { p.upTime = v; }
}
