package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters ("cp") of a config request: app and device.
 */
public class ParamUtils {
    public static Object getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("pk", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("ver", info.versionName);
            params.put("bn", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        } catch (Exception e) {
            params.put("ver", "");
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.put("dw", dm.widthPixels);
        params.put("dh", dm.heightPixels);
        params.put("density", String.valueOf(dm.density));
        params.put("os", 1);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("mn", Build.MODEL);
        params.put("channel", context.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE).getString("CHANNEL_KEY", ""));
        return params;
    }
}
