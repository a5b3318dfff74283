// Stand-in for the Tencent GDT SDK (com.qq.e): a banner view. A load fills it with a plain
// placeholder; a click on it is reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            public void run() {
                AdError error = StandIn.check(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                removeAllViews();
                View ad = StandIn.placeholder(getContext(), "GDT 横幅广告");
                ad.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
