/*
 * Static helpers for ad views: event reporting into AdCache, builders for corner labels and a
 * close button, a swipe-out check, and logo and close image loading chosen by a media key. Each
 * builder uses FrameLayout params when the parent is a FrameLayout and RelativeLayout params for
 * any other parent, anchoring the view top-right. The builders return the view without adding it,
 * so the caller attaches it to that parent.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.model.ConfigResponse.AdConfigItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;

public class AdReporter {

    public static void report(Context context, AdConfigItem item, int eventType, int subType,
                                   float downX, float downY, float upX, float upY,
                                   float downRawX, float downRawY, float upRawX, float upRawY,
                                   long duration, View adView) {
        // The duration is stored on the config item through setExpireTime before reporting, and
        // this overload always passes "0" in the URL slot.
        item.setExpireTime(duration);
        AdCache.getInstance(context).report(context, item, eventType, subType, "0",
                downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, adView);
    }

    /**
     * Skip label: white 18sp text with 30 and 20 pixel top and right margins, on a
     * half-transparent black rounded background with a thin grey border.
     */
    public static TextView createSkipView(Context context, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18.0f);
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END | Gravity.TOP;
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        }
        label.setPadding(30, 10, 30, 10);
        int borderColor = Color.parseColor("#2E3135");
        int bgColor = Color.parseColor("#000000");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(10.0f);
        bg.setStroke(2, borderColor);
        label.setBackgroundDrawable(bg);
        label.setAlpha(0.5f);
        return label;
    }

    public static ImageView createCloseButton(Context context, ViewGroup parent) {
        ImageView iv = new ImageView(context);
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END | Gravity.TOP;
            lp.topMargin = AdUtils.dpToPx(context, 5);
            lp.rightMargin = AdUtils.dpToPx(context, 5);
            // A 25 dp square with 5 dp top and right margins.
            lp.width = AdUtils.dpToPx(context, 25);
            lp.height = AdUtils.dpToPx(context, 25);
            iv.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = AdUtils.dpToPx(context, 5);
            lp.rightMargin = AdUtils.dpToPx(context, 5);
            lp.width = AdUtils.dpToPx(context, 25);
            lp.height = AdUtils.dpToPx(context, 25);
            iv.setLayoutParams(lp);
        }
        // The close image loads asynchronously and becomes the background once it arrives, so the
        // button can show blank until then.
        ImageLoader.getInstance().load("http://cdn.example/img/btn_close_click.png",
                new ImageBackgroundLoader(iv));
        return iv;
    }

    /**
     * Same styling as the skip label, but fixed at 5 dp square with 1 pixel padding and a
     * translucent black background.
     */
    public static TextView createView(Context context, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18.0f);
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    AdUtils.dpToPx(context, 5), AdUtils.dpToPx(context, 5));
            lp.gravity = Gravity.END | Gravity.TOP;
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    AdUtils.dpToPx(context, 5), AdUtils.dpToPx(context, 5));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        }
        label.setPadding(1, 1, 1, 1);
        int borderColor = Color.parseColor("#2E3135");
        int bgColor = Color.parseColor("#e0000000");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(10.0f);
        bg.setStroke(2, borderColor);
        label.setBackgroundDrawable(bg);
        label.setAlpha(0.5f);
        return label;
    }

    /**
     * Reports with a caller-supplied URL, subtype 0 and all touch coordinates zero.
     */
    public static void report(Context context, AdConfigItem item, int eventType, String url, View adView) {
        AdCache.getInstance(context).report(context, item, eventType, 0, url,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, adView);
    }

    /**
     * Reports a type 3, subtype 1 event when the touch falls outside a central band whose width is
     * the rate times the screen width. E.g. rate 0.2 and width 1000 give a band from 400 to 600,
     * so touchX 650 reports and returns true, while 500 returns false.
     */
    public static boolean checkSwipeOut(Context context, float touchX, float screenWidth, AdConfigItem item, View adView) {
        double rate = item.getCircleRate();
        if (touchX > 0.5d * screenWidth * (1.0d + rate) || touchX < 0.5d * screenWidth * (1.0d - rate)) {
            report(context, item, 3, 1, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, adView);
            return true;
        }
        return false;
    }

    public static TextView createCornerLabel(Context context, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18.0f);
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END | Gravity.TOP;
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = 30;
            lp.rightMargin = 20;
            label.setLayoutParams(lp);
        }
        // Same as the skip label except for its larger padding.
        label.setPadding(40, 30, 40, 30);
        int borderColor = Color.parseColor("#2E3135");
        int bgColor = Color.parseColor("#000000");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(10.0f);
        bg.setStroke(2, borderColor);
        label.setBackgroundDrawable(bg);
        label.setAlpha(0.5f);
        return label;
    }

    /**
     * Each recognised media key selects a logo image, and any other key falls through to the else
     * branch; the close image is loaded whatever the key.
     */
    public static void loadLogoAndClose(String media, ImageView logoView, ImageView closeView) {
        String logoUrl;
        if (media.equals("bdzxr")) {
            logoUrl = "http://cdn.example/img/mob_logo_2x.png";
        } else if (media.equals("fmobizxr")) {
            logoUrl = "http://cdn.example/img/sdk_logo.png";
        } else if (media.equals("ttzxrnative")) {
            logoUrl = "http://cdn.example/img/tt_logo.png";
        } else if (media.equals("zxrold")) {
            logoUrl = "http://cdn.example/img/gdt_logo.png";
        } else {
            logoUrl = "";
        }
        ImageLoader.getInstance().load(logoUrl, new ImageBackgroundCallback(logoView));
        ImageLoader.getInstance().load("http://cdn.example/img/btn_close_click.png",
                new ImageBackgroundApplier(closeView));
    }

    /**
     * Like loadLogoAndClose, but without the ttzxrnative key or a close image, and it applies the
     * logo through DrawableBackgroundCallback.
     */
    public static void loadLogo(String media, ImageView logoView) {
        String logoUrl;
        if (media.equals("bdzxr")) {
            logoUrl = "http://cdn.example/img/mob_logo_2x.png";
        } else if (media.equals("fmobizxr")) {
            logoUrl = "http://cdn.example/img/sdk_logo.png";
        } else if (media.equals("zxrold")) {
            logoUrl = "http://cdn.example/img/gdt_logo.png";
        } else {
            logoUrl = "";
        }
        ImageLoader.getInstance().load(logoUrl, new DrawableBackgroundCallback(logoView));
    }
}
