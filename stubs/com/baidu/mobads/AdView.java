// Stand-in for the Baidu mobads SDK: a banner view filled with a plain placeholder once it is
// attached; a click on it is reported.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private final String adPlaceId;
    private AdViewListener listener;
    private boolean loaded;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String appSid) {
        StandIn.appSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            return;
        }
        loaded = true;
        StandIn.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                String error = StandIn.check(adPlaceId);
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                View ad = StandIn.placeholder(getContext(), "百度横幅广告");
                ad.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onAdClick(new JSONObject());
                    }
                });
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdReady(AdView.this);
                listener.onAdShow(new JSONObject());
            }
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
