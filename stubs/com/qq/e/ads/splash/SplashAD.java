// Stand-in for the Tencent GDT SDK (com.qq.e): a splash ad. It shows a plain placeholder in the
// container for five seconds (a tick each second; a click on it is reported), then dismisses.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this(activity, null, appId, posId, listener, 0);
    }

    public void fetchAdOnly() {
        StandIn.post(new Runnable() {
            public void run() {
                load();
            }
        });
    }

    public void showAd(final ViewGroup container) {
        StandIn.post(new Runnable() {
            public void run() {
                if (loaded) {
                    present(container);
                }
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.post(new Runnable() {
            public void run() {
                if (load()) {
                    present(container);
                }
            }
        });
    }

    private boolean load() {
        AdError error = StandIn.check(appId, posId);
        if (error != null) {
            listener.onNoAD(error);
            return false;
        }
        loaded = true;
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        return true;
    }

    private void present(final ViewGroup container) {
        final View ad = StandIn.placeholder(activity, "GDT 开屏广告");
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss(container, ad);
                }
            });
        }
        listener.onADPresent();
        listener.onADExposure();
        for (int i = 1; i <= 5; i++) {
            final long left = (5 - i) * 1000L;
            StandIn.postDelayed(new Runnable() {
                public void run() {
                    if (ad.getParent() == null) {
                        return;
                    }
                    if (left > 0) {
                        listener.onADTick(left);
                    } else {
                        dismiss(container, ad);
                    }
                }
            }, i * 1000L);
        }
    }

    private void dismiss(ViewGroup container, View ad) {
        if (ad.getParent() != null) {
            container.removeView(ad);
            listener.onADDismissed();
        }
    }
}
