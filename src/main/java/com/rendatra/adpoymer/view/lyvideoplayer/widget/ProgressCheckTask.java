/*
 * Timer task that polls the player's position to tell real playback from a stall. Sufficient
 * forward or backward movement posts message 1 to the player's handler and resets the stall state;
 * anything else marks the player stalled.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import java.util.TimerTask;

/**
 * 进度信息轮询任务
 */

public class ProgressCheckTask extends TimerTask {

    public final VideoPlayer player;

    public ProgressCheckTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        int position = VideoPlayer.getCurrentPosition(player);

        // Progress needs a position of at least 1000 ms and a jump of at least 800 ms from the
        // last recorded one, e.g. last 5000: 5900 counts, 5500 marks a stall.
        if (position >= 1000 && Math.abs(position - VideoPlayer.getLastPosition(player)) >= 800) {
            VideoPlayer.getHandler(player).sendEmptyMessage(1);

            // The new position becomes the baseline only on progress, so slow creeping keeps
            // comparing against the older value.
            VideoPlayer.setLastPosition(player, position);
            VideoPlayer.setStallCount(player, 0);
            VideoPlayer.setPlayState(player, 2);

            VideoPlayer.setStalled(player, false);
        } else {
            VideoPlayer.setStalled(player, true);
        }
    }
}
