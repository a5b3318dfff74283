/*
 * Runnable that posts a SkipCountdownUpdater to the UI thread of the host's Activity, because the
 * updater changes a view. The host context must be an Activity, or the cast fails.
 */
package com.rendatra.adpoymer.view;

import android.app.Activity;

/**
 * 倒计时跳过UI效果类 线程执行类
 */
public class SkipCountdownStarter implements Runnable {
    public final InteractiveAdView host;

    public SkipCountdownStarter(InteractiveAdView host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((Activity) InteractiveAdView.getContext(host)).runOnUiThread(new SkipCountdownUpdater(this));
    }
}
