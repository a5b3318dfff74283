package com.obdazo.app.ui.fragment;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.call;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastAppDialog;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.loginAs;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.next;
import static com.obdazo.app.ui.activity.ScreensTestSupport.resetSingletons;
import static com.obdazo.app.ui.activity.ScreensTestSupport.server;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.network.API;
import com.obdazo.app.ui.activity.AboutMeActivity;
import com.obdazo.app.ui.activity.AddressListActivity;
import com.obdazo.app.ui.activity.HtmlActivity;
import com.obdazo.app.ui.activity.IntegralHistoryActivity;
import com.obdazo.app.ui.activity.IntegralTransferActivity;
import com.obdazo.app.ui.activity.MessageActivity;
import com.obdazo.app.ui.activity.MessageDetailActivity;
import com.obdazo.app.ui.activity.MyOrderActivity;
import com.obdazo.app.ui.activity.PromotionActivity;
import com.obdazo.app.ui.activity.SettingActivity;
import com.obdazo.app.ui.activity.TaskCenterActivity;
import com.obdazo.app.ui.activity.TuiGuangHistoryActivity;
import com.obdazo.app.ui.activity.VipCenterActivity;
import com.obdazo.app.ui.activity.VipMemberActivity;
import com.obdazo.app.ui.activity.wallet.MainWalletActivity;
import com.obdazo.app.ui.activity.wallet.YaoQingTuiGuangActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The mine side: the mine tab and the screens it opens (VIP centre, promotees, promotion,
 * messages, points history), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        server();
        resetSingletons();
    }

    private static HomepageMineFragment mine(MainActivity main) {
        main.rlMine.performClick();
        HomepageMineFragment mine = main.mHomepageMineFragment;
        await(() -> !"0".equals(mine.tvJF.getText().toString()) && !TextUtils.isEmpty(mine.tvJB.getText()));
        return mine;
    }

    private static <T extends Activity> T opens(MainActivity main, View entry, Class<T> screen) {
        tap(entry);
        return next(main, screen);
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachScreen() throws Exception {
        UserEntity user = loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageMineFragment mine = mine(main);

        assertEquals("演示用户", mine.tvNikename.getText().toString());
        assertEquals(View.VISIBLE, mine.ivVipType.getVisibility());
        // the server's expiry is in seconds: a date a year ahead, not 1970
        String expiry = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(user.getExpire() * 1000L));
        assertEquals("到期时间:" + expiry, mine.tvVipTime.getText().toString());
        JSONObject points = new JSONObject(call("/v1/wallet", "authorization", user.getAuthorization(), "page", "1", "size", "1"));
        assertEquals(Double.parseDouble(points.getString("data")), Double.parseDouble(mine.tvJF.getText().toString()), 0.001);
        assertEquals(new JSONObject(call("/v1/userInfo", "authorization", user.getAuthorization())).getString("get_gold"), mine.tvJB.getText().toString());

        opens(main, mine.layoutAccount, AboutMeActivity.class);
        opens(main, mine.layoutJF, IntegralHistoryActivity.class);
        opens(main, mine.tvOrder, MyOrderActivity.class);
        opens(main, mine.tvWallet, MainWalletActivity.class);
        opens(main, mine.tvAddress, AddressListActivity.class);
        opens(main, mine.tvVipCenter, VipCenterActivity.class);
        opens(main, mine.tvTaskCenter, TaskCenterActivity.class);
        opens(main, mine.tvTGJF, YaoQingTuiGuangActivity.class);
        opens(main, mine.ivAd, PromotionActivity.class);
        opens(main, mine.ivMsg, MessageActivity.class);
        opens(main, mine.ivSetting, SettingActivity.class);
        HtmlActivity signIn = opens(main, mine.tvQDJF, HtmlActivity.class);
        assertEquals(API.H5_QIANDAO + user.getAuthorization(), signIn.getIntent().getStringExtra(HtmlActivity.URL));
        HtmlActivity lottery = opens(main, mine.tvDZP, HtmlActivity.class);
        assertEquals(API.H5_DZP + user.getAuthorization(), lottery.getIntent().getStringExtra(HtmlActivity.URL));
        tap(mine.layoutJB);
        assertEquals("敬请期待", lastToast());
    }

    @Test
    public void vipCentreIsForMembersOnly() {
        loginAs(newUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomepageMineFragment mine = main.mHomepageMineFragment;
        main.rlMine.performClick();
        tap(mine.tvVipCenter);
        TextView message = lastAppDialog().findViewById(R.id.remind_content);
        assertEquals("您还不是高级会员", message.getText().toString());
    }

    @Test
    public void vipCentreShowsTheExpiryAndAPromoteeIsMadeAMember() throws Exception {
        UserEntity leader = loginAs("13800000001");
        String promotee = newUser("A00001");
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        String expiry = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(leader.getExpire() * 1000L));
        assertTrue(centre.tvVipTime.getText().toString().contains(expiry));

        TuiGuangHistoryActivity history = Robolectric.buildActivity(TuiGuangHistoryActivity.class).setup().get();
        tap(history.layoutPt);
        VipMemberActivity members = next(history, VipMemberActivity.class);
        members.etSearch.setText(promotee);
        tap(members.tvSearch);
        await(() -> members.mData.size() == 1);
        View open = members.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOpen);
        tap(open);
        await(() -> members.mData.isEmpty());
        assertEquals("已提交申请...", lastToast());
        JSONArray nowMembers = new JSONArray(call("/v1/extension", "authorization", leader.getAuthorization(), "type", "1", "keyword", promotee, "page", "1", "size", "10"));
        assertEquals(1, nowMembers.length());
    }

    @Test
    public void promotionShowsTheCodeAndItsQrCodeAndCopiesThem() {
        UserEntity user = loginAs("13800000002");
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        assertEquals(user.getUsercode(), promotion.tvYqm.getText().toString());
        assertNotNull(promotion.ivQrCode.getDrawable());
        assertTrue(promotion.url.endsWith("usercode=" + user.getUsercode()));

        ClipboardManager clipboard = (ClipboardManager) promotion.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(promotion.findViewById(R.id.tv_copy));
        assertEquals(user.getUsercode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(promotion.findViewById(R.id.tv_copy_url));
        assertEquals(promotion.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the card is saved as a picture
        File inStorage = new File(Environment.getExternalStorageDirectory(), "DCIM/camera/推广码.jpg");
        File inFiles = new File(promotion.getFilesDir(), "DCIM/camera/推广码.jpg");
        tap(promotion.findViewById(R.id.tv_save_img));
        await(() -> inStorage.length() > 0 || inFiles.length() > 0);
    }

    @Test
    public void messagesListAndOpenTheirDetail() throws Exception {
        UserEntity user = loginAs("13800000002");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        JSONArray expected = new JSONArray(call("/v1/messageList", "authorization", user.getAuthorization(), "page", "1", "size", "10"));
        await(() -> messages.mData.size() == expected.length());
        tapItem(messages.recyclerView, 0);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        await(() -> !TextUtils.isEmpty(detail.tvContent.getText()));
        assertEquals(expected.getJSONObject(0).getString("title"), detail.tvTitle.getText().toString());
    }

    @Test
    public void pointsHistoryPagesAndLeadsToTheTransfer() throws Exception {
        UserEntity user = loginAs(newUser());
        // eleven task rewards: eleven records, a page of 10 and one more
        for (String[] task : new String[][]{{"1", "5"}, {"2", "5"}, {"3", "1"}}) {
            for (int i = 0; i < Integer.parseInt(task[1]); i++) {
                call("/v1/taskend", "authorization", user.getAuthorization(), "award_id", task[0]);
            }
        }
        IntegralHistoryActivity history = Robolectric.buildActivity(IntegralHistoryActivity.class).setup().get();
        await(() -> history.mData.size() == 10);
        assertEquals(5 * 5 + 5 * 10 + 2, Double.parseDouble(history.tvJF.getText().toString()), 0.001);
        history.refreshLayout.autoLoadMore();
        HomeTabTest.passTimeUntil(() -> history.mData.size() == 11);

        tap(history.tvJFZZ);
        IntegralTransferActivity transfer = next(history, IntegralTransferActivity.class);
        assertEquals(transfer.getString(R.string.text_integral_transfer), transfer.tvCentreText.getText().toString());
    }
}
