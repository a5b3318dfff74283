package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.AdUtils;

/**
 * No-op AdUtils callback tied to a BannerView; finishing triggers no further action.
 */
public class SpreadCallbackStubB implements AdUtils.Callback {
    public final BannerView owner;

    public SpreadCallbackStubB(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }
}
