/*
 * AdUtils.Callback that ClickEventHandler passes to openUrl when the creative has no app data; its
 * onFinish does nothing.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

public class ClickAppNoopListener implements AdUtils.Callback{
	public final ClickEventHandler handler;
	public ClickAppNoopListener(ClickEventHandler ceh){
		this.handler = ceh;
	}
	@Override
	public void onFinish() {
	}

}
