/*
 * Handles qq.e express native callbacks for a splash shown through NativeAdAdapter. On load it
 * reports ar, marks the splash as answered, tells spreadListener and starts the adapter's
 * countdown. It then inflates the splash layout into the container and moves the first express
 * view into the layout before render, and onRenderSuccess reports display. A no-ad result reports
 * fl, then either loads the next config item or, when none remain, fails the splash listener.
 * Exposure reports im and loads an image into the layout's bottom ImageView through
 * SplashImageCallback.
 */
package com.rendatra.adpoymer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final ViewGroup container;
    public final int index;
    public final ConfigResponse.AdConfigItem adData;
    public final NativeAdAdapter adapter;

    public NativeExpressListener(NativeAdAdapter adapter, ConfigResponse.AdConfigItem adData, int index, ViewGroup container) {
        this.adapter = adapter;
        this.adData = adData;
        this.index = index;
        this.container = container;
    }

    @Override
    public void onNoAD(AdError error) {
        // Error code 6000 reports the SDK's message; any other code reports the number as text,
        // for example 102 becomes "102".
        adapter.reportEvent(EventType.fl, adData, error.getErrorCode() == 6000 ? error.getErrorMsg() : (error.getErrorCode()+""), null);
        ConfigResponse.AdConfigItem item = adapter.findNextAd();
        if (item != null) {
            adapter.loadNextAd(adapter.context, item, adapter.insertManager, adapter.videoManager, adapter.bannerManager, index);
        } else {
            // The final failure goes to spreadListener only, whatever adType the adapter was made
            // for.
            adapter.spreadListener.onAdFailed("" + error.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A null or empty list does nothing: no report, no callback and no fallback.
        if (adList != null && adList.size() > 0) {
            // Records how many ads arrived on the config item before the ar report.
            adData.setDataType(adList.size());
            adapter.reportEvent(EventType.ar, adData, "0", null);
            // Marks the splash as answered, so SpreadManager's timeout stays silent.
            com.rendatra.adpoymer.tool.PreferenceUtil.putBoolean2(adapter.context, "is_not_request_spread", true);
            adapter.spreadListener.onAdReceived("");
            adapter.startCountdown();


            // Inflating with a root attaches the layout to the container and returns the
            // container, so the lookups below search the whole container.
            adapter.splashView = LayoutInflater.from(adapter.context).inflate(R.layout.ly_open_splash, container);


            ViewGroup parentLayout = (ViewGroup) adapter.splashView.findViewById(R.id.ly_open_lay);
            adapter.splashImage = (ImageView) adapter.splashView.findViewById(R.id.ly_open_bottom_img);
            adapter.skipButton = (TextView) adapter.splashView.findViewById(R.id.ly_txt_close);
            adapter.skipButton.setOnClickListener(new SkipClickListener(this));

            // Empties the slot so that only one express view sits in it.
            if (parentLayout.getChildCount() > 0) {
                parentLayout.removeAllViews();
            }

            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw.
            if (adList.get(0).getParent() != null)
                ((ViewGroup) adList.get(0).getParent()).removeView(adList.get(0));
            parentLayout.addView(adList.get(0));
            // Rendering starts only after the view is attached, and the outcome arrives in
            // onRenderSuccess or onRenderFail.
            adList.get(0).render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        adapter.spreadListener.onAdDisplay("");
    }

    /**
     * A render failure is neither reported nor followed by a fallback.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        adapter.reportEvent(EventType.im, adData, "0", null);
        // SplashImageCallback places the loaded drawable in splashImage; a failed load leaves that
        // view unchanged.
        ImageLoader.getInstance().load("https://static.firefoxchina.cn/img/201903/4_5c7c936f179cc0.jpg", new SplashImageCallback(this));
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        adapter.reportEvent(EventType.ck, adData, "0", adapter.splashView);
        adapter.spreadListener.onAdClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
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
}
