// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the SDK's entry; init keeps
// the configuration that the loads check.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
