/*
 * Callback passed when EventClickCallback opens a key-1 URL. Its onFinish is empty, so nothing
 * happens once the open completes.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * @description url回调
 */
public class UrlCallbackStub implements AdUtils.Callback {
    public final EventClickCallback outer;

    public UrlCallbackStub(EventClickCallback outer) {
        this.outer = outer;
    }

	@Override
	public void onFinish() {
	}
}
