package com.obdazo.app;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.resetSingletons;
import static com.obdazo.app.ui.activity.ScreensTestSupport.server;
import static com.obdazo.app.ui.fragment.HomeTabTest.passTimeUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.adservice.AdService;
import com.drabenix.ads.AdHubs;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.nativead.SplashAdManager;
import com.google.gson.JsonObject;
import com.obdazo.app.ui.activity.SplashVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The splash ad screen on its way to the main screen, and the main
 * screen's update check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private AdService adService;

    @Before
    public void setUp() {
        server();
        resetSingletons();
        SplashAdManager.instance = null;
    }

    @After
    public void tearDown() {
        if (adService != null) {
            adService.stop();
        }
        AdHubs.serviceUrl = null;
    }

    /** The splash space served by CSJ alone, the platform that draws its countdown on the app's skip view. */
    private void adService() throws Exception {
        String spaces = "{\"YOUR_AD_SLOT_ID\":{\"forward\":[{\"buyerId\":\"CSJ\",\"sleepTime\":0}],"
                + "\"buyer\":[{\"id\":\"CSJ\",\"appId\":\"5001001\",\"spaceId\":\"887001\",\"zone\":\"FRW\",\"avgPrice\":1}]}}";
        adService = new AdService("3602", spaces).start(0);
        AdHubs.serviceUrl = adService.url();
        Application app = RuntimeEnvironment.getApplication();
        AdHubs.init(app, "3602");
        await(() -> AdSpaceLoader.load(app, "YOUR_AD_SLOT_ID") != null);
    }

    private static boolean wentToMain(SplashVideoActivity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()) && splash.isFinishing();
    }

    @Test
    public void theSplashAdCountsDownThenTheMainScreenFollows() throws Exception {
        adService();
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        FrameLayout ad = splash.findViewById(R.id.asdFl);
        passTimeUntil(() -> ad.getChildCount() > 0 && ((TextView) splash.mSkipView).getText().toString().matches("跳过 \\d"));
        String first = ((TextView) splash.mSkipView).getText().toString();
        assertFalse(wentToMain(splash));
        passTimeUntil(() -> !((TextView) splash.mSkipView).getText().toString().equals(first));
        passTimeUntil(() -> wentToMain(splash));
    }

    @Test
    public void skippingTheSplashAdGoesToTheMainScreen() throws Exception {
        adService();
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        FrameLayout ad = splash.findViewById(R.id.asdFl);
        passTimeUntil(() -> ad.getChildCount() > 0);
        assertTrue(splash.mSkipView.performClick());
        await(() -> wentToMain(splash));
    }

    @Test
    public void withoutAnAdTheMainScreenFollows() throws Exception {
        // no ad service: the spaces are unknown and the splash ad fails
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        passTimeUntil(() -> wentToMain(splash));
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.asdFl)).getChildCount());
        assertEquals(View.GONE, splash.mSkipView.getVisibility());
    }

    @Test
    public void aNewerVersionOpensTheUpdatePopupAndAForcedOneStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.mPopupWindow.isShowing());
        assertEquals("1. 修复已知问题", main.log.getText().toString());
        View background = main.mPopupWindow.getContentView().findViewById(R.id.rl_bg);
        background.performClick();
        assertFalse(main.mPopupWindow.isShowing());

        JsonObject latest = catalogue().getAsJsonObject("app_version");
        latest.addProperty("force", 1);
        try {
            MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> forced.mPopupWindow.isShowing());
            forced.mPopupWindow.getContentView().findViewById(R.id.rl_bg).performClick();
            assertTrue(forced.mPopupWindow.isShowing());
        } finally {
            latest.addProperty("force", 0);
        }
    }

    /** The stand-in backend's catalogue, to give it a forced update for one screen. */
    private static JsonObject catalogue() throws Exception {
        Object backend = server().backend;
        Field field = backend.getClass().getDeclaredField("catalogue");
        field.setAccessible(true);
        return (JsonObject) field.get(backend);
    }
}
