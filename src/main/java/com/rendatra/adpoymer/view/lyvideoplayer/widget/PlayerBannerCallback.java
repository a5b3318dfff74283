/*
 * Shows a downloaded banner image in the player's banner view once ImageLoader succeeds; a failed
 * load is ignored, so the view keeps whatever it displayed before.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Callback for banner image loading.
 */
public class PlayerBannerCallback implements ImageLoader.ImageLoadCallback {
    public final VideoPlayer player;

    public PlayerBannerCallback(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        VideoPlayer.getBannerView(player).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
