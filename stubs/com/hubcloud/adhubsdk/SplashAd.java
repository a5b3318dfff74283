// Stand-in for the house ad SDK (com.hubcloud.adhubsdk): a splash ad. It loads when created and
// answers on the main thread (no ad without an app id from DrabeNix.init or a space id; code 3);
// showAd puts a plain placeholder with a close button into the container for five seconds (a click
// on it is reported), then closes.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    private static final long SHOW_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final AdListener listener;
    private final int[] closePadding = new int[4];
    private boolean loaded, closed;

    public SplashAd(Context context, ViewGroup container, AdListener listener, String spaceId) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        final boolean servable = DrabeNix.appId != null && !DrabeNix.appId.isEmpty() && spaceId != null && !spaceId.isEmpty();
        main.post(new Runnable() {
            public void run() {
                if (servable) {
                    loaded = true;
                    SplashAd.this.listener.onAdLoaded();
                } else {
                    SplashAd.this.listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public void setCloseButtonPadding(int left, int top, int right, int bottom) {
        closePadding[0] = left;
        closePadding[1] = top;
        closePadding[2] = right;
        closePadding[3] = bottom;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        FrameLayout ad = new FrameLayout(context);
        TextView creative = new TextView(context);
        creative.setText("DRABENIX 开屏广告");
        creative.setTextColor(Color.WHITE);
        creative.setBackgroundColor(Color.rgb(0xF4, 0x51, 0x1E));
        creative.setGravity(Gravity.CENTER);
        creative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        ad.addView(creative, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("关闭");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(closePadding[0], closePadding[1], closePadding[2], closePadding[3]);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                close();
            }
        });
        ad.addView(close, lp);
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown();
        main.postDelayed(new Runnable() {
            public void run() {
                close();
            }
        }, SHOW_MS);
    }

    private void close() {
        if (!closed) {
            closed = true;
            container.removeAllViews();
            listener.onAdClosed();
        }
    }
}
