// Stand-in for the Baidu mobads SDK: a splash that loads on construction and shows a plain
// placeholder in the container for five seconds.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(final Context context, final ViewGroup container, final SplashAdListener listener, final String adPlaceId, boolean canClick) {
        StandIn.post(new Runnable() {
            public void run() {
                String error = StandIn.check(adPlaceId);
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                final View ad = StandIn.placeholder(context, "百度开屏广告");
                ad.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                StandIn.postDelayed(new Runnable() {
                    public void run() {
                        if (ad.getParent() != null) {
                            container.removeView(ad);
                            listener.onAdDismissed();
                        }
                    }
                }, 5000);
            }
        });
    }
}
