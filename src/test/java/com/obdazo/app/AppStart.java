package com.obdazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.drabenix.adservice.AdService;
import com.drabenix.ads.AdHubs;
import com.drabenix.ads.config.AdSpaceLoader;

/**
 * The app's start (README, "Start the app"): not a test of its own (the name keeps it out of the
 * default test run), run with {@code mvn -B test -Dtest=AppStart}. With the stand-in backend and ad
 * service running (the ad networks are the stand-ins in stubs/),
 * the seeded demo user signs in as the login screen does, then the app starts as the launcher
 * starts it: the application from the manifest, the launcher activity, and each activity the app
 * starts after it, time let pass. Each screen reached, and each of the main screen's four tabs, is
 * reported (its activity and visible texts) with a PNG under target/start/. A screen not reached
 * in time fails the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
    private static final String USER = System.getProperty("start.user", "13800000002");
    private static final String PASSWORD = System.getProperty("start.password", "a123456");
    private static final int WAIT_SECONDS = Integer.getInteger("start.wait", 10);

    private final File dir = new File("target/start");
    private final List<String> report = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws IOException {
        BackendServer.startForTests();
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        startAdService(app);
        signIn();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        launcher.setClassName(app, found.get(0).activityInfo.name);

        Activity activity = launch(launcher);
        while (!(activity instanceof MainActivity)) {
            Activity from = activity;
            Intent next = waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, from.getClass().getSimpleName() + " starts the next screen")
                    ? shadowOf(app).getNextStartedActivity() : null;
            activity = launch(next);
        }

        MainActivity main = (MainActivity) activity;
        String[] tabs = {"home", "news", "store", "mine"};
        View[] buttons = {main.rlMain, main.rlCategory, main.rlCircle, main.rlMine};
        for (int i = 0; i < tabs.length; i++) {
            buttons[i].performClick();
            final int page = i;
            if (!waitFor(() -> main.nsViewPager.getCurrentItem() == page, "tab " + tabs[i] + " selected")) break;
            settle();
            report(main, "MainActivity, tab " + tabs[i]);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "report.txt"), "UTF-8")) {
            for (String line : report) out.println(line);
        }
    }

    /**
     * The ad service stand-in with the app's spaces; the application's AdHubs.init ran before it was
     * up, so it runs again against it (as a later app start would) until the splash space is stored.
     */
    private void startAdService(Application app) throws IOException {
        String spaces = new String(Files.readAllBytes(Paths.get("stubs/com/drabenix/adservice/spaces.json")), StandardCharsets.UTF_8);
        AdHubs.serviceUrl = new AdService("3602", spaces).start(0).url();
        AdHubs.init(app, "3602");
        waitFor(() -> AdSpaceLoader.load(app, "YOUR_AD_SLOT_ID") != null, "the ad spaces from the ad service");
        report.add("ad service at " + AdHubs.serviceUrl);
    }

    /** The demo user signs in through the same requests as LoginForAccountActivity. */
    private void signIn() {
        final String[] token = new String[1];
        final boolean[] done = new boolean[1];
        RequestUtils.login(USER, PASSWORD, new AppOkCallback<UserToken>() {
            @Override
            public void onSuccessful(UserToken data) {
                token[0] = data.getAuthorization();
                RequestUtils.getUserInfo(token[0], new AppOkCallback<UserEntity>() {
                    @Override
                    public void onSuccessful(UserEntity user) {
                        user.setAuthorization(token[0]);
                        UserInfoUtils.loginSuccessful(user);
                        done[0] = true;
                    }

                    @Override
                    public void onError(RequestException e) {
                        throw new AssertionError("user info: " + e.errorMessage);
                    }
                });
            }

            @Override
            public void onError(RequestException e) {
                throw new AssertionError("sign-in of " + USER + ": " + e.errorMessage);
            }
        });
        if (!waitFor(() -> done[0], "sign-in of " + USER)) throw new AssertionError(report.get(report.size() - 1));
        report.add("signed in as " + USER);
    }

    private Activity launch(Intent intent) throws IOException {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        report(activity, type.getSimpleName());
        return activity;
    }

    /** Lets time pass on the main thread (1.5 s of it) while the real requests finish. */
    private void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(40);
        }
    }

    /** True once the condition holds; false (noted in the report) when WAIT_SECONDS of app time pass. */
    private boolean waitFor(BooleanSupplier condition, String what) {
        for (int i = 0; i < WAIT_SECONDS * 10; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        if (condition.getAsBoolean()) return true;
        String line = "NOT REACHED within " + WAIT_SECONDS + " s: " + what;
        report.add(line);
        System.out.println("[start] " + line);
        throw new AssertionError(line);
    }

    private void report(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "-")));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // after the drawing, which also ends a pager's page scroll
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String line = name + ": " + texts + " -> " + png.getPath();
        report.add(line);
        System.out.println("[start] " + line);
    }

    /** The texts of the TextViews that are on screen. */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
