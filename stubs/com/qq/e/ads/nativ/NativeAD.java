// Stand-in for the Tencent GDT SDK (com.qq.e): loader of the legacy native API.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef ref);

        void onADError(NativeADDataRef ref, AdError adError);
    }

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        StandIn.post(new Runnable() {
            public void run() {
                AdError error = StandIn.check(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    list.add(new NativeADDataRef(i + 1));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
