/*
 * Image-loader callback that sets a loaded drawable as an ImageView's background and ignores
 * failures, leaving the view as it was.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public final class DrawableBackgroundCallback implements ImageLoader.ImageLoadCallback {
    public final ImageView imageView;

    public DrawableBackgroundCallback(ImageView view) {
        imageView = view;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        imageView.setBackgroundDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
        // no-op
    }
}
