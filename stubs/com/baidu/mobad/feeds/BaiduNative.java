// Stand-in for the Baidu mobads SDK: loader of native ads; a request hands back three.
package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.StandIn;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    private final String adPlaceId;
    private final BaiduNativeNetworkListener listener;

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode code);
    }

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        StandIn.post(new Runnable() {
            public void run() {
                if (StandIn.check(adPlaceId) != null) {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                    return;
                }
                List<NativeResponse> list = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    list.add(new NativeResponse(i));
                }
                listener.onNativeLoad(list);
            }
        });
    }
}
