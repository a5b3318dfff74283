/*
 * Stores the down and up touch positions, both view-local and raw, and their wall-clock times on a
 * NativeAdView, so a later click report can include them.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionRecorder implements View.OnTouchListener {
	public final NativeAdView adView;

	public TouchPositionRecorder(NativeAdView adView) {
		this.adView = adView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			NativeAdView.setDownX(adView, event.getX());
			NativeAdView.setDownRawX(adView, event.getRawX());
			NativeAdView.setDownY(adView, event.getY());
			NativeAdView.setDownRawY(adView, event.getRawY());
			NativeAdView.setDownTime(adView, System.currentTimeMillis());
			break;
		case MotionEvent.ACTION_UP:
			NativeAdView.setUpX(adView, event.getX());
			NativeAdView.setUpRawX(adView, event.getRawX());
			NativeAdView.setUpY(adView, event.getY());
			NativeAdView.setUpRawY(adView, event.getRawY());
			NativeAdView.setUpTime(adView, System.currentTimeMillis());
			break;
		}
		// The event is not consumed, so the view's click listener still fires; moves and cancels
		// change no stored value.
		return false;
	}
}
