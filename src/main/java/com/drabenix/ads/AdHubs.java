package com.drabenix.ads;

import android.content.Context;

import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.nativead.AdConfig2;
import com.drabenix.ads.util.ExecutorHolder;

/**
 * Entry of the ad library: the app calls init once from its Application.
 */
public class AdHubs {

    /**
     * The ad service's address; unless set before init, the setting R.string.drabenix_service_url.
     */
    public static String serviceUrl;

    /**
     * Keeps the app id and fetches the app's ad-space configuration from the ad service in the
     * background; the ads read it once it has arrived.
     */
    public static void init(Context context, String appId) {
        final Context app = context.getApplicationContext();
        AdConfig2.appId = appId;
        if (serviceUrl == null) {
            serviceUrl = app.getString(R.string.drabenix_service_url);
        }
        final String url = serviceUrl + "/spaces?appId=" + appId;
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdSpaceLoader.fetch(app, url);
            }
        });
    }
}
