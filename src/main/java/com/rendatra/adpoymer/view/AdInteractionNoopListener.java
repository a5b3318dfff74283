/*
 * Supplies an AdUtils.Callback whose onFinish does nothing, so the finished action triggers no
 * follow-up work.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

public class AdInteractionNoopListener implements AdUtils.Callback{
	public final AdEventRouter pager;
	public AdInteractionNoopListener(AdEventRouter rp){
		this.pager = rp;
	}
	@Override
	public void onFinish() {
	}

}
