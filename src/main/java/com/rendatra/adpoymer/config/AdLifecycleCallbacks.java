package com.rendatra.adpoymer.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.rendatra.adpoymer.tool.PreferenceUtil;

/**
 * Keeps the "is_screen_on" flag that the interstitial reads before counting an impression: true
 * while an activity of the app is in front.
 */
public class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PreferenceUtil.putBoolean2(activity, "is_screen_on", true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PreferenceUtil.putBoolean2(activity, "is_screen_on", false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
