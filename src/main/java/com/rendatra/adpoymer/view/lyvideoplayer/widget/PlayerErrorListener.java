package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Media player error listener.
 */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayer player;

    public PlayerErrorListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("VideoPlayer", "MediaPlayer.OnErrorListener what = " + what + " , extra = " + extra
                + " ,mNetworkAvailable:" + VideoPlayer.isNetworkAvailable(player)
                + " ,mCurrentPlayState:" + VideoPlayer.getPlayState(player));
                
        // 6 is the error state
        if (VideoPlayer.getPlayState(player) != 6) {
            // Fails only when retry is enabled and the network is down. Otherwise it restarts
            // playback, again on each repeated error.
            if (VideoPlayer.isRetryEnabled(player) && !VideoPlayer.isNetworkAvailable(player)) {
                if (VideoPlayer.getAdListener(player) != null) {
                    VideoPlayer.getAdListener(player).onAdFailed("");
                    VideoPlayer.closeAd(player);
                }
                VideoPlayer.setPrepared(player, false);
                VideoPlayer.setPlayState(player, 6);
            } else {
                player.startPlayback();
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
