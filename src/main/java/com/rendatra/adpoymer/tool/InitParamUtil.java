package com.rendatra.adpoymer.tool;

import android.content.Context;

/**
 * The key a manager is initialised with: the app's package name.
 */
public class InitParamUtil {
    public static String getInitParam(Context context) {
        return context.getPackageName();
    }
}
