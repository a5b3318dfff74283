/*
 * Sets a successfully loaded drawable on the target image view. A null drawable and a failed load
 * both leave the view as it was.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * @description 加载图片
 */
public class ImageLoadCallback implements ImageLoader.ImageLoadCallback {
    public final FeedAdHost outer;
    public final ImageView target;

    public ImageLoadCallback(FeedAdHost outer, ImageView target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A null result is skipped, so any image already set stays in place.
        if (drawable != null) {
            target.setImageDrawable(drawable);
        }
    }

    /**
     * Failures are dropped without logging or retry.
     */
    @Override
    public void onFailure(Exception e) {
    }
}
