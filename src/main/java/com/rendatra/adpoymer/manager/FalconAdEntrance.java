/*
 * Performs the ad SDK's startup for an Application. It counts launches in preferences and gives
 * one shared config to six ad-type managers. It refreshes the init URLs when they are stale or the
 * distribute URL differs from the default. Finally it registers lifecycle callbacks, saves the
 * channel and starts the ad cache.
 */
package com.rendatra.adpoymer.manager;

import android.app.Application;
import android.content.Context;

import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.config.AdLifecycleCallbacks;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.tool.PreferenceUtil;

public class FalconAdEntrance
{
    public static FalconAdEntrance instance;

    /**
     * Creates the instance on first call without taking any lock.
     */
    public static FalconAdEntrance getInstance()
    {
        if (instance == null)
        {
            instance = new FalconAdEntrance();
        }
        return instance;
    }
    public void init(Application application, String channel)
    {
        // On first run it clears the flag and sets the launch count to 1. On later runs the stored
        // count goes up by one, so a stored 4 becomes 5.
        if (PreferenceUtil.getBoolean2(application, "is_first_run"))
        {
            PreferenceUtil.putBoolean2(application, "is_first_run", false);
            PreferenceUtil.putInt2(application, "start_app_count", 1);
        }
        else
        {
            int startTime = PreferenceUtil.getInt2(application, "start_app_count");
            PreferenceUtil.putInt2(application, "start_app_count", startTime + 1);
        }
        // A single AdConfig in "config_everytime" mode is shared by all six managers, in the order
        // listed.
        AdConfig config = new AdConfig(application).setConfigMode("config_everytime");
        SpreadManager.getInstance(application).init(config);
        InsertManager.getInstance(application).init(config);
        BannerManager.getInstance(application).init(config);
        NativeManager.getInstance(application).init(config);
        VideoManager.getInstance(application).init(config);
        NativeContentManager.getInstance(application).init(config);
        // Falls back to the built-in default when no distribute URL has been stored.
        String distributeUrl = application.getSharedPreferences("init_urls", Context.MODE_PRIVATE).getString("distribute", "http://api.v2.sdk.adserver.example/v4/distribute");
        // refresh the init urls once a day or when the distribute url has changed
        if ((System.currentTimeMillis() - application.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE).getLong("init_url", 0L) > 86400000L) || (!distributeUrl.equals("http://api.v2.sdk.adserver.example/v4/distribute")))
        {
            // 86400000 ms is 24 hours, and a missing timestamp reads as 0, so the first launch
            // always refreshes. The time is saved before the request, so a failed request waits a
            // day unless the stored URL differs from the default.
            application.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE).edit().putLong("init_url", System.currentTimeMillis()).commit();
            AdCache.getInstance(application).requestInitUrls(application);
        }
        application.registerActivityLifecycleCallbacks(new AdLifecycleCallbacks());

        // commit writes the channel synchronously before the ad cache is started.
        application.getSharedPreferences("LY_AD_KEY", Context.MODE_PRIVATE).edit().putString("CHANNEL_KEY", channel).commit();

        AdCache.getInstance(application).startOnLaunch(application);
        AdCache.getInstance(application).loadOnLaunch(application);
    }

    /**
     * The body is empty, so calling this changes nothing.
     */
    public void falconDestory(Context ctx)
    {

    }
}
