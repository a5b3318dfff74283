/*
 * A timer task that posts one countdown step to the UI thread; it requires the loader's context to
 * be an Activity, or the cast fails.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;

public class SkipCountdownStarter implements Runnable {

    public final GdtAdLoader manager;

    public SkipCountdownStarter(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ((Activity) manager.context).runOnUiThread(new SkipCountdownTask(this));
    }

}
