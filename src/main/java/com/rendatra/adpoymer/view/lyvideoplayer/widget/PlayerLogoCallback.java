/*
 * Sets a downloaded logo image on the player's logo view when loading succeeds; a failure is
 * silently ignored, so the view keeps its earlier drawable.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Callback for logo image loading.
 */
public class PlayerLogoCallback implements ImageLoader.ImageLoadCallback {
    public final VideoPlayer player;

    public PlayerLogoCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        VideoPlayer.getLogoView(player).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
