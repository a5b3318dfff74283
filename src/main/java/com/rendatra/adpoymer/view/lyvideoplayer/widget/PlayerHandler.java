/*
 * Runs the player's two UI messages: message 1 refreshes the progress displays and message 2 hides
 * the title.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for UI updates and messages.
 */
public class PlayerHandler extends Handler {
    private static final int MSG_SHOW_PROGRESS = 1;
    private static final int MSG_TIMEOUT_TITLE = 2;

    public final VideoPlayer player;

    public PlayerHandler(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_SHOW_PROGRESS:
                // The seek position is cleared only while the network is available; offline, it is
                // kept.
                if (VideoPlayer.isNetworkAvailable(player)) {
                    VideoPlayer.setSeekPosition(player, -1);
                }
                // Progress comes from the pending position, except in completed state 5, where it
                // is forced to 0.
                VideoPlayer.setProgress(player, VideoPlayer.getPendingPosition(player));
                // 5 is the completed state
                if (VideoPlayer.getPlayState(player) == 5) {
                    VideoPlayer.setProgress(player, 0);
                }
                // The title bar shows progress against the media duration, and the control bar
                // against the ad duration.
                VideoPlayer.getTitleBar(player).updateProgress(VideoPlayer.getCurrentPosition(player), VideoPlayer.getDuration(player));
                VideoPlayer.getControlBar(player).updateProgress(VideoPlayer.getCurrentPosition(player), VideoPlayer.getAdDuration(player));
                // Colour 0 is fully transparent.
                VideoPlayer.getVideoView(player).setBackgroundColor(0);
                break;
            case MSG_TIMEOUT_TITLE:
                VideoPlayer.setTitleVisible(player, false);
                break;
        }
    }
}
