package com.rendatra.adpoymer.view;

import android.app.Activity;

public class CountdownTask implements Runnable {
	public final SplashAdView splashView;

	public CountdownTask(SplashAdView sav) {
		this.splashView = sav;
	}

	/**
	 * Runs on the timer thread and hands each tick to the UI thread. The context must be an
	 * Activity.
	 */
	public void run() {
		((Activity) SplashAdView.getContext(splashView))
				.runOnUiThread(new CountdownRunnable(this));
	}
}
