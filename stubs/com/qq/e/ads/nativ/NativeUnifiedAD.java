// Stand-in for the Tencent GDT SDK (com.qq.e): loader of self-rendered native ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String appId;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        StandIn.post(new Runnable() {
            public void run() {
                AdError error = StandIn.check(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeUnifiedADData> list = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    list.add(new NativeUnifiedADData(i + 1));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
