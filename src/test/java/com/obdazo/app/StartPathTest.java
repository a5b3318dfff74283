package com.obdazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.drabenix.ads.nativead.SplashAdManager;
import com.obdazo.app.ui.activity.SplashActivity;
import com.obdazo.app.ui.activity.SplashVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/**
 * The start path: the launcher activity, the splash ad screen, then the main screen on its first
 * tab, filled from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() {
        BackendServer.startForTests();
        // a splash manager left by an earlier test would answer for this screen
        SplashAdManager.instance = null;
    }

    private static Intent next(Application app) {
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherLeadsThroughTheSplashAdToTheHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcherClass = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcherClass);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent splashAd = next(app);
        assertEquals(SplashVideoActivity.class.getName(), splashAd.getComponent().getClassName());

        Robolectric.buildActivity(SplashVideoActivity.class, splashAd).setup();
        Intent main = next(app);
        assertNotNull("the splash ad screen never went on", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the home tab loads its top three from the backend
        for (int i = 0; i < 100 && TextUtils.isEmpty(activity.mHomepageMainFragment.tvName1.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(MainActivity.PAGE_HOME, activity.nsViewPager.getCurrentItem());
        assertTrue(activity.tvMian.isSelected());
        assertFalse(activity.tvMine.isSelected());
        assertTrue(activity.mHomepageMainFragment.isLazyLoadFinished);
        assertFalse(TextUtils.isEmpty(activity.mHomepageMainFragment.tvName1.getText()));
    }
}
