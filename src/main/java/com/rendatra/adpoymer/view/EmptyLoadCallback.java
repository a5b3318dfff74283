package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * Nothing follows once the URL has opened.
 */
public class EmptyLoadCallback implements AdUtils.Callback {
    public final AdEventRouter owner;

    public EmptyLoadCallback(AdEventRouter owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }
}
