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
            // Every error fails the ad: a VideoView in its error state does not play again on
            // start.
            if (VideoPlayer.getAdListener(player) != null) {
                VideoPlayer.getAdListener(player).onAdFailed("");
                VideoPlayer.closeAd(player);
            }
            VideoPlayer.setPrepared(player, false);
            VideoPlayer.setPlayState(player, 6);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
