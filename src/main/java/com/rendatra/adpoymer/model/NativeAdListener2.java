package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.view.AdReporter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdListener2 implements NativeADEventListener{
    public final NativeAdWrapper nativeAd;

    public NativeAdListener2(NativeAdWrapper nativeAdWrapper) {
        nativeAd = nativeAdWrapper;
    }

    @Override
    public void onADExposed() {
        AdReporter.report(NativeAdWrapper.getContext(nativeAd),NativeAdWrapper.getAdConfig(nativeAd), 2,"0",null);
        Logger.log("show2");
        NativeAdWrapper.getListener(nativeAd).onADExposed();
        if(NativeAdWrapper.getAdConfig(nativeAd).getAnimationType()!= 0){
            NativeAdWrapper.runAction(nativeAd,NativeAdWrapper.getAdConfig(nativeAd).getAnimationType());
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {
        AdReporter.report(NativeAdWrapper.getContext(nativeAd),NativeAdWrapper.getAdConfig(nativeAd), 1,adError.getErrorCode()==6000?adError.getErrorMsg():"" + adError.getErrorCode(),null);
        NativeAdWrapper.getListener(nativeAd).onADError(adError.getErrorMsg());
    }

    @Override
    public void onADClicked() {
        AdReporter.report(NativeAdWrapper.getContext(nativeAd),NativeAdWrapper.getAdConfig(nativeAd), 3,"0",null);
        NativeAdWrapper.getListener(nativeAd).onADClicked();
    }
}
