package com.obdazo.app.ui.activity.wallet;

import static com.obdazo.app.ui.activity.ScreensTestSupport.lastToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.resetSingletons;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.model.wallet.WalletBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The wallet and team jobs, each from its screen as the app reaches it (the mine tab's entry, then the intent
 * each screen starts), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private static final String LEADER = "13800000001";
    private static final String MEMBER = "13800000002";
    private static final String PASSWORD = "a123456";
    private static final String PAY_PASS = "123456";

    @BeforeClass
    public static void startServer() {
        BackendServer.startForTests();
    }

    /** A callback that keeps the answer: data, or the refusal's message. */
    abstract static class Answer<T> extends AppOkCallback<T> {
        Object result;

        @Override
        public void onSuccessful(T data) {
            result = data == null ? "" : data;
        }

        @Override
        public void onError(RequestException e) {
            result = new AssertionError(e.errorMessage);
        }

        @SuppressWarnings("unchecked")
        T get() {
            await(() -> result != null, "the server's answer");
            if (result instanceof AssertionError) throw (AssertionError) result;
            return (T) result;
        }
    }

    static void await(BooleanSupplier done, String what) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Signs in as the login screen does: token, then the user row saved with it. */
    static void signIn(String mobile) {
        resetSingletons();
        UserInfoUtils.loginOut();
        Answer<UserToken> token = new Answer<UserToken>() {};
        RequestUtils.login(mobile, PASSWORD, token);
        String authorization = token.get().getAuthorization();
        Answer<UserEntity> user = new Answer<UserEntity>() {};
        RequestUtils.getUserInfo(authorization, user);
        UserEntity entity = user.get();
        entity.setAuthorization(authorization);
        UserInfoUtils.loginSuccessful(entity);
    }

    static WalletBean wallet() {
        Answer<WalletBean> answer = new Answer<WalletBean>() {};
        RequestUtils.getMyWallet(answer);
        return answer.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at position, laid out as the list shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Opens the screen that from has just started, with the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " starts " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps an entry of the main screen's mine tab; the intent of the screen it starts. */
    static Intent fromMineTab(int entry, Class<? extends Activity> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.rlMine);
        await(() -> main.mHomepageMineFragment.getView() != null, "the mine tab");
        tap(main.mHomepageMineFragment.getView().findViewById(entry));
        for (Intent intent = shadowOf(main).getNextStartedActivity(); intent != null; intent = shadowOf(main).getNextStartedActivity()) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the mine tab's entry does not start " + screen.getSimpleName());
    }

    static MainWalletActivity openWallet() {
        return openWallet(new Intent(RuntimeEnvironment.getApplication(), MainWalletActivity.class));
    }

    static MainWalletActivity openWallet(Intent intent) {
        MainWalletActivity wallet = Robolectric.buildActivity(MainWalletActivity.class, intent).setup().get();
        await(() -> !wallet.showUsdt.equals("0.0000"), "the wallet");
        return wallet;
    }

    static CoinInfoActivity openCoin(int position) {
        MainWalletActivity wallet = openWallet();
        tap(row(wallet.recyclerView, position));
        CoinInfoActivity coin = next(wallet, CoinInfoActivity.class);
        await(() -> coin.checkTimeCoinBean != null, "the coin's switches");
        return coin;
    }

    static String cut(BigDecimal value, int places) {
        return value.setScale(places, RoundingMode.DOWN).toPlainString();
    }

    @Test
    public void overviewShowsBothCoinsTheTotalsTheEyeAndRefreshes() {
        signIn(LEADER);
        WalletBean server = wallet();
        MainWalletActivity screen = openWallet(fromMineTab(R.id.tvWallet, MainWalletActivity.class));

        BigDecimal usdt = new BigDecimal(server.getUsdt_available());
        BigDecimal sttc = new BigDecimal(server.getGet_coin());
        BigDecimal usdtCny = new BigDecimal(server.getUsdt_cny());
        BigDecimal cny = sttc.multiply(new BigDecimal(server.getSttc_cny())).add(usdt.multiply(usdtCny));
        assertEquals(cut(cny.divide(usdtCny, 4, RoundingMode.DOWN), 4), text(screen, R.id.tv_usdt));
        assertEquals("≈" + cut(cny, 2) + " CNY", text(screen, R.id.tv_cny));

        View usdtRow = row(screen.recyclerView, 0);
        assertEquals("USDT", text(usdtRow, R.id.tv_coin_name));
        assertEquals(server.getUsdt_available(), text(usdtRow, R.id.tv_coin_number));
        assertEquals("￥" + cut(usdt.multiply(usdtCny), 2), text(usdtRow, R.id.tv_cny));
        View sttcRow = row(screen.recyclerView, 1);
        assertEquals("STTC", text(sttcRow, R.id.tv_coin_name));
        assertEquals(server.getGet_coin(), text(sttcRow, R.id.tv_coin_number));

        String shown = text(screen, R.id.tv_usdt);
        tap(screen.imgEyeState);
        assertEquals("****", text(screen, R.id.tv_usdt));
        assertEquals("****", text(screen, R.id.tv_cny));
        tap(screen.imgEyeState);
        assertEquals(shown, text(screen, R.id.tv_usdt));

        // the server's balance changes; a pull to refresh shows it, and hidden amounts stay hidden
        Answer<String> withdraw = new Answer<String>() {};
        RequestUtils.get_Withdraw("2", "T-refresh", "10", withdraw);
        withdraw.get();
        tap(screen.imgEyeState);
        screen.refreshLayout.autoRefresh();
        String after = new BigDecimal(server.getUsdt_available()).subtract(BigDecimal.TEN).toPlainString();
        await(() -> after.equals(text(row(screen.recyclerView, 0), R.id.tv_coin_number)), "the refreshed USDT row");
        assertEquals("****", text(screen, R.id.tv_usdt));
    }

    @Test
    public void coinInfoShowsTheBalancesAndTheRecordsByKind() {
        signIn(LEADER);
        Answer<String> task = new Answer<String>() {};
        RequestUtils.finishTask(1, task);
        task.get();
        Answer<String> withdraw = new Answer<String>() {};
        RequestUtils.get_Withdraw("1", "S-records", "100", withdraw);
        withdraw.get();
        WalletBean server = wallet();

        CoinInfoActivity coin = openCoin(1);
        assertEquals("STTC", text(coin, R.id.tv_name));
        assertEquals(server.getGet_coin(), text(coin, R.id.tv_keyong));
        assertEquals(server.getFrozen_coin(), text(coin, R.id.tv_dongjie));
        assertEquals(new BigDecimal(server.getGet_coin()).add(new BigDecimal(server.getFrozen_coin())).toString(),
                text(coin, R.id.tv_number));

        // 兑入 (in), the first tag: the task's reward, newest first
        await(() -> coin.adapter.getData().size() > 0, "the in records");
        View in = row(coin.recyclerView, 0);
        assertEquals("浏览店铺广告", text(in, R.id.tv_type));
        assertEquals("+5", text(in, R.id.tv_jysl));

        // 兑出 (out): the withdrawal just made
        tap(row(coin.rcvTag, 1));
        await(() -> coin.adapter.getData().size() > 0 && "2".equals(coin.adapter.getData().get(0).getIn_or_out()), "the out records");
        View out = row(coin.recyclerView, 0);
        assertEquals("-100", text(out, R.id.tv_jysl));
        assertTrue(text(out, R.id.tv_type).contains("S-records"));
        assertEquals(coin.getResources().getColor(R.color.text_tag_on), ((TextView) row(coin.rcvTag, 1).findViewById(R.id.tv_tag)).getCurrentTextColor());
        assertEquals(coin.getResources().getColor(R.color.text_tag_off), ((TextView) row(coin.rcvTag, 0).findViewById(R.id.tv_tag)).getCurrentTextColor());
    }

    @Test
    public void rechargeShowsTheServersAddressAsAQrCodeToCopyAndSave() throws Exception {
        signIn(LEADER);
        // a tap before the coin's switches arrive is refused
        MainWalletActivity wallet = openWallet();
        tap(row(wallet.recyclerView, 0));
        CoinInfoActivity early = Robolectric.buildActivity(CoinInfoActivity.class, shadowOf(wallet).getNextStartedActivity())
                .create().start().resume().get();
        tap(early.findViewById(R.id.ll_cb));
        assertEquals("暂不支持兑入", lastToast());

        CoinInfoActivity coin = openCoin(0);
        tap(coin.findViewById(R.id.ll_cb));
        ChongBiActivity recharge = next(coin, ChongBiActivity.class);
        await(() -> text(recharge, R.id.tv_address).length() > 0, "the deposit address");

        String address = text(recharge, R.id.tv_address);
        assertEquals("扫二维码，转入USDT\n最少转入10USDT", text(recharge, R.id.tv_smzr_coin));
        Bitmap qr = ((BitmapDrawable) ((ImageView) recharge.findViewById(R.id.iv_ewm)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        tap(recharge.findViewById(R.id.id_fzdz));
        ClipboardManager clipboard = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", lastToast());

        tap(recharge.findViewById(R.id.iv_bcewm));
        assertEquals("保存成功", lastToast());
        // the gallery is told of the saved picture
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).reduce((a, b) -> b).get();
        File saved = new File(scan.getData().getPath());
        assertEquals("stt_ewm.jpg", saved.getName());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void withdrawChecksTheInputAndThePasswordThenLowersTheBalance() {
        signIn(LEADER);
        CoinInfoActivity coin = openCoin(0);
        tap(coin.findViewById(R.id.ll_tb));
        TiBiActivity withdraw = next(coin, TiBiActivity.class);
        await(() -> withdraw.withdrawConfigBean != null, "the withdrawal config");
        String available = wallet().getUsdt_available();
        assertEquals("可用：" + available + "USDT", text(withdraw, R.id.tv_keyong));
        assertEquals("1.00%", text(withdraw, R.id.tv_sxf));

        tap(withdraw.findViewById(R.id.tv_all));
        assertEquals(available, withdraw.etNumber.getText().toString());

        tap(withdraw.findViewById(R.id.bt_qrtb));
        assertEquals("请输入地址", lastToast());
        withdraw.tvAddress.setText("T-withdraw");
        withdraw.etNumber.setText("");
        tap(withdraw.findViewById(R.id.bt_qrtb));
        assertEquals("请输入数量", lastToast());
        for (String wrong : new String[] {"5", "25", "abc"}) {
            withdraw.etNumber.setText(wrong);
            tap(withdraw.findViewById(R.id.bt_qrtb));
            assertEquals(wrong, "最小兑出量10且需是10的整数倍", lastToast());
        }
        assertFalse(withdraw.bottomSheetDialog.isShowing());

        withdraw.etNumber.setText("30");
        tap(withdraw.findViewById(R.id.bt_qrtb));
        assertTrue(withdraw.bottomSheetDialog.isShowing());
        assertEquals("T-withdraw", withdraw.DialogJsdz.getText().toString());
        assertEquals("30USDT", withdraw.DialogTbsl.getText().toString());
        assertEquals("0.30USDT", withdraw.DialogSxf.getText().toString());

        tap(withdraw.DialogQrzc);
        assertEquals("请输入密码", lastToast());
        withdraw.DialogJymm.setText("000000");
        tap(withdraw.DialogQrzc);
        await(() -> "交易密码错误".equals(lastToast()), "the password refusal");
        assertEquals(available, wallet().getUsdt_available());

        withdraw.DialogJymm.setText(PAY_PASS);
        tap(withdraw.DialogQrzc);
        await(() -> "提币申请已提交".equals(lastToast()), "the withdrawal");
        assertEquals(new BigDecimal(available).subtract(new BigDecimal(30)).toPlainString(), wallet().getUsdt_available());
    }

    static ActivityController<YaoQingTuiGuangActivity> openTeam() {
        return openTeam(new Intent(RuntimeEnvironment.getApplication(), YaoQingTuiGuangActivity.class));
    }

    static ActivityController<YaoQingTuiGuangActivity> openTeam(Intent intent) {
        ActivityController<YaoQingTuiGuangActivity> controller = Robolectric.buildActivity(YaoQingTuiGuangActivity.class, intent).setup();
        await(() -> controller.get().activate_day != null, "the team");
        return controller;
    }

    /** The team row of this member name. */
    static View member(YaoQingTuiGuangActivity team, String name) {
        for (int i = 0; i < team.listBeans.size(); i++) {
            if (name.equals(team.listBeans.get(i).getUsername())) {
                return row(team.recyclerView, i);
            }
        }
        throw new AssertionError(name + " is not in the team");
    }

    @Test
    public void aMemberAppliesAndTheLeaderActivatesItThenSeesTheRecord() {
        signIn(MEMBER);
        YaoQingTuiGuangActivity team = openTeam(fromMineTab(R.id.tvTGJF, YaoQingTuiGuangActivity.class)).get();
        assertEquals("团队长", text(team, R.id.tv_name));
        assertEquals(String.valueOf(team.listBeans.size()), text(team, R.id.tv_wdtd));
        tap(team.findViewById(R.id.tv_sqjh));
        SqjhhyActivity apply = next(team, SqjhhyActivity.class);
        String usdt = wallet().getUsdt_available();
        await(() -> apply.adapter != null && text(apply, R.id.tv_keyong).length() > 0, "the levels and the balance");
        assertEquals("普通会员", text(row(apply.rcv, 0), R.id.tv_tag_pthy));
        assertEquals("高级会员", text(row(apply.rcv, 1), R.id.tv_tag_pthy));
        assertEquals("100 USDT", text(apply, R.id.tv_number));
        assertEquals("可用：" + usdt + " USDT", text(apply, R.id.tv_keyong));
        tap(apply.findViewById(R.id.bt_qr));
        assertTrue(apply.bottomSheetDialog.isShowing());
        apply.DialogtvJymm.setText(PAY_PASS);
        tap(apply.DialogbtQrjh);
        await(apply::isFinishing, "the application");
        assertEquals("申请成功", lastToast());
        WalletBean applied = wallet();
        assertEquals(new BigDecimal(usdt).subtract(new BigDecimal(100)).toPlainString(), applied.getUsdt_available());

        signIn(LEADER);
        WalletBean before = wallet();
        ActivityController<YaoQingTuiGuangActivity> teamScreen = openTeam();
        YaoQingTuiGuangActivity leader = teamScreen.get();
        View row = member(leader, "演示用户");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_jihuo).getVisibility());
        tap(row.findViewById(R.id.tv_jihuo));
        JIHuoActivity activate = next(leader, JIHuoActivity.class);
        await(() -> text(activate, R.id.tv_sttc_xh).length() > 0 && text(activate, R.id.tv_usdt_ky).length() > 0, "the level and the balances");
        assertEquals("演示用户", text(activate, R.id.tv_name));
        assertEquals("普通会员", text(activate, R.id.tv_jhdw));
        assertEquals("200 STTC", text(activate, R.id.tv_sttc_xh));
        assertEquals("100 USDT", text(activate, R.id.tv_usdt_xh));
        assertEquals("可用：" + before.getUsdt_available() + " USDT", text(activate, R.id.tv_usdt_ky));
        tap(activate.findViewById(R.id.bt_qr));
        assertEquals("请输入密码", lastToast());
        activate.etJymm.setText(PAY_PASS);
        tap(activate.findViewById(R.id.bt_qr));
        await(activate::isFinishing, "the activation");
        assertEquals("激活成功", lastToast());
        WalletBean after = wallet();
        assertEquals(new BigDecimal(before.getUsdt_available()).subtract(new BigDecimal(100)).toPlainString(), after.getUsdt_available());
        assertEquals(new BigDecimal(before.getGet_coin()).subtract(new BigDecimal(200)).toPlainString(), after.getGet_coin());

        // back on the team screen the request is gone; the right title opens the records
        teamScreen.pause().resume();
        await(() -> member(leader, "演示用户").findViewById(R.id.tv_jihuo).getVisibility() != View.VISIBLE, "the granted request");
        tap(leader.llHead.findViewById(R.id.tv_right_text));
        JhJlActivity records = next(leader, JhJlActivity.class);
        await(() -> records.adapter.getData().size() > 0, "the activation records");
        View record = row(records.recyclerView, 0);
        assertEquals("演示用户", text(record, R.id.tv_username));
        assertEquals("-100USDT", text(record, R.id.tv_usdt));
        assertEquals("-200STTC", text(record, R.id.tv_sttc));
    }

    @Test
    public void reservationCountsWithinItsBoundsAndBooksAfterThePassword() {
        signIn(LEADER);
        ActivityController<YaoQingTuiGuangActivity> teamScreen = openTeam();
        YaoQingTuiGuangActivity team = teamScreen.get();
        assertEquals(View.VISIBLE, team.tvYuyue.getVisibility());
        int reservable = Integer.parseInt(text(team, R.id.tv_kyyme));
        int reserved = Integer.parseInt(text(team, R.id.tv_yyyme));
        assertTrue(reservable >= 2);
        tap(team.tvYuyue);
        YuYueActivity book = next(team, YuYueActivity.class);
        await(() -> book.yuYueBean != null, "the unit price");
        assertEquals(String.valueOf(reservable), text(book, R.id.tv_kyy_count));
        String usdt = wallet().getUsdt_available();
        assertEquals(usdt + "USDT", text(book, R.id.tv_keyong));

        tap(book.findViewById(R.id.tv_jian));
        assertEquals("0", text(book, R.id.tv_count));
        tap(book.findViewById(R.id.bt_qr));
        assertFalse(book.bottomSheetDialog.isShowing());
        for (int i = 0; i <= reservable; i++) {
            tap(book.findViewById(R.id.tv_jia));
        }
        assertEquals(String.valueOf(reservable), text(book, R.id.tv_count));
        for (int i = reservable; i > 2; i--) {
            tap(book.findViewById(R.id.tv_jian));
        }
        assertEquals("2", text(book, R.id.tv_count));
        assertEquals("100.0USDT", text(book, R.id.tv_zf_number));

        tap(book.findViewById(R.id.bt_qr));
        assertTrue(book.bottomSheetDialog.isShowing());
        assertEquals("2人", book.DialogtvYyme.getText().toString());
        book.DialogEtJymm.setText("000000");
        tap(book.DialogbtQryy);
        await(() -> "交易密码错误".equals(lastToast()), "the password refusal");
        book.DialogEtJymm.setText(PAY_PASS);
        tap(book.DialogbtQryy);
        await(book::isFinishing, "the booking");
        assertEquals("预约成功", lastToast());
        assertEquals(new BigDecimal(usdt).subtract(new BigDecimal(100)).toPlainString(), wallet().getUsdt_available());

        teamScreen.pause().resume();
        await(() -> text(team, R.id.tv_yyyme).equals(String.valueOf(reserved + 2)), "the booked places");
        assertEquals(String.valueOf(reservable - 2), text(team, R.id.tv_kyyme));
    }

    @Test
    public void invitationRewardsListWhatTheTeamEarned() {
        // a new member under the leader finishes a task: the leader earns its share
        String mobile = newUser("A00001");
        signIn(mobile);
        Answer<String> task = new Answer<String>() {};
        RequestUtils.finishTask(1, task);
        task.get();

        signIn(LEADER);
        YaoQingTuiGuangActivity team = openTeam().get();
        tap(team.findViewById(R.id.tv_yqsy));
        YqjlActivity rewards = next(team, YqjlActivity.class);
        await(() -> rewards.adapter.getData().size() > 0, "the rewards");
        View first = row(rewards.recyclerView, 0);
        assertEquals("邀请奖励: " + mobile.substring(0, 3) + "****" + mobile.substring(7) + "完成任务", text(first, R.id.tv_name));
        assertEquals("0.5 STTC", text(first, R.id.tv_number_sttc));
        assertEquals("10.0%", text(rewards, R.id.tv_mrsfbl));
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < rewards.adapter.getData().size(); i++) {
            sum = sum.add(new BigDecimal(rewards.adapter.getData().get(i).getSttc_number()));
        }
        assertEquals(0, sum.compareTo(new BigDecimal(text(rewards, R.id.tv_number))));
    }
}
