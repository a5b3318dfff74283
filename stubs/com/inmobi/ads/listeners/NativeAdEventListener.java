// Stand-in for the InMobi SDK (com.inmobi): the callbacks of a native ad.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(InMobiNative ad) {
    }

    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpressed(InMobiNative ad) {
    }

    public void onAdClicked(InMobiNative ad) {
    }

    public void onUserWillLeaveApplication(InMobiNative ad) {
    }
}
