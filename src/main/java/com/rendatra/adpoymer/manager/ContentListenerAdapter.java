/*
 * Implements NativeListener for a NativeContentManager. Every callback is left empty except the
 * one that delivers ad views, which it passes to the shared ViewPool.
 */
package com.rendatra.adpoymer.manager;

import android.view.View;

import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.util.pool.ViewPool;

import java.util.LinkedList;
import java.util.List;

public class ContentListenerAdapter implements NativeListener {

    public final NativeContentManager contentManager;
    public ContentListenerAdapter(NativeContentManager contentManager) {
        this.contentManager = contentManager;
    }

    @Override
    public void onADClosed(View mAdView) {

    }

    @Override
    public void onAdReceived(List nativeADDataRef) {

    }

    @Override
    public void OnAdViewReceived(List<? extends View> views) {
        // The views are copied into a new LinkedList, so later changes to the caller's list do not
        // alter the list handed to the pool.
        ViewPool.getInstance().setViews(new LinkedList<>(views));
    }

    @Override
    public void onAdFailed(String failMsg) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdDisplay() {

    }

}
