package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;

/**
 * Shows the controls view only when requested and the play state is 1 or 2.
 */
public class ControlsVisibilityTask implements Runnable {
    public final VideoPlayer player;
    public final boolean visible;

    public ControlsVisibilityTask(VideoPlayer player, boolean visible) {
        this.player = player;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Even when visible is true, the controls stay hidden unless the play state is 1 or 2. Any
        // other state, such as 5, hides them.
        VideoPlayer.getControlsView(player)
                .setVisibility(visible && (VideoPlayer.getPlayState(player) == 2 || VideoPlayer.getPlayState(player) == 1) 
                ? View.VISIBLE : View.GONE);
    }
}
