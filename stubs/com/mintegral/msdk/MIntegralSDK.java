// Stand-in for the Mintegral SDK (com.mintegral.msdk): initialisation with app id and key.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private static String appId;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        appId = configuration.get("appId");
    }

    /** The app id given to init, or null before it. */
    public static String getAppId() {
        return appId;
    }
}
