/*
 * Title bar for the video player, holding a title, a countdown of seconds left, a voice button and
 * an exit button. Clicks on the two buttons go to an optional PlayerActionCallback. The voice and
 * close icons are fetched by URL through ImageLoader and handed to callbacks bound to this bar.
 * Progress calls turn millisecond positions into a countdown, and when it reaches zero a
 * TitleHideTask is posted after one second.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.view.player.callback.PlayerActionCallback;
import com.rendatra.adpoymer.view.player.contract.TitleBarCallback;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 播放器标题栏
 */

public class PlayerTitleBar extends LinearLayout implements View.OnClickListener,TitleBarCallback {

    public TextView titleView;
    public TextView timeView;

    public ImageView exitButton;
    public ImageView voiceButton;

    public View timeContainer;

    /**
     * Recomputed on every showCountdown call and may go negative, e.g. current 15000 and total
     * 15000 give 15 - 15 - 1 = -1.
     */
    public int remainingSeconds = 0;
    public int totalSeconds = 0;
    public ScheduledExecutorService scheduler = null;

    /**
     * May be null; button clicks are then ignored until setTitleBarImpl supplies a listener.
     */
    public PlayerActionCallback titleBarListener;

    public PlayerTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public PlayerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public static ImageView getExitButton(PlayerTitleBar bar) {
        return bar.exitButton;
    }

    public static View getTimeContainer(PlayerTitleBar bar) {
        return bar.timeContainer;
    }

    public static ImageView getVoiceButton(PlayerTitleBar bar) {
        return bar.voiceButton;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // The click is routed by view id, and any other id does nothing.
        if (id == R.id.iv_exit) {
            if (titleBarListener != null) {
                titleBarListener.onClose();
            }
        } else if (id == R.id.iv_voice) {
            if (titleBarListener != null) {
                titleBarListener.onVoiceClick();
            }
        }
    }

    public void setTitle(@Nullable CharSequence title) {
        // A null or empty title keeps whatever text was shown before.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleBarImpl(PlayerActionCallback listener) {
        titleBarListener = listener;
    }

    public void setVoiceIcon(boolean isExpended) {
        // true selects the mute icon URL and false selects the open icon URL; the loaded image
        // goes to TitleCoverCallback for this bar.
        String url = isExpended ? "http://cdn.adsdk.example/icons/mute.png" : "http://cdn.adsdk.example/icons/open.png";
        ImageLoader.getInstance().load(url, new TitleCoverCallback(this));
    }

    private void initView(Context context) {
        // Inflating into this must come first, since every findViewById below looks up the
        // inflated children.
        LinearLayout.inflate(context, R.layout.zz_video_player_title_bar, this);

        timeContainer = findViewById(R.id.rl_time);
        exitButton = (ImageView) findViewById(R.id.iv_exit);
        voiceButton = (ImageView) findViewById(R.id.iv_voice);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);

        exitButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        // The voice icon starts in the true state, i.e. the mute icon.
        setVoiceIcon(true);

        ImageLoader.getInstance().load("http://cdn.adsdk.example/icons/close.png", new TitleLogoCallback(this));
    }

    public void showCountdown(int current, int total) {
        try {
            // E.g. current 3200 and total 15000 give "3" and "15", so 15 - 3 - 1 = 11 seconds
            // remain.
            remainingSeconds = Integer.parseInt(formatTime(current));
            totalSeconds = Integer.parseInt(formatTime(total));
            // The extra 1 makes the count reach zero one second before whole-second totals match.
            remainingSeconds = totalSeconds - remainingSeconds - 1;

            timeContainer.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            timeView.setText("" + remainingSeconds);
            if (remainingSeconds == 0) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(new TitleHideTask(this), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the seconds left of a playback at current of total ms. */
    public void updateProgress(int current, int total) {
        showCountdown(current, total);
    }

    /** Shows the countdown of the ad's part (adDuration ms, or the whole total) from current ms. */
    public void showCountdown(int total, int current, int adDuration) {
        // Parameter order here is total, current, adDuration; e.g. total 30000 and adDuration
        // 15000 count down against 15000, while adDuration 0 uses 30000.
        showCountdown(current, adDuration > 0 ? adDuration : total);
    }

    private String formatTime(int millis) {
        // Whole seconds, e.g. 75000 gives "75".
        return String.valueOf(millis / 1000);
    }
}
