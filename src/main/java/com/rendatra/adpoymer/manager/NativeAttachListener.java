/*
 * View status listener for a native ad in which only window attachment acts. On the first attach
 * it sets the wrapper's enabled flag and asks NativeAdPresenter to report exposure for the click
 * views, passing needsRedraw along. Each later attach only rebinds the click listeners. The flag
 * lives on the shared NativeAdWrapper, so exposure fires once per wrapper even when several
 * listeners or reattachments occur. All other callbacks are intentionally empty.
 */
package com.rendatra.adpoymer.manager;

import android.content.Context;
import android.view.MotionEvent;

import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.qq.e.ads.nativ.widget.ViewStatusListener;

import java.util.List;

public class NativeAttachListener implements ViewStatusListener {

	public final Context context;
	public final NativeAdPresenter owner;
	public final NativeAdWrapper adInfo;
	public final List viewList;
	public final boolean needsRedraw;


	public NativeAttachListener(NativeAdPresenter nativeAdPresenter, NativeAdWrapper tempAdInfo, Context mContext, List clickView, boolean isTclMobad) {
		this.owner = nativeAdPresenter;
		this.adInfo = tempAdInfo;
		this.context = mContext;
		this.viewList = clickView;
		this.needsRedraw = isTclMobad;
	}



	@Override
	public void onWindowVisibilityChanged(int visibility) {

	}

	@Override
	public void onAttachToWindow() {

		if (!adInfo.isEnabled()) {
			adInfo.setEnabled(true);
			NativeAdPresenter.notifyExposed(owner, context, viewList, needsRedraw);
		} else {
			NativeAdPresenter.bindClickListeners(owner, viewList);
		}
	}

	@Override
	public void onDetachFromWindow() {

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {

	}

	@Override
	public void onDispatchTouchEvent(MotionEvent e) {

	}
}
