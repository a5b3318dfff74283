/*
 * Puts the image loaded for an express splash into the NativeAdAdapter's splashImage view.
 */
package com.rendatra.adpoymer.adapter;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

public class SplashImageCallback implements ImageLoader.ImageLoadCallback {

    public final NativeExpressListener listener;

    public SplashImageCallback(NativeExpressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A null drawable or a failed load leaves the current image in place.
        if (drawable!=null){
            listener.adapter.splashImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
