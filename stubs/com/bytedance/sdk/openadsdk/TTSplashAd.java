// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash ad. Its view is a
// plain placeholder that reports a show once first on screen (after the main thread's turn in which
// it was attached) and a click when clicked;
// unless the host runs its own countdown (setNotAllowSdkCountdown), its time is over after five
// seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private static final long SHOW_MS = 5000;
    private final View view;
    private boolean sdkCountdown = true;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = StandIn.placeholder(context, "CSJ 开屏广告");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 2);
                }
            }
        });
        StandIn.onFirstAttach(view, new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 2);
                }
                if (sdkCountdown) {
                    StandIn.MAIN.postDelayed(new Runnable() {
                        public void run() {
                            if (listener != null) {
                                listener.onAdTimeOver();
                            }
                        }
                    }, SHOW_MS);
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
