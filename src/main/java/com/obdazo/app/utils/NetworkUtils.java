package com.obdazo.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdazo.app.base.BaseApplication;

public class NetworkUtils {

    /**
     * Whether the device has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
