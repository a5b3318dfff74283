package com.drabenix.ads;

import android.content.Context;

/**
 * Entry of the ad library: the app calls init once from its Application.
 */
public class AdHubs {

    public static void init(Context context, String appId) {
    }
}
