package com.drabenix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.adservice.AdService;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.nativead.SplashAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each ad type from its public call to its listener, through the stand-in platforms and a
 * stand-in ad service that serves the ad space "s" (a plain Application: the app's own would fetch
 * from the default service address at start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTest {
    private final List<String> events = new ArrayList<>();
    private AdService service;
    private Activity activity;
    private View nativeView;

    /** Serves space "s" with these root forwards and buyers, and waits until AdHubs.init stored it. */
    private void start(String forwards, String... buyers) throws Exception {
        SplashAdManager.instance = null;
        service = new AdService("3602", "{\"s\":{\"forward\":[" + forwards + "],\"buyer\":[" + String.join(",", buyers) + "]}}").start(0);
        AdHubs.serviceUrl = service.url();
        final Application app = RuntimeEnvironment.getApplication();
        AdHubs.init(app, "3602");
        waitFor(() -> AdSpaceLoader.load(app, "s") != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String forward(String buyer, long sleepTime, String... next) {
        return "{\"buyerId\":\"" + buyer + "\",\"sleepTime\":" + sleepTime + ",\"forward\":[" + String.join(",", next) + "]}";
    }

    private static String buyer(String id, String spaceId) {
        return "{\"id\":\"" + id + "\",\"appId\":\"5001\",\"spaceId\":\"" + spaceId + "\",\"zone\":\"FRW\",\"avgPrice\":1}";
    }

    @After
    public void stop() {
        service.stop();
        AdHubs.serviceUrl = null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private AdListener splashListener() {
        return new AdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdShown() {
                events.add("shown");
            }

            public void onAdFailedToLoad(int errorCode) {
                events.add("failed " + errorCode);
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdTick(long millisUntilFinished) {
                if (!events.contains("tick")) {
                    events.add("tick");
                }
            }

            public void onAdClicked() {
                events.add("clicked");
            }
        };
    }

    private NativeAdListener nativeListener() {
        return new NativeAdListener() {
            public void onAdLoaded(View view) {
                nativeView = view;
                events.add("loaded");
            }

            public void onAdShown() {
                events.add("shown");
            }

            public void onAdFailed(int errorCode) {
                events.add("failed " + errorCode);
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdClick() {
                events.add("clicked");
            }
        };
    }

    private RewardedVideoAdListener rewardListener(final RewardedVideoAd[] ad) {
        return new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() {
                events.add("loaded");
                ad[0].showAd(activity);
            }

            public void onRewardedVideoAdShown() {
                events.add("shown");
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                events.add("failed " + errorCode);
            }

            public void onRewardedVideoAdClosed() {
                events.add("closed");
            }

            public void onRewardedVideoClick() {
                events.add("clicked");
            }

            public void onRewarded() {
                events.add("rewarded");
            }
        };
    }

    @Test
    public void splashIsLoadedShownTicksClosesAndCancelLetsTheNextSplashRun() throws Exception {
        start(forward("CSJ", 0), buyer("CSJ", "887"));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        TextView skip = new TextView(activity);
        SplashAd splash = new SplashAd(activity, container, skip, "s", splashListener(), 5000);
        waitFor(() -> events.contains("shown"));
        assertEquals(1, container.getChildCount());
        waitFor(() -> service.reports().toString().contains("\"code\":\"280.300\",\"adType\":\"2\""));
        idleFor(5100);
        assertEquals(Arrays.asList("loaded", "shown", "tick", "closed"), events);

        splash.cancel(activity);
        events.clear();
        new SplashAd(activity, container, skip, "s", splashListener(), 5000);
        waitFor(() -> events.contains("shown"));
        assertEquals(Arrays.asList("loaded", "shown"), events.subList(0, 2));
    }

    @Test
    public void failedPlatformFallsBackToTheNext() throws Exception {
        // INMOBI fails at once on a space id that is not a number; CSJ is forwarded after it
        start(forward("INMOBI", 0, forward("CSJ", 0)), buyer("INMOBI", "not-a-number"), buyer("CSJ", "887"));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new SplashAd(activity, container, null, "s", splashListener(), 5000);
        waitFor(() -> events.contains("shown"));
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertEquals("[CSJ]", SplashAdManager.instance.getWorkers().keySet().toString());
    }

    @Test
    public void nativeAdHandsOverItsViewAndIsShownOnceAttached() throws Exception {
        start(forward("CSJ", 0), buyer("CSJ", "945"));
        NativeAd ad = new NativeAd(activity, "s", nativeListener(), 5000L);
        ad.loadAd(300, 0);
        waitFor(() -> nativeView != null);
        activity.setContentView(nativeView);
        waitFor(() -> events.contains("shown"));
        assertEquals(Arrays.asList("loaded", "shown"), events);
        ad.destroy();
    }

    @Test
    public void nativeAdDestroyedWhileItsHeldBidWaitsIsNotRenderedAfterwards() throws Exception {
        // CSJ is ready first but bids below GDT (asked only after a minute), so it is held
        String csj = buyer("CSJ", "945").replace("\"FRW\"", "\"HPFRW\"");
        String gdt = buyer("GDT", "946").replace("\"FRW\",\"avgPrice\":1", "\"HPFRW\",\"avgPrice\":2");
        start(forward("CSJ", 0) + "," + forward("GDT", 60000), csj, gdt);
        NativeAd ad = new NativeAd(activity, "s", nativeListener(), 2500L);
        ad.loadAd(300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // at 2000 ms the first-ready window queues the held CSJ's delivery; the ad is destroyed before it runs
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        ad.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(0, ShadowLog.getLogsForTag("AdHubs").stream().filter(log -> log.msg.contains("\"280.250\"")).count());
    }

    @Test
    public void rewardedVideoIsLoadedShownRewardedAndClosed() throws Exception {
        start(forward("CSJ", 0), buyer("CSJ", "945"));
        RewardedVideoAd[] ad = new RewardedVideoAd[1];
        ad[0] = new RewardedVideoAd(activity, "s", rewardListener(ad), 5000);
        ad[0].loadAd();
        waitFor(() -> events.contains("shown"));
        idleFor(5100);
        assertEquals(Arrays.asList("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void bannerIsLoadedShownAndReportedUnderItsCodes() throws Exception {
        start(forward("CSJ", 0), buyer("CSJ", "945"));
        BannerAd banner = new BannerAd(activity, "s", new BannerAdListener() {
            public void onAdFailed(int errorCode) {
                events.add("failed " + errorCode);
            }

            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdShown() {
                events.add("shown");
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdClick() {
                events.add("clicked");
            }
        }, 5000L);
        waitFor(() -> events.contains("loaded"));
        activity.setContentView(banner);
        waitFor(() -> events.contains("shown"));
        assertEquals(Arrays.asList("loaded", "shown"), events);
        waitFor(() -> service.reports().toString().contains("\"code\":\"280.300\",\"adType\":\"4\""));
    }

    @Test
    public void budgetTooSmallFailsWith1001AndANoAnswerWith1006() throws Exception {
        // CSJ would only be asked after a minute
        start(forward("CSJ", 60000), buyer("CSJ", "945"));
        new NativeAd(activity, "s", nativeListener(), 100L).loadAd(300, 0);
        assertEquals(Arrays.asList("failed 1001"), events);
        events.clear();
        new NativeAd(activity, "s", nativeListener(), 300L).loadAd(300, 0);
        waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failed 1006"), events);
    }

    @Test
    public void unknownAdSpaceFailsWith1007AndNoNetworkFailsTooSoTheScreenCanClose() throws Exception {
        start(forward("CSJ", 0), buyer("CSJ", "945"));
        RewardedVideoAd[] ad = new RewardedVideoAd[1];
        ad[0] = new RewardedVideoAd(activity, "unknown", rewardListener(ad), 5000);
        ad[0].loadAd();
        assertEquals(Arrays.asList("failed 1007"), events);
        events.clear();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ad[0] = new RewardedVideoAd(activity, "s", rewardListener(ad), 5000);
        ad[0].loadAd();
        assertTrue(events.toString(), events.size() == 1 && events.get(0).startsWith("failed"));
    }
}
