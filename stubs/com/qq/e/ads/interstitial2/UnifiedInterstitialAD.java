// Stand-in for the Tencent GDT SDK (com.qq.e): an interstitial ad, shown as a dialog holding a
// plain placeholder; a click on it is reported, closing the dialog closes the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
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
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity);
        View ad = StandIn.placeholder(activity, "GDT 插屏广告");
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }
}
