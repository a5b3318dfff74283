package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.view.AdReporter;
import com.rendatra.adpoymer.view.player.util.NetworkUtils2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

/**
 * The rewarded-video player of the own server's ads: plays the first creative's video muted (the
 * title bar's voice button toggles sound), counts down to the exit button, reports show (11),
 * completion (2, then the reward) and close (14) with the creative's tracking URLs, and closes the
 * activity at the end. States: 0 idle, 1 prepared, 2 playing, 3 paused, 5 completed, 6 error.
 */
public class VideoPlayer extends FrameLayout {
    /** The retry bar shown when the network is lost. */
    public static class ControlPanel extends TextView {
        public ControlPanel(Context context) {
            super(context);
        }

        public void updateNetworkState(boolean available) {
            setVisibility(available ? View.GONE : View.VISIBLE);
        }
    }

    /** Sends the creative's tracking URLs and, at completion, the reward. */
    public static class Tracker {
        public void sendTracking(String url) {
            if (url != null && url.length() > 0 && contextOf != null) {
                AdCache.getInstance(contextOf).add(url);
            }
        }

        public void sendCompleteTracking(Context context, ConfigResponse.AdConfigItem item, VideoListener listener) {
            AdCache.getInstance(context).report(context, item, 12, 0, "0", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null);
            listener.onRewardVerify(true, item.getInterval(), item.getTitle());
        }

        Context contextOf;
    }

    public final Context context;
    public final WeakReference<Context> contextRef;
    public final WeakReference<Activity> activityRef;
    public final VideoListener adListener;
    public final List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives;
    public final ConfigResponse.AdConfigItem adspace;
    public final ZZVideoView videoView;
    public final PlayerTitleBar titleBar;
    public final ControlPanel controlPanel;
    public final ImageView coverView;
    public final ImageView bannerView;
    public final ImageView imageView;
    public final ImageView logoView;
    public final PlayerHandler handler = new PlayerHandler(this);
    public final Tracker tracker = new Tracker();
    public final GestureDetector gestureDetector;
    public final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this);
    public MediaPlayer mediaPlayer;
    public Timer progressTimer;
    public int playState;
    public boolean prepared;
    public int duration;
    public int progress;
    public int seekPosition = -1;
    public boolean seekPending;
    public boolean showAdPending = true;
    public boolean endCardPending = true;
    public boolean voiceOn;
    public boolean networkAvailable = true;
    public boolean controlsShown;
    public boolean titleVisible = true;
    public int lastPosition;
    public int stallCount;
    public boolean stalled;
    public long lastTouchTime;
    public float lastTouchY;
    public float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    public boolean closed;

    public VideoPlayer(Activity activity, VideoListener adListener, List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives, ConfigResponse.AdConfigItem adspace) {
        super(activity);
        this.context = activity;
        this.contextRef = new WeakReference<Context>(activity);
        this.activityRef = new WeakReference<>(activity);
        this.adListener = adListener;
        this.creatives = creatives;
        this.adspace = adspace;
        this.tracker.contextOf = activity.getApplicationContext();
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = new ZZVideoView(activity);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bannerView = new ImageView(activity);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setVisibility(View.GONE);
        addView(bannerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar = new PlayerTitleBar(activity);
        titleBar.setTitleBarImpl(new PlayerAdActionListener(this));
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        imageView = new ImageView(activity);
        int icon = (int) (48 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(icon, icon, Gravity.BOTTOM | Gravity.START));
        logoView = new ImageView(activity);
        addView(logoView, new LayoutParams(icon / 2, icon / 2, Gravity.BOTTOM | Gravity.END));
        controlPanel = new ControlPanel(activity);
        controlPanel.setText("网络异常，点击重试");
        controlPanel.setTextColor(Color.WHITE);
        controlPanel.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        controlPanel.setGravity(Gravity.CENTER);
        controlPanel.setVisibility(View.GONE);
        controlPanel.setOnClickListener(new RetryClickListener(this));
        addView(controlPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, icon, Gravity.CENTER));
        gestureDetector = new GestureDetector(activity, new PlayerGestureListener(this));
        videoView.setOnClickListener(new PlayerClickListener(this));
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnInfoListener(new PlayerInfoListener(this));
        FalEntry.DataBean.AdspaceBean.CreativeBean.VideoBean video = creatives.get(0).getVideo();
        titleBar.setTitle(video.getTitle());
        ImageLoader.getInstance().load(video.getBackground_image(), new CoverImageCallback(this));
        ImageLoader.getInstance().load(video.getBackground_image(), new PlayerBannerCallback(this));
        ImageLoader.getInstance().load(video.getIcon(), new PlayerImageCallback(this));
        ImageLoader.getInstance().load(creatives.get(0).getAdmark(), new PlayerLogoCallback(this));
        networkAvailable = NetworkUtils2.isNetworkAvailable(activity);
        activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        videoView.setVideoURI(Uri.parse(video.getCreative_url()));
        startPlayback();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            upRawX = event.getRawX();
            upRawY = event.getRawY();
        }
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean canPlay() {
        return prepared && !closed;
    }

    public void startPlayback() {
        if (closed) {
            return;
        }
        videoView.start();
        playState = 2;
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new ProgressCheckTask(this), 0, 1000);
        }
    }

    public void pausePlayback() {
        videoView.pause();
        playState = 3;
    }

    public void refreshTitle() {
        titleBar.setVoiceIcon(!voiceOn);
    }

    /** "1" portrait, "2" landscape. */
    public void setScreenOrientation(String orientation) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.setRequestedOrientation("2".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        videoView.stopPlayback();
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void closeAd(VideoPlayer p) { p.close(); }

    public static void updateProgress(VideoPlayer p) { p.handler.sendEmptyMessage(1); }

    public static void resetPlayback(VideoPlayer p) {
        p.lastPosition = 0;
        p.stallCount = 0;
        p.stalled = false;
        p.bannerView.setVisibility(View.VISIBLE);
    }

    public static void resetOrientation(VideoPlayer p) {
        Activity activity = p.activityRef.get();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static void stopOnNetworkError(VideoPlayer p) {
        p.videoView.pause();
        p.playState = 6;
    }

    public static void cleanupOnNetworkError(VideoPlayer p) { p.close(); }

    public static void restartFrom(VideoPlayer p, int position) {
        p.videoView.seekTo(position);
        p.startPlayback();
    }

    public static void retry(VideoPlayer p, boolean fromStart) {
        p.controlPanel.updateNetworkState(true);
        restartFrom(p, fromStart ? 0 : p.lastPosition);
    }

    /** Seeks by the given seconds. */
    public static void seekBy(VideoPlayer p, float seconds) {
        int target = Math.max(0, Math.min(p.duration, p.videoView.getCurrentPosition() + (int) (seconds * 1000)));
        p.videoView.seekTo(target);
    }

    public static void adjustBrightness(VideoPlayer p, boolean up) {
        Activity activity = p.activityRef.get();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float now = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.05f, Math.min(1f, now + (up ? 0.05f : -0.05f)));
        activity.getWindow().setAttributes(lp);
    }

    public static Context getContext(VideoPlayer p) { return p.context; }
    public static WeakReference<Context> getContextRef(VideoPlayer p) { return p.contextRef; }
    public static WeakReference<Activity> getActivityRef(VideoPlayer p) { return p.activityRef; }
    public static VideoListener getAdListener(VideoPlayer p) { return p.adListener; }
    public static ConfigResponse.AdConfigItem getAdspaceId(VideoPlayer p) { return p.adspace; }
    /** The report's touch points: down x/y, up x/y, then the raw ones. */
    public static float getAdId(VideoPlayer p) { return p.downX; }
    public static float getCreativeId(VideoPlayer p) { return p.downY; }
    public static float getPlanId(VideoPlayer p) { return p.upX; }
    public static float getUnitId(VideoPlayer p) { return p.upY; }
    public static float getSourceId(VideoPlayer p) { return p.downRawX; }
    public static float getMediaId(VideoPlayer p) { return p.downRawY; }
    public static float getTemplateId(VideoPlayer p) { return p.upRawX; }
    public static float getReportKey(VideoPlayer p) { return p.upRawY; }
    public static ZZVideoView getVideoView(VideoPlayer p) { return p.videoView; }
    public static List<FalEntry.DataBean.AdspaceBean.CreativeBean> getCreatives(VideoPlayer p) { return p.creatives; }
    public static Tracker getTracker(VideoPlayer p) { return p.tracker; }
    public static PlayerTitleBar getTitleBar(VideoPlayer p) { return p.titleBar; }
    public static PlayerTitleBar getControlBar(VideoPlayer p) { return p.titleBar; }
    public static ControlPanel getControlPanel(VideoPlayer p) { return p.controlPanel; }
    public static View getPlayerPanel(VideoPlayer p) { return p.videoView; }
    public static View getControlsView(VideoPlayer p) { return p.imageView; }
    public static View getVideoArea(VideoPlayer p) { return p.videoView; }
    public static ImageView getCoverView(VideoPlayer p) { return p.coverView; }
    public static ImageView getBannerView(VideoPlayer p) { return p.bannerView; }
    public static ImageView getImageView(VideoPlayer p) { return p.imageView; }
    public static ImageView getLogoView(VideoPlayer p) { return p.logoView; }
    public static PlayerHandler getHandler(VideoPlayer p) { return p.handler; }
    public static MediaPlayer getMediaPlayer(VideoPlayer p) { return p.mediaPlayer; }
    public static int getPlayState(VideoPlayer p) { return p.playState; }
    public static int getCurrentPosition(VideoPlayer p) { return p.videoView.getCurrentPosition(); }
    public static int getDuration(VideoPlayer p) { return p.duration; }
    /** The ad's own length (the creative's duration in seconds), else the video's. */
    public static int getAdDuration(VideoPlayer p) {
        int seconds = p.creatives.get(0).getVideo().getDuration();
        return seconds > 0 ? seconds * 1000 : p.duration;
    }
    public static int getTotalTime(VideoPlayer p) { return p.duration; }
    public static int getPendingPosition(VideoPlayer p) { return p.seekPosition >= 0 ? p.seekPosition : p.videoView.getCurrentPosition(); }
    public static int getLastPosition(VideoPlayer p) { return p.lastPosition; }
    /** How many automatic closes the end of the video allows. */
    public static int getCloseChances(VideoPlayer p) { return 1; }
    public static float getLastTouchY(VideoPlayer p) { return p.lastTouchY; }
    public static float getSwipeThreshold(VideoPlayer p) { return 30f * p.getResources().getDisplayMetrics().density; }
    public static float getVolumeThreshold(VideoPlayer p) { return 5f; }
    public static float getBrightnessThreshold(VideoPlayer p) { return 30f * p.getResources().getDisplayMetrics().density; }
    public static String getVideoScheme(VideoPlayer p) { return Uri.parse(p.creatives.get(0).getVideo().getCreative_url()).getScheme(); }
    public static boolean isNetworkAvailable(VideoPlayer p) { return p.networkAvailable; }
    public static boolean isNetworkSource(VideoPlayer p) { String s = getVideoScheme(p); return "http".equalsIgnoreCase(s) || "https".equalsIgnoreCase(s); }
    public static boolean isSeekPending(VideoPlayer p) { return p.seekPending; }
    public static boolean isVoiceOn(VideoPlayer p) { return p.voiceOn; }
    public static boolean isCompleteReportEnabled(VideoPlayer p) { return !p.closed; }
    public static boolean isAdShowPending(VideoPlayer p) { return p.showAdPending; }
    public static void setPlayState(VideoPlayer p, int v) { p.playState = v; }
    public static void setPrepared(VideoPlayer p, boolean v) { p.prepared = v; }
    public static void setDuration(VideoPlayer p, int v) { p.duration = v; }
    public static void setMediaPlayer(VideoPlayer p, MediaPlayer v) { p.mediaPlayer = v; }
    public static void setProgress(VideoPlayer p, int v) { p.progress = v; }
    public static void setSeekPosition(VideoPlayer p, int v) { p.seekPosition = v; }
    public static void setSeekPending(VideoPlayer p, boolean v) { p.seekPending = v; }
    public static void setShowAdPending(VideoPlayer p, boolean v) { p.showAdPending = v; }
    public static void setEndCardPending(VideoPlayer p, boolean v) { p.endCardPending = v; }
    public static void setVoiceOn(VideoPlayer p, boolean v) { p.voiceOn = v; }
    public static void setNetworkAvailable(VideoPlayer p, boolean v) { p.networkAvailable = v; }
    public static void setControlsShown(VideoPlayer p, boolean v) { p.controlsShown = v; p.post(new ControlsVisibilityTask(p, v)); }
    public static void setTitleVisible(VideoPlayer p, boolean v) { p.titleVisible = v; }
    public static void setLastPosition(VideoPlayer p, int v) { p.lastPosition = v; }
    public static void setStallCount(VideoPlayer p, int v) { p.stallCount = v; }
    public static void setStalled(VideoPlayer p, boolean v) { p.stalled = v; }
    public static void setLastTouchTime(VideoPlayer p, long v) { p.lastTouchTime = v; }
    public static void setLastTouchY(VideoPlayer p, float v) { p.lastTouchY = v; }
}
