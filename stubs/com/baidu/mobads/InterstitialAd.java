// Stand-in for the Baidu mobads SDK: an interstitial shown as a dialog with a plain placeholder.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            public void run() {
                String error = StandIn.check(adPlaceId);
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity);
        View ad = StandIn.placeholder(activity, "百度插屏广告");
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClick(InterstitialAd.this);
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdPresent();
    }
}
