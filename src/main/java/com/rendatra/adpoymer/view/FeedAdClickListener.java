/*
 * Handles a click on a feed ad. For three ad types it tells the listener and forwards the click to
 * that type's ad object. After that it always reports the click with the recorded touch data and
 * calls the view's failure handler.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

public class FeedAdClickListener implements View.OnClickListener {
	public final NativeAdView adView;

	public FeedAdClickListener(NativeAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		// Each branch also requires AdUtils.isRapidClick() to be false, so a click judged too
		// rapid, or any other ad type, goes straight to reporting.
		if (NativeAdView.getAdType(adView).equals("bdzxr")
				&& !AdUtils.isRapidClick()) {
			NativeAdView.getListener(adView).onAdClick("");
			((NativeResponse) NativeAdView.getAdData(adView)).handleClick(v);
		} else if (NativeAdView.getAdType(adView).equals("fmobizxr")
				&& !AdUtils.isRapidClick()) {
			NativeAdView.getListener(adView).onAdClick("");
			((AdItem) NativeAdView.getAdData(adView)).reportClick(
					NativeAdView.getContext(adView), v);

		} else if (NativeAdView.getAdType(adView).equals("zxrold")
				&& !AdUtils.isRapidClick()) {
			NativeAdView.getListener(adView).onAdClick("");
			((NativeADDataRef) NativeAdView.getAdData(adView)).onClicked(v);
		}
		// The report carries the view-local and raw coordinates of the last down and up touches
		// and the press length upTime - downTime; a down at 1000 ms and an up at 1120 ms give 120.
		AdReporter.report(NativeAdView.getContext(adView),
				NativeAdView.getAdSpace(adView),
				3, 0, NativeAdView.getDownX(adView),
				NativeAdView.getDownY(adView), NativeAdView.getUpX(adView),
				NativeAdView.getUpY(adView), NativeAdView.getDownRawX(adView),
				NativeAdView.getDownRawY(adView),
				NativeAdView.getUpRawX(adView),
				NativeAdView.getUpRawY(adView),
				NativeAdView.getUpTime(adView)
						- NativeAdView.getDownTime(adView),
				NativeAdView.getView(adView));
		NativeAdView.getFailureHandler(adView).handle();
	}
}
