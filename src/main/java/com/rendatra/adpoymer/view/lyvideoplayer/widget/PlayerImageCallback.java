/*
 * Shows a downloaded image in the player's image view once ImageLoader reports success; a failed
 * load is ignored and the view is left as it was.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Callback for image loading.
 */
public class PlayerImageCallback implements ImageLoader.ImageLoadCallback {
    public final VideoPlayer player;

    public PlayerImageCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        VideoPlayer.getImageView(player).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
