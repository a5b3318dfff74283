/*
 * Puts a downloaded cover image into the player's cover view when ImageLoader succeeds; failures
 * are dropped without logging, so the cover keeps its previous content.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Callback for cover image loading.
 */
public class PlayerCoverCallback implements ImageLoader.ImageLoadCallback {
    public final VideoPlayer player;

    public PlayerCoverCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        VideoPlayer.getCoverView(player).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
