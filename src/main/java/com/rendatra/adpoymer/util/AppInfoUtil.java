package com.rendatra.adpoymer.util;

import android.content.Context;

/**
 * The key a manager is initialised with: the app's package name.
 */
public class AppInfoUtil {
    public static String getAppInfo(Context context) {
        return context.getPackageName();
    }
}
