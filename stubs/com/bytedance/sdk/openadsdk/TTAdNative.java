// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): loads ads. Each load answers on
// the main thread with plain placeholder ads, or onError when StandIn.check refuses the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ 横幅广告");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ 信息流广告");
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final String label) {
        StandIn.MAIN.post(new Runnable() {
            public void run() {
                String error = StandIn.check(slot);
                if (error != null) {
                    listener.onError(1, error);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot, label));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.MAIN.post(new Runnable() {
            public void run() {
                String error = StandIn.check(slot);
                if (error != null) {
                    listener.onError(1, error);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        StandIn.MAIN.post(new Runnable() {
            public void run() {
                String error = StandIn.check(slot);
                if (error != null) {
                    listener.onError(1, error);
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }
}
