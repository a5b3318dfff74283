/*
 * Timer task that switches to the UI thread of its owner, a splash view or an overlay, and runs a
 * CountdownRunnable there.
 */
package com.rendatra.adpoymer.view;

import android.app.Activity;

public class CountdownTask implements Runnable {
	public final SplashAdView splashView;

	public final CreativeOverlayView overlay;

	public CountdownTask(SplashAdView sav) {
		this.splashView = sav;
		this.overlay = null;
	}

	public CountdownTask(CreativeOverlayView overlay) {
		this.splashView = null;
		this.overlay = overlay;
	}

	/**
	 * Exactly one owner is non-null; its context must be an Activity, or the cast throws.
	 */
	public void run() {
		((Activity) (splashView != null ? SplashAdView.getContext(splashView) : CreativeOverlayView.getContext(overlay)))
				.runOnUiThread(new CountdownRunnable(this));
	}
}
