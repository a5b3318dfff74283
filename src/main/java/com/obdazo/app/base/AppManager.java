package com.obdazo.app.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy; AppExit finishes them all and ends the app.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity. With isBackground false the app's processes are ended too.
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            activity.finish();
        }
        activityStack.clear();
        if (!isBackground) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            manager.killBackgroundProcesses(context.getPackageName());
        }
    }
}
