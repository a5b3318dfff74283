/*
 * Click handler that destroys the NativeAdAdapter held by its NativeExpressListener holder, which
 * ends the ad when the skip control is tapped.
 */
package com.rendatra.adpoymer.adapter;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {
    public final NativeExpressListener holder;

    public SkipClickListener(final NativeExpressListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NativeAdAdapter.destroyAd(this.holder.adapter);
    }
}
