/*
 * Click handler for a native ad shown in the presenter's popup. It forwards the click to the SDK
 * object matching the presenter's platform (gdt, fmobi or baidu), reports it through AdReporter
 * and then dismisses the popup. An unrecognised platform skips forwarding but still reports and
 * dismisses. clickTarget must be the type matching the platform, or the cast throws.
 */
package com.rendatra.adpoymer.manager;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.view.AdReporter;
import com.qq.e.ads.nativ.NativeADDataRef;

public class NativeDismissClickListener implements View.OnClickListener {

	public final NativeAdPresenter owner;
	public final Object clickTarget;

	public NativeDismissClickListener(NativeAdPresenter nativeAdPresenter, Object clickTarget) {

		this.owner = nativeAdPresenter;
		this.clickTarget = clickTarget;
	}

	@Override
	public void onClick(View v) {
		if (owner.platform.equals("gdt")) {
			((NativeADDataRef) clickTarget).onClicked(owner.adContainer);
		} else if (owner.platform.equals("fmobi")) {
			AdUtils.handleCreative(owner.context, (FalEntry.DataBean.AdspaceBean.CreativeBean) clickTarget, owner.adInfo);
		} else if (owner.platform.equals("baidu")) {
			((NativeResponse) clickTarget).handleClick(owner.adContainer);
		}
		AdReporter.report(owner.context, owner.adInfo, 3, 2, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0L, owner.adContainer);
		owner.popup.dismiss();
	}

}
