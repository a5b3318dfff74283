package com.rendatra.adpoymer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.rendatra.adpoymer.activity.LyVideoActivity;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.interfaces.NativeInfoListener;
import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.FalconAdEntrance;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.NativeContentManager;
import com.rendatra.adpoymer.manager.NativeManager;
import com.rendatra.adpoymer.manager.SpreadAd;
import com.rendatra.adpoymer.manager.SpreadManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.LyNativeAdData;
import com.rendatra.adpoymer.view.lyvideoplayer.widget.PlayerTitleBar;
import com.rendatra.adpoymer.view.lyvideoplayer.widget.VideoPlayer;
import com.rendatra.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public call of the library from the call to its listener, through the stand-in networks
 * and the stand-in config/ad server; the config protocol and the weighted choice; the fallback to
 * the next configured platform and the last failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdpoymerTest {
    private static String gdt(String uid, int priority, int weight, String posId, int flags) {
        return "{\"id\":1,\"spaceId\":\"S\",\"platformId\":\"gdt\",\"uid\":\"" + uid + "\",\"priority\":" + priority
                + ",\"deliveryWeight\":" + weight + ",\"appId\":\"1101\",\"adSpaceId\":\"" + posId + "\",\"flags\":" + flags + "}";
    }

    private static String fmobi(String uid, int priority, int weight, String adSpace) {
        return "{\"id\":2,\"spaceId\":\"S\",\"platformId\":\"fmobi\",\"uid\":\"" + uid + "\",\"priority\":" + priority
                + ",\"deliveryWeight\":" + weight + ",\"appId\":\"7\",\"adSpaceId\":\"" + adSpace + "\",\"flags\":0}";
    }

    private static final String DATA = "{\"spaces\":{"
            + "\"splash\":[" + gdt("g", 1, 1, "p1", 0) + "],"
            + "\"fallback\":[" + gdt("g", 0, 1, "", 0) + "," + fmobi("f", 1, 0, "fsplash") + "],"
            + "\"fail\":[" + gdt("g", 0, 1, "", 0) + "," + fmobi("f", 1, 0, "none") + "],"
            + "\"banner\":[" + gdt("g", 1, 1, "p2", 0).replace("\"S\"", "\"banner\"") + "],"
            + "\"insert\":[" + gdt("g", 1, 1, "p3", 0) + "],"
            + "\"video\":[" + gdt("g", 1, 1, "p4", 0) + "],"
            + "\"unity\":[" + gdt("u", 1, 1, "p6", 0).replace("\"gdt\"", "\"unity\"") + "],"
            + "\"videofail\":[" + fmobi("f", 1, 1, "none") + "],"
            + "\"native\":[" + fmobi("f", 1, 1, "fnative") + "],"
            + "\"empty\":[" + fmobi("f", 1, 1, "fempty") + "],\"nempty\":[" + fmobi("f", 1, 1, "fnempty") + "],"
            + "\"fvideo\":[" + fmobi("f", 1, 1, "fv") + "],\"content\":[" + gdt("g", 1, 1, "p5", 0) + "]},"
            + "\"ads\":{"
            + "\"fempty\":{\"adformat\":3,\"aid\":4,\"creative\":[]},\"fnempty\":{\"adformat\":5,\"aid\":5,\"creative\":[]},"
            + "\"fsplash\":{\"adformat\":3,\"aid\":1,\"creative\":[{\"cid\":1,\"banner\":{\"creative_url\":\"{base}img/splash.png\"},\"impression\":[],\"click\":[],\"event\":[]}]},"
            + "\"fv\":{\"adformat\":6,\"aid\":3,\"creative\":[{\"cid\":3,\"impression\":[],\"click\":[],\"event\":[],\"video\":{\"creative_url\":\"{base}img/v.mp4\",\"duration\":2,\"title\":\"t\",\"video_tracking\":{\"vs\":[],\"vc\":[],\"lpgclose\":[]}}}]},"
            + "\"fnative\":{\"adformat\":5,\"aid\":2,\"creative\":[{\"cid\":2,\"impression\":[],\"click\":[],\"event\":[],"
            + "\"ad_native\":[{\"index_value\":\"title\",\"required_value\":\"自有广告\"},{\"index_value\":\"img\",\"required_value\":\"{base}img/n.png\"}]}]}}}";

    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private List received;

    @Before
    public void setUp() throws Exception {
        server = new AdServer(DATA).start(0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("init_urls", 0).edit().putString("distribute", server.url() + "distribute").commit();
        Field cache = AdCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        SpreadManager.manager = null;
        BannerManager.manager = null;
        InsertManager.manager = null;
        NativeManager.manager = null;
        NativeContentManager.manager = null;
        VideoManager.videoManager = null;
        AdBaseManager.isNotRequestVideo = true;
        FalconAdEntrance.getInstance().init(app, "3602");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(String event) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.contains(event)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no " + event + " in " + events);
    }

    private SpreadListener spreadListener() {
        return new SpreadListener() {
            public void onAdReceived(String m) { events.add("received"); }
            public void onAdDisplay(String m) { events.add("display"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose(String m) { events.add("close"); }
            public void onAdFailed(String m) { events.add("failed " + m); }
        };
    }

    private ConfigResponse parse(long ts, String plain, int status) throws Exception {
        String body = "{\"status\":" + status + ",\"message\":\"停用\",\"ts\":" + ts + ",\"data\":\"" + AdServer.encrypt(plain, ts) + "\"}";
        return SpreadManager.getInstance(activity).parseJson(body);
    }

    @Test
    public void configIsDecryptedAndItsFlagBitsRead() throws Exception {
        long ts = 1765000012345L;
        ConfigResponse config = parse(ts, "{\"configList\":[{\"uid\":\"a\",\"platformId\":\"gdt\",\"templateData\":" + (0b1010011L * 12345) + "}]}", 0);
        ConfigResponse.AdConfigItem item = config.getConfigList().get(0);
        assertEquals("gdt", item.getPlatformId());
        assertTrue(item.getAutoClose() && item.getEnabled() && item.getVisible() && item.getTouchClickEnabled());
        assertFalse(item.loopEnabled || item.skipEnabled || item.getFullScreen());
        assertEquals("停用", parse(ts, "{}", 3).getMessage());
        assertNull("a second-based ts cannot make a 16-char key",
                SpreadManager.getInstance(activity).parseJson("{\"status\":0,\"ts\":1765000012,\"data\":\"" + AdServer.encrypt("{}", ts) + "\"}"));
    }

    @Test
    public void weightedChoiceSkipsZeroWeights() throws Exception {
        long ts = 1765000012345L;
        ConfigResponse config = parse(ts, "{\"configList\":[{\"uid\":\"a\",\"deliveryWeight\":0},{\"uid\":\"b\",\"deliveryWeight\":3},{\"uid\":\"c\",\"deliveryWeight\":0}]}", 0);
        for (int i = 0; i < 20; i++) {
            assertEquals("b", SpreadManager.getInstance(activity).getRandomPlatform(config));
        }
        ConfigResponse none = parse(ts, "{\"configList\":[{\"uid\":\"a\",\"deliveryWeight\":0},{\"uid\":\"b\",\"deliveryWeight\":0}]}", 0);
        assertEquals("a", SpreadManager.getInstance(activity).getRandomPlatform(none));
    }

    @Test
    public void splashShowsThroughGdtAndCloses() throws Exception {
        new SpreadAd(activity, "splash", container, spreadListener());
        waitFor("display");
        assertTrue(events.contains("received"));
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.contains("close"));
    }

    @Test
    public void failedPlatformFallsBackToTheOwnServer() throws Exception {
        new SpreadAd(activity, "fallback", container, spreadListener());
        waitFor("display");
        assertFalse(events.toString(), events.toString().contains("failed"));
        assertTrue(server.requests().size() >= 2);
    }

    @Test
    public void lastFailureReachesOnAdFailed() throws Exception {
        new SpreadAd(activity, "fail", container, spreadListener());
        waitFor("failed 无广告返回");
        assertFalse(events.contains("display"));
        // An ad without creatives fails too, for a splash and for a native list.
        events.clear();
        new SpreadAd(activity, "empty", container, spreadListener());
        waitFor("failed 无广告返回");
        events.clear();
        NativeManager.getInstance(activity).requestAd(activity, "nempty", 1, nativeListener());
        waitFor("failed 无广告返回");
    }

    @Test
    public void applicationContextIsReportedAsAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpreadManager.getInstance(app).request(app, "splash", container, spreadListener());
        new SpreadAd(app, "splash", container, spreadListener());
        VideoManager.getInstance(app).request(app, "video", videoListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(events.toString(), 3, Collections.frequency(events, "failed android.app.Application cannot be cast to android.app.Activity"));
    }

    @Test
    public void initThenSplashManagerRequest() throws Exception {
        SpreadManager.getInstance(activity).request(activity, "splash", container, spreadListener());
        waitFor("display");
        assertEquals("3602", activity.getSharedPreferences("LY_AD_KEY", 0).getString("CHANNEL_KEY", ""));
    }

    @Test
    public void bannerIsReadyInItsContainer() throws Exception {
        BannerManager.getInstance(activity).requestAd(activity, "banner", new BannerListener() {
            public void onAdReady(String m) { events.add("ready"); }
            public void onAdDisplay(String m) { events.add("display"); }
            public void onAdClick(String m) { events.add("click"); }
            public void onAdClose(String m) { events.add("close"); }
            public void onAdFailed(String m) { events.add("failed " + m); }
        }, container, 1);
        waitFor("ready");
        assertTrue(container.findViewById(627555) != null);
    }

    @Test
    public void interstitialIsReadyThenShown() throws Exception {
        InsertManager manager = InsertManager.getInstance(activity);
        manager.requestAd(activity, "insert", new InsertListener() {
            public void onAdReceived(String m) { events.add("received"); }
            public void onAdDisplay(String m) { events.add("display"); }
            public void onAdClick(String m) { events.add("click"); }
            public void onAdDismiss(String m) { events.add("dismiss"); }
            public void onAdFailed(String m) { events.add("failed " + m); }
        }, 1);
        waitFor("received");
        assertTrue(manager.isReady());
        manager.showAd();
        waitFor("display");
    }

    private VideoListener videoListener() {
        return new VideoListener() {
            public void onRewardVideoCached() { events.add("cached"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onRewardVerify(boolean ok, int amount, String name) { events.add("reward"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onAdClose() { events.add("close"); }
            public void onAdFailed(String m) { events.add("failed " + m); }
        };
    }

    @Test
    public void rewardVideoIsCachedShownAndRewarded() throws Exception {
        VideoManager manager = VideoManager.getInstance(activity);
        manager.request(activity, "video", videoListener());
        waitFor("cached");
        assertTrue(manager.isReady());
        manager.showAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.toString(), events.contains("show") && events.contains("reward") && events.contains("close"));
    }

    @Test
    public void unityVideoIsCachedWhenItsOwnPlacementIsReady() throws Exception {
        VideoManager.getInstance(activity).request(activity, "unity", videoListener());
        waitFor("cached");
    }

    @Test
    public void ownServerVideoPlaysInItsActivityAndRewards() throws Exception {
        String url = server.url() + "img/v.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        VideoManager manager = VideoManager.getInstance(activity);
        manager.request(activity, "fvideo", videoListener());
        waitFor("cached");
        manager.showAd();
        Activity video = Robolectric.buildActivity(LyVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        VideoPlayer player = (VideoPlayer) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(url);
        ShadowVideoView videoView = shadowOf(VideoPlayer.getVideoView(player));
        videoView.getOnPreparedListener().onPrepared(media);
        videoView.getOnCompletionListener().onCompletion(media);
        assertTrue(events.toString(), events.contains("show") && events.contains("complete") && events.contains("reward"));
        PlayerTitleBar.getExitButton(VideoPlayer.getTitleBar(player)).performClick();
        assertTrue(events.contains("close") && video.isFinishing());
    }

    @Test
    public void failedOwnServerVideoReportsAndAllowsTheNextRequest() throws Exception {
        VideoManager.getInstance(activity).request(activity, "videofail", videoListener());
        waitFor("failed 无广告返回");
        VideoManager.getInstance(activity).request(activity, "video", videoListener());
        waitFor("cached");
    }

    private NativeListener nativeListener() {
        return new NativeListener() {
            public void onAdReceived(List list) { received = list; events.add("received"); }
            public void OnAdViewReceived(List<? extends View> views) { received = views; events.add("views"); }
            public void onAdDisplay() { events.add("display"); }
            public void onAdClick() { events.add("click"); }
            public void onADClosed(View view) { events.add("closed"); }
            public void onAdFailed(String m) { events.add("failed " + m); }
        };
    }

    @Test
    public void nativeAdBoundToViewsReportsExposureToAListenerSetBefore() throws Exception {
        NativeManager.getInstance(activity).requestAd(activity, "native", 1, nativeListener());
        waitFor("received");
        LyNativeAdData ad = (LyNativeAdData) received.get(0);
        assertEquals("自有广告", ad.getTitle());
        ad.setNativeInfoListener(new NativeInfoListener() {
            public void onADExposed() { events.add("exposed"); }
            public void onADClicked() { events.add("clicked"); }
            public void onADError(String m) { events.add("error"); }
        });
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        View title = new View(activity);
        adContainer.addView(title);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        ad.bindAdToView(activity, adContainer, clickViews);
        container.addView(adContainer);
        waitFor("exposed");
    }

    @Test
    public void contentFeedArrivesAsContentItems() throws Exception {
        NativeContentManager.getInstance(activity).requestAd(activity, "content", 1, 2, "native", 1, nativeListener());
        waitFor("received");
        assertTrue(received.size() >= 10);
    }
}
