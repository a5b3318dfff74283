/*
 * No-op AdUtils callback that CreativeEventHandler passes when a key 2 creative has no app info
 * and its URL is opened instead.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * 空实现
 */

public class EventCallbackStubD implements AdUtils.Callback {   // 回调

    public final CreativeEventHandler owner;

    public EventCallbackStubD(CreativeEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }
}
