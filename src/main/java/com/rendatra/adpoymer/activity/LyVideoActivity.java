package com.rendatra.adpoymer.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.view.lyvideoplayer.widget.VideoPlayer;

import java.util.List;

/**
 * Plays a rewarded video of the library's own server full screen. prepare() hands it the listener,
 * the creatives and the config item before it is started.
 */
public class LyVideoActivity extends Activity {
    private static VideoListener pendingListener;
    private static List<FalEntry.DataBean.AdspaceBean.CreativeBean> pendingCreatives;
    private static ConfigResponse.AdConfigItem pendingItem;

    public static void prepare(VideoListener listener, List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives, ConfigResponse.AdConfigItem item) {
        pendingListener = listener;
        pendingCreatives = creatives;
        pendingItem = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingCreatives == null || pendingCreatives.isEmpty() || pendingCreatives.get(0).getVideo() == null) {
            if (pendingListener != null) {
                pendingListener.onAdFailed("no video");
            }
            finish();
            return;
        }
        setContentView(new VideoPlayer(this, pendingListener, pendingCreatives, pendingItem));
    }
}
