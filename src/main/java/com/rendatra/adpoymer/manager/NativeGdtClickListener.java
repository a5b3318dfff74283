/*
 * Click handler that first sends message 3 to the presenter's handler, then reports through
 * AdReporter and forwards the click to owner.adObject for gdt, fmobi or baidu. Compared with
 * NativeDismissClickListener, it reads the ad object from the presenter, reports before
 * forwarding, passes 0 instead of 2 as the report's second code and leaves the popup open. It
 * serves all three platforms, not only gdt.
 */
package com.rendatra.adpoymer.manager;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.view.AdReporter;
import com.qq.e.ads.nativ.NativeADDataRef;

public class NativeGdtClickListener implements View.OnClickListener {

	public final NativeAdPresenter owner;

	public NativeGdtClickListener(NativeAdPresenter nativeAdPresenter) {

		this.owner = nativeAdPresenter;

	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage(3);

		AdReporter.report(owner.context, owner.adInfo, 3, 0, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0L, owner.adContainer);

		if (owner.platform.equals("gdt")) {
			Logger.log("点击" + ((NativeADDataRef) owner.adObject).getTitle());
			((NativeADDataRef) owner.adObject).onClicked(owner.adContainer);
		} else if (owner.platform.equals("fmobi")) {
			AdUtils.handleCreative(owner.context, (FalEntry.DataBean.AdspaceBean.CreativeBean) owner.adObject, owner.adInfo);
		} else if (owner.platform.equals("baidu")) {
			((NativeResponse) owner.adObject).handleClick(owner.adContainer);
		}

	}
}
