package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and view-visibility measures.
 */
public class ScreenUtil {
    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** 1 portrait, 2 landscape. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    /** 1 phone, 2 tablet. */
    public static int getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600 ? 1 : 2;
    }

    public static boolean isViewHidden(View view) {
        return view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect());
    }

    /** The visible share of the view's area, 0 to 100. */
    public static int getVisiblePercent(View view) {
        Rect rect = new Rect();
        if (isViewHidden(view) || !view.getLocalVisibleRect(rect) || view.getWidth() * view.getHeight() == 0) {
            return 0;
        }
        return (int) (100L * rect.width() * rect.height() / ((long) view.getWidth() * view.getHeight()));
    }
}
