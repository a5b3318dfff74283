package com.drabenix.ads.nativead;

/**
 * What every report names: the app (its id from AdHubs.init) and this SDK's version.
 */
public class AdConfig2 {
    private static final AdConfig2 instance = new AdConfig2();
    public static String appId;

    public static AdConfig2 getInstance() {
        return instance;
    }

    public String getSdkVersion() {
        return "1.0";
    }
}
