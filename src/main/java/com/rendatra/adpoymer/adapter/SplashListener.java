/*
 * Turns Baidu splash callbacks into reports and spreadListener calls for the parent BaiduAdapter.
 * On present it stores the is_not_request_spread preference, reports ar then im, and sends
 * received then display. It then adds extra content by craType: 1 inflates a falling layout, and 4
 * adds a skip view and starts the parent's countdown. Dismissal releases any falling layout before
 * the close callback. Failure reports fl and passes on to BaiduAdapter.tryFallback.
 */
package com.rendatra.adpoymer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAdListener;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.view.AdReporter;
import com.rendatra.adpoymer.view.FallingLayout;

public class SplashListener implements SplashAdListener {
    public final ConfigResponse.AdConfigItem adData;
    public final InsertManager insertManager;
    public final Context context;
    public final ViewGroup container;
    public final String slotId;
    public final int index;
    public final BaiduAdapter parent;
    public SplashListener(BaiduAdapter parent, Context context, ConfigResponse.AdConfigItem adData, ViewGroup container, String slotId, int index, InsertManager insertManager) {
        this.parent = parent;
        this.context = context;
        this.adData = adData;
        this.container = container;
        this.slotId = slotId;
        this.index = index;
        this.insertManager = insertManager;
    }

    @Override
    public void onAdPresent() {
        // Stored first, so the flag is already set before any report or callback runs.
        PreferenceUtil.putBoolean2(context, "is_not_request_spread",true);
        parent.reportEvent(EventType.ar, adData, "0", null);
        parent.spreadListener.onAdReceived("");
        parent.reportEvent(EventType.im, adData, "0", null);
        parent.spreadListener.onAdDisplay("");
        if(adData.getCraType() == 1) {
            // Inflating with a root attaches the layout to the container and returns the
            // container, so falling_layout is found within it.
            View v= LayoutInflater.from(context).inflate(R.layout.activity_falling, container);
            parent.mFallingLayout = (FallingLayout) v.findViewById(R.id.falling_layout);
            parent.mFallingLayout.addFallingBody(1);
        }
        // craType holds one value, so at most one of these two branches runs.
        if(adData.getCraType() ==4) {
            parent.skipView = AdReporter.createSkipView(context, container);
            container.addView(parent.skipView);
            parent.startCountdown();
        }
    }

    @Override
    public void onAdDismissed() {
        // Release and clean run before the close callback goes out.
        if(parent.mFallingLayout != null) {
            parent.mFallingLayout.release();
            parent.mFallingLayout.clean();
        }
        parent.spreadListener.onAdClose("");
    }

    @Override
    public void onAdFailed(String error) {
        parent.reportEvent(EventType.fl, adData, error, null);
        BaiduAdapter.tryFallback(parent, slotId, index,error, insertManager);
    }

    @Override
    public void onAdClick() {
        parent.reportEvent(EventType.ck, adData, "0", container);
        parent.spreadListener.onAdClick();
    }
}
