// Stand-in for com.jaeger.library.StatusBarUtil (Jaeger's status-bar helper, not served by Maven
// Central): only the member the app calls, colouring the status bar of a window.
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
