/*
 * Places a downloaded image on the title bar's exit button when loading succeeds; a failed load is
 * ignored and the button keeps its existing image.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.graphics.drawable.Drawable;

import com.rendatra.adpoymer.tool.ImageLoader;

/**
 * Sets the loaded image on the title bar's exit button.
 */
public class TitleLogoCallback implements ImageLoader.ImageLoadCallback {
    public final PlayerTitleBar titleBar;

    public TitleLogoCallback(PlayerTitleBar bar) {
        this.titleBar = bar;
    }

    @Override
    public void onSuccess(final Drawable drawable) {
        PlayerTitleBar.getExitButton(titleBar).setImageDrawable(drawable);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
