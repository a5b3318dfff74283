package com.rendatra.adpoymer.config;

import android.content.Context;

/**
 * Library settings: configMode "config_everytime" fetches the config on every request,
 * "config_default" reuses the last reply.
 */
public class AdConfig {
    public Context context;
    public String configMode;

    public AdConfig(Context context) {
        this.context = context;
    }

    public AdConfig setConfigMode(String configMode) {
        this.configMode = configMode;
        return this;
    }
}
