package com.rendatra.adpoymer.view.player.util;

import android.app.Activity;

public class VideoActivityHelper {
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
