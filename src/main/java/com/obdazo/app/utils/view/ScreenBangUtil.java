package com.obdazo.app.utils.view;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The height of the screen's top band (status bar, including a notch) that title bars pad for.
 */
public class ScreenBangUtil {

    /**
     * The status bar height in px, 0 when the system doesn't declare one.
     */
    public static int getPhoneHeaderHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
