package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

public class NativeAdClickListener implements View.OnClickListener {
	public final NativeAdView adView;

	public NativeAdClickListener(NativeAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		// Only these three ad types forward the click, and only when it is not a rapid repeat. The
		// listener is told first, then the ad data handles the click.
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
		// Sent on every click, including rapid or unmatched ones. Duration is up time minus down
		// time, e.g. 1120 - 1000 = 120 ms.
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
		// Runs after the report on every click.
		NativeAdView.getFailureHandler(adView).handle();
	}
}
