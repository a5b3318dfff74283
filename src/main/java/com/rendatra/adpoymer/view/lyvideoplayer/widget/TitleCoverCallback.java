/*
 * Places a downloaded image on the title bar's voice button when ImageLoader succeeds; on failure
 * nothing happens, so the button keeps its current image.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Sets the loaded image on the title bar's voice button.
 */
public class TitleCoverCallback implements ImageLoader.ImageLoadCallback {
    public final PlayerTitleBar titleBar;

    public TitleCoverCallback(PlayerTitleBar bar) {
        this.titleBar = bar;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        PlayerTitleBar.getVoiceButton(titleBar).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
