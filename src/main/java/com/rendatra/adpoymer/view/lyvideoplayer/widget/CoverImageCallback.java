/*
 * Supplies the callback for an image load: when the image arrives it becomes the player's cover
 * picture, and a failed load leaves the cover unchanged.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * 视频封面
 */

public class CoverImageCallback implements ImageLoader.ImageLoadCallback {

    public final VideoPlayer player;

    public CoverImageCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        VideoPlayer.getCoverView(player).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {

    }
}
