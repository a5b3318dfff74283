// Stand-in for the house ad SDK (com.hubcloud.adhubsdk): the SDK's entry; init keeps the app id
// that the loads check.
package com.hubcloud.adhubsdk;

import android.content.Context;

public class DrabeNix {
    static String appId;

    public static void init(Context context, String appId) {
        DrabeNix.appId = appId;
    }
}
