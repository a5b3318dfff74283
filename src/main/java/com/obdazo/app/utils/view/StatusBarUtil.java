package com.obdazo.app.utils.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status-bar icons. The type is what StatusBarLightMode(Activity) answers: 3 when
 * the system supports light status bars (API 23 and up), 0 when it doesn't.
 */
public class StatusBarUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_M = 3;

    /**
     * Switches to dark icons on a light bar where possible and tells which way was used.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_M);
            return TYPE_M;
        }
        return TYPE_NONE;
    }

    /**
     * Dark icons (for a light status bar).
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons (for a dark status bar).
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == TYPE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
