/*
 * Broadcast receiver that reacts to connectivity changes for one player. It re-reads network
 * availability into the player and updates the control panel. When the network is gone it stops
 * playback, reports an ad failure, then cleans up. When the network is back and the play state is
 * 6, it restarts playback from the start.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.rendatra.adpoymer.view.player.util.NetworkUtils2;

/**
 * 网络变化广播监听器
 */

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final VideoPlayer player;

    public NetworkChangeReceiver(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null actions and any broadcast other than the connectivity action are ignored.
        if (action == null || !action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }

        // Availability is read fresh from the player's context reference on each broadcast, and
        // stored before the checks below read it.
        VideoPlayer.setNetworkAvailable(player, NetworkUtils2.isNetworkAvailable(VideoPlayer.getContextRef(player).get()));
        VideoPlayer.getControlPanel(player).updateNetworkState(VideoPlayer.isNetworkAvailable(player) || !VideoPlayer.isNetworkSource(player)); //有网络或者播放本地文件

        if (!VideoPlayer.isNetworkAvailable(player)) { //无网络
            // Order matters: playback is stopped before the listener hears "network error", and
            // cleanup runs last.
            VideoPlayer.stopOnNetworkError(player);
            if (VideoPlayer.getAdListener(player) != null) {
                VideoPlayer.getAdListener(player).onAdFailed("network error");
            }
            VideoPlayer.cleanupOnNetworkError(player);
        } else {
            // Only play state 6 triggers a restart; any other state is left alone when the network
            // returns.
            if (VideoPlayer.getPlayState(player) == 6) {
                VideoPlayer.restartFrom(player, 0);
            }
        }
    }
}
