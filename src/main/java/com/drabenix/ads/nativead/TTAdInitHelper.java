/*
 * Starts TTAdSdk at most once per process through a static flag: init and initIfNeeded build a
 * config from the app id and call TTAdSdk.init only while initialized is false, and getAdManager
 * throws a RuntimeException until that has happened.
 */
package com.drabenix.ads.nativead;

import android.content.Context;

import com.drabenix.ads.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdInitHelper {

    public static boolean initialized;

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
    
    public static void init(Context ctx, String appId) {
    	initIfNeeded(ctx, appId);
    }

    public static void initIfNeeded(Context ctx, String appId) {
        if (!initialized) {
            TTAdSdk.init(ctx, buildConfig(ctx, appId));
            initialized = true;
        }
    }

    /**
     * Sets the app name from ScreenUtils and turns on texture views, notifications, multi-process
     * support and showing pages over the lock screen.
     */
    public static TTAdConfig buildConfig(Context ctx, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(ScreenUtils.getAppName(ctx))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }
}
