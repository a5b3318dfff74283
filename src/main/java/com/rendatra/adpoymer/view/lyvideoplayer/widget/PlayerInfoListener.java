/*
 * Refreshes the player's progress on every MediaPlayer info event, then returns false so the
 * platform treats the info as not handled.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.media.MediaPlayer;

/**
 * Media player info listener.
 */
public class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayer player;

    public PlayerInfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPlayer.updateProgress(player);
        return false;
    }
}
