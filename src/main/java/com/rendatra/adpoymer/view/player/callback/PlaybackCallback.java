package com.rendatra.adpoymer.view.player.callback;

/**
 * Playback events of the video player.
 */
public interface PlaybackCallback {
    void onPlayerInfo(int what, int extra);

    void onRetry();

    void onExit();
}
