package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;

/**
 * Hides the time container and voice button and shows the exit button.
 */
public class TitleHideTask implements Runnable {
    public final PlayerTitleBar titleBar;

    public TitleHideTask(PlayerTitleBar bar) {
        this.titleBar = bar;
    }

    /**
     * This touches views, so it has to run on the UI thread; it swaps the countdown area for the
     * exit button.
     */
    @Override
    public void run() {
        PlayerTitleBar.getTimeContainer(titleBar).setVisibility(View.GONE);
        PlayerTitleBar.getVoiceButton(titleBar).setVisibility(View.GONE);
        PlayerTitleBar.getExitButton(titleBar).setVisibility(View.VISIBLE);
    }
}
