/*
 * Calls setControlsShown with true on each click of its view, while a single tap seen by
 * PlayerGestureListener passes false instead.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;

/**
 * View click listener for video player.
 */
public class PlayerClickListener implements View.OnClickListener {
    public final VideoPlayer player;

    public PlayerClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        VideoPlayer.setControlsShown(player, true);
    }
}
