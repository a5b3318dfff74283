package com.rendatra.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/**
 * Callbacks of a native feed: ad data (onAdReceived) or ready-made views (OnAdViewReceived).
 */
public interface NativeListener {
    void onAdReceived(List list);

    void OnAdViewReceived(List<? extends View> views);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);

    void onAdFailed(String message);
}
