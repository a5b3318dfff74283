package com.obdazo.app.ui.fragment;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.call;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.loginAs;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.next;
import static com.obdazo.app.ui.activity.ScreensTestSupport.resetSingletons;
import static com.obdazo.app.ui.activity.ScreensTestSupport.server;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.adservice.AdService;
import com.drabenix.ads.AdHubs;
import com.drabenix.ads.RewardedVideoAd;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.ads.nativead.RewardedVideoManager;
import com.flyco.tablayout.CommonTabLayout;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.ui.activity.RankActivity;
import com.obdazo.app.ui.activity.RewardedVideoActivity;
import com.obdazo.app.ui.activity.TaskCenterActivity;
import com.obdazo.app.utils.TaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * The home side: the home tab, the task centre, the ranking and the rewarded video, each
 * against the stand-in backend and the ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private AdService adService;

    @Before
    public void setUp() {
        server();
        resetSingletons();
    }

    @After
    public void tearDown() {
        if (adService != null) {
            adService.stop();
            AdHubs.serviceUrl = null;
        }
    }

    /** The ad service with the app's spaces, and AdHubs.init run against it (the app's own ran before it was up). */
    private void adService() throws Exception {
        String spaces = new String(Files.readAllBytes(Paths.get("stubs/com/drabenix/adservice/spaces.json")), StandardCharsets.UTF_8);
        adService = new AdService("3602", spaces).start(0);
        AdHubs.serviceUrl = adService.url();
        Application app = RuntimeEnvironment.getApplication();
        AdHubs.init(app, "3602");
        await(() -> AdSpaceLoader.load(app, "YOUR_AD_UNIT_ID") != null);
    }

    /** Lets app time pass (the ad stand-ins play on the clock) until the condition holds, at most a minute. */
    public static void passTimeUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.call());
    }

    private static void selectTab(CommonTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    private static HomepageMainFragment home(MainActivity main) {
        HomepageMainFragment home = main.mHomepageMainFragment;
        await(() -> home.mTask != null && home.banner.getAdapter() != null && !TextUtils.isEmpty(home.tvName1.getText()));
        return home;
    }

    @Test
    public void homeTabShowsBannersTheTopThreeAndTheTasksOfEachTab() throws Exception {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageMainFragment home = home(main);

        assertEquals(new JSONObject(call("/v1/slider")).getJSONArray("banner").length(), home.banner.getRealCount());
        JSONArray top = new JSONObject(call("/v1/ranking", "type", "1", "size", "3")).getJSONArray("top");
        assertEquals(top.getJSONObject(0).getString("username"), home.tvName1.getText().toString());
        assertEquals(top.getJSONObject(2).getString("username"), home.tvName3.getText().toString());

        // the tabs show the daily, member and senior tasks
        assertEquals(home.mTask.getList().getEvery_day(), home.mData);
        selectTab(home.tlTab, 2);
        assertEquals(home.mTask.getList().getSenior(), home.mData);
        selectTab(home.tlTab, 0);

        // a video task opens the rewarded video; a browsing task leads to the shops page
        int video = indexOf(home.mData, TaskEntity.TYPE_VIDEO);
        tapItem(home.recyclerView, video);
        next(main, RewardedVideoActivity.class).finish();
        tapItem(home.recyclerView, indexOf(home.mData, TaskEntity.TYPE_PT));
        await(() -> main.nsViewPager.getCurrentItem() == MainActivity.PAGE_SHOPS);
        assertTrue(main.tvCategory.isSelected());
    }

    private static int indexOf(List<TaskEntity> tasks, int species) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTask_species() == species) return i;
        }
        throw new AssertionError("no task of species " + species);
    }

    @Test
    public void taskCentreTabsAndAFinishedTaskPaysAndRefreshesTheHomeTab() throws Exception {
        String phone = newUser();
        String token = loginAs(phone).getAuthorization();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageMainFragment home = home(main);
        int doneBefore = home.mTask.getProgress();

        TaskCenterActivity centre = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        await(() -> !centre.mData.isEmpty());
        selectTab(centre.tlTab, 1);
        assertEquals(1, centre.mData.size());
        assertEquals("会员观看视频", centre.mData.get(0).getTitle());
        selectTab(centre.tlTab, 0);
        assertEquals(3, centre.mData.size());

        String pointsBefore = new JSONObject(call("/v1/wallet", "authorization", token, "page", "1", "size", "1")).getString("data");
        TaskUtils.finishTask(TaskEntity.TYPE_OPEN);
        await(() -> home.mTask.getProgress() == doneBefore + 1);
        String pointsAfter = new JSONObject(call("/v1/wallet", "authorization", token, "page", "1", "size", "1")).getString("data");
        assertEquals(Double.parseDouble(pointsBefore) + 2, Double.parseDouble(pointsAfter), 0.001);
    }

    @Test
    public void rankingShowsThePodiumAndTheList() throws Exception {
        loginAs("13800000002");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        TextView first = rank.findViewById(R.id.tvName1);
        await(() -> !TextUtils.isEmpty(first.getText()));
        JSONObject expected = new JSONObject(call("/v1/ranking", "type", "3", "size", "50"));
        assertEquals(expected.getJSONArray("top").getJSONObject(0).getString("username"), first.getText().toString());
        assertEquals(expected.getJSONArray("list").length(), rank.mAdapter.getData().size());
    }

    @Test
    public void rewardedVideoPaysOncePerHourAndRestartsTheHomeCountdown() throws Exception {
        adService();
        String phone = newUser();
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageMainFragment home = home(main);
        assertEquals("获取奖励", home.tvVideoTiem.getText().toString());

        tap(home.layoutVideo);
        RewardedVideoActivity video = next(main, RewardedVideoActivity.class);
        passTimeUntil(video::isFinishing);
        assertTrue(SPUtils.getInstance().getLong("key_video_award", 0L) > 0);
        // event 20 restarts the home countdown a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(home.layoutVideo.isEnabled());
        assertTrue(home.tvVideoTiem.getText().toString().matches("\\d\\d:\\d\\d(:\\d\\d)?"));

        // within the hour no second video opens
        tap(home.layoutVideo);
        assertEquals("奖励时间未到", lastToast());
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(RewardedVideoActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }

    @Test
    public void rewardedVideoClosedBeforeItsEndPaysNothing() throws Exception {
        adService();
        loginAs(newUser());
        RewardedVideoActivity video = Robolectric.buildActivity(RewardedVideoActivity.class).setup().get();
        Field field = RewardedVideoAd.class.getDeclaredField("manager");
        field.setAccessible(true);
        RewardedVideoManager manager = (RewardedVideoManager) field.get(video.mRewardedVideoAd);
        passTimeUntil(() -> manager.getShowState() == 2);
        // the user closes the playing video, so no onRewarded came before the close
        manager.onAdClosed("");
        assertTrue(video.isFinishing());
        assertEquals(0L, SPUtils.getInstance().getLong("key_video_award", 0L));
    }
}
