/*
 * Relays the ad SDK's template native ads for one config item to the loader's nativeListener. A
 * non-empty load is reported as ar with its count and handed over as ready-made views. Exposure
 * and click are reported and forwarded, and close is forwarded. A failure moves to the next
 * configured ad at position 0, and it tells the listener only when none is left.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAdCallback implements NativeExpressAD.NativeExpressADListener {

    public final GdtAdLoader manager;
    public final ConfigResponse.AdConfigItem adData;

    public NativeExpressAdCallback(GdtAdLoader manager, ConfigResponse.AdConfigItem adData) {
        this.manager = manager;
        this.adData = adData;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list != null && list.size() > 0) {
            // A null or empty list is ignored, with no report and no callback. Otherwise the data
            // type holds the number of views before ar is reported.
            adData.setDataType(list.size());
            manager.reportEvent(EventType.ar, adData, "0", null);
            manager.nativeListener.OnAdViewReceived(list);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // Each exposure of any view in the batch reports im against the same config item.
        manager.reportEvent(EventType.im, adData, "0", null);
        manager.nativeListener.onAdDisplay();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // While the loader's closed flag is false, a click is reported and forwarded. While it is
        // true, the click is swallowed and the flag reset, so only that one click is lost.
        if (!GdtAdLoader.isClosed(manager)) {
            manager.reportEvent(EventType.ck, adData, "0", nativeExpressADView);
            manager.nativeListener.onAdClick();
        } else {
            // Resetting here means the next click is reported normally.
            GdtAdLoader.setClosed(manager, false);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Only forwards the closed view; removing it is left to the listener.
        manager.nativeListener.onADClosed(nativeExpressADView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onNoAD(AdError adError) {
        // fl carries the SDK message for code 6000 and the numeric code otherwise.
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        manager.reportEvent(EventType.fl, adData, reason, null);
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            manager.nativeListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

}
