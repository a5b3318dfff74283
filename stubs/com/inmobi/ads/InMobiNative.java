// Stand-in for the InMobi SDK (com.inmobi): a native ad. load() answers on the main thread (no ad
// without an account id from InMobiSdk.init or a positive placement id); its view is a plain
// placeholder that reports an impression when first attached to a window and a click when clicked.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiNative {
    private final long placementId;
    private final NativeAdEventListener listener;
    private TextView view;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setDownloaderEnabled(boolean enabled) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (InMobiSdk.accountId == null || InMobiSdk.accountId.isEmpty() || placementId <= 0) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("no ad: account id or placement id missing"));
                } else {
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        });
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        if (view == null) {
            view = new TextView(context);
            view.setText("InMobi 开屏广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onAdClicked(InMobiNative.this);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdImpressed(InMobiNative.this);
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
