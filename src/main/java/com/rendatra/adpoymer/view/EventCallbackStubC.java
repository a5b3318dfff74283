/*
 * No-op AdUtils callback passed by CreativeEventHandler when it opens a key 1 event URL; finishing
 * triggers nothing.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

public class EventCallbackStubC implements AdUtils.Callback { // 回调 空实现

    public final CreativeEventHandler owner;

    public EventCallbackStubC(CreativeEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }
}
