package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * No-op AdUtils callback tied to a BannerView; its onFinish does nothing.
 */
public class SpreadCallbackStubA implements AdUtils.Callback {
    public final BannerView owner;

    public SpreadCallbackStubA(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }
}
