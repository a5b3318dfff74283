/*
 * AdUtils.Callback that ClickEventHandler passes to openUrl for key 1 events; its onFinish does
 * nothing.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

public class ClickUrlNoopListener implements AdUtils.Callback{
	public final ClickEventHandler handler;
	public ClickUrlNoopListener(ClickEventHandler ceh){
		this.handler = ceh;
	}
	@Override
	public void onFinish() {
	}

}
