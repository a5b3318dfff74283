package com.obdazo.app.ui.activity;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.awaitToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.call;
import static com.obdazo.app.ui.activity.ScreensTestSupport.child;
import static com.obdazo.app.ui.activity.ScreensTestSupport.itemView;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastAppDialog;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.loginAs;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.next;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tapItem;
import static com.obdazo.app.ui.activity.ScreensTestSupport.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabenix.ads.AdHubs;
import com.drabenix.ads.config.AdSpaceLoader;
import com.drabenix.adservice.AdService;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.model.AddressEntity;
import com.obdazo.app.network.API;
import com.obdazo.app.ui.fragment.HomepageMineFragment;
import com.obdazo.app.ui.fragment.HomepageNewsFragment;
import com.obdazo.app.ui.fragment.HomepageStoreFragment;
import com.obdazo.app.ui.fragment.NewsChildFragment;
import com.obdazo.app.ui.fragment.OrderChildFragment;
import com.obdazo.app.ui.fragment.StoreChildFragment;
import com.obdazo.app.utils.DetailJs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * The shopping jobs, each from its screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    private static BackendServer server;
    private static AdService adService;

    @BeforeClass
    public static void startServer() {
        server = ScreensTestSupport.server();
    }

    @Before
    public void setUp() {
        ScreensTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        // the ad service is this class's own: later tests start without one, as the app does
        AdHubs.serviceUrl = null;
    }

    /** A new account with 75 points from daily tasks (its inviter, a new account too, takes the invite share). */
    private static String buyerWithPoints() throws Exception {
        String inviter = newUser();
        String code = new JSONObject(call("/v1/userInfo", "authorization", token(inviter, "a123456"))).getString("usercode");
        String buyer = newUser(code);
        String auth = token(buyer, "a123456");
        for (int i = 0; i < 5; i++) {
            call("/v1/taskend", "authorization", auth, "award_id", "1");
            call("/v1/taskend", "authorization", auth, "award_id", "2");
        }
        return buyer;
    }

    private static String points(String auth) throws Exception {
        return new JSONObject(call("/v1/payMessage", "authorization", auth, "conversion_price", "0", "count", "1")).getString("frozen_coin");
    }

    private static void addAddress(String auth, String name, int isDefault) {
        call("/v1/editAddress", "authorization", auth, "id", "0", "name", name, "mobile", "13912345678",
                "address_name", "广东省深圳市", "address", "科技路1号", "is_default", String.valueOf(isDefault));
    }

    @Test
    public void storeTabShowsBannersGoodsAndCategoriesAndOpensADetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.rlCircle);
        HomepageStoreFragment store = main.mHomepageStoreFragment;
        await(() -> !store.banners.isEmpty() && store.goodList.size() == 4 && store.mTabEntities.size() == 3);
        assertEquals("蓝牙耳机", store.goodList.get(0).getTitle());
        assertEquals("数码", store.tlTab.getTitleView(0).getText().toString());

        StoreChildFragment first = child(store.getChildFragmentManager(), StoreChildFragment.class, 0);
        await(() -> first.mData.size() == 3);
        assertEquals("数据线", first.mData.get(2).getTitle());
        tapItem(first.recyclerView, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(GoodsDetailActivity.GOODS_ID, 0));

        tapItem(store.recyclerView, 1);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra(GoodsDetailActivity.GOODS_ID, 0));
    }

    @Test
    public void shopsTabListsShopsWithAnAdRowAndOpensAShopPage() throws Exception {
        // the ad service stand-in with the app's ad spaces, as the app's start has it
        if (adService == null) {
            adService = new AdService("3602", new String(Files.readAllBytes(Paths.get("stubs/com/drabenix/adservice/spaces.json")),
                    StandardCharsets.UTF_8)).start(0);
        }
        AdHubs.serviceUrl = adService.url();
        AdHubs.init(RuntimeEnvironment.getApplication(), "3602");
        await(() -> AdSpaceLoader.load(RuntimeEnvironment.getApplication(), "10268") != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.rlCategory);
        HomepageNewsFragment shops = main.mHomepageCategoryFragment;
        await(() -> shops.mTabEntities.size() == 3);
        assertEquals("美食", shops.tlTab.getTitleView(0).getText().toString());
        NewsChildFragment first = child(shops.getChildFragmentManager(), NewsChildFragment.class, 0);
        // six shops, and the native ad's row after the fifth (the code's indices 4, 8, ...)
        await(() -> first.mData.size() == 7);
        for (int i = 0; i < 7; i++) {
            assertEquals("row " + i, i == 5, first.mData.get(i).getmType() == 4);
        }
        await(() -> first.mData.get(5).getAdView() != null);
        // the ad row opens no shop page: nothing is started after the tap
        Intent before = shadowOf(main).peekNextStartedActivity();
        tapItem(first.recyclerView, 5);
        assertSame(before, shadowOf(main).peekNextStartedActivity());

        tapItem(first.recyclerView, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        String url = API.H5_SHOPS_DETAIL + first.mData.get(0).getId();
        assertEquals(url, page.getStringExtra(HtmlActivity.URL));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals(url, shadowOf(html.mWebView).getLastLoadedUrl());
    }

    @Test
    public void anH5PagesCustomerServiceButtonsOpenTheirDialogsFromTheBridgeThread() throws Exception {
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class,
                HtmlActivity.newIntent(RuntimeEnvironment.getApplication(), API.H5_SERVICE, "客服")).setup().get();
        assertEquals(API.H5_SERVICE, shadowOf(page.mWebView).getLastLoadedUrl());
        // the page's buttons call the JavaScript interfaces on the WebView's own thread, not the main one
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(() -> page.sendTel("4000000000"), "JavaBridge");
        bridge.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        bridge.start();
        bridge.join();
        assertNull(failure[0]);
        await(() -> lastAppDialog() != null);
        assertEquals("4000000000", ((TextView) lastAppDialog().findViewById(R.id.remind_content)).getText().toString());
        assertEquals("4000000000", page.phone);
    }

    @Test
    public void searchKeepsHistoryPerTypeSearchesAgainAndSaysWhenNothingIsFound() {
        DaoHelper.getSearchManager().clearnHistory();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.mHomepageMainFragment.layoutSerch);
        SearchGuideActivity guide = next(main, SearchGuideActivity.class);
        assertEquals(2, guide.mType);
        tap(guide.tvSearch);
        assertEquals("请输入搜索内容", lastToast());

        guide.etSearch.setText("耳机");
        tap(guide.tvSearch);
        assertEquals(1, guide.searchHistoryList.size());
        assertEquals("耳机", ((TextView) guide.flowlayout.getChildAt(0)).getText().toString());
        SearchActivity results = next(guide, SearchActivity.class);
        await(() -> results.isFrist);
        assertEquals(1, results.mGoodsData.size());
        assertEquals("蓝牙耳机", results.mGoodsData.get(0).getTitle());

        results.etSearch.setText("没有这种东西");
        tap(results.tvSearch);
        await(() -> results.mGoodsData.isEmpty());
        TextView empty = results.recyclerView.getRootView().findViewById(R.id.tv_status_empty_content);
        assertEquals("抱歉,未找到相关内容", empty.getText().toString());

        // a history tag searches again
        tap(guide.flowlayout.getChildAt(0));
        Intent again = shadowOf(guide).getNextStartedActivity();
        assertEquals("耳机", again.getStringExtra(SearchActivity.SEARCH_STRING));

        // the shops' search has a history of its own
        SearchGuideActivity shops = Robolectric.buildActivity(SearchGuideActivity.class,
                SearchGuideActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertTrue(shops.searchHistoryList.isEmpty());

        tap(guide.ivDelete);
        tap(lastAppDialog().findViewById(R.id.btn_sure));
        assertTrue(guide.searchHistoryList.isEmpty());
        assertTrue(DaoHelper.getSearchManager().getSearchList(2).isEmpty());
    }

    @Test
    public void goodsAreOrderedAndPaidWithPoints() throws Exception {
        String buyer = buyerWithPoints();
        String auth = loginAs(buyer).getAuthorization();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        assertEquals(API.H5_GOODS_DETAIL + "?goodid=3&authorization=" + auth, shadowOf(detail.mWebView).getLastLoadedUrl());
        await(() -> detail.mGoods != null);
        // the page's script calls in on the WebView's own thread; the dialog still shows
        Thread bridge = new Thread(() -> new DetailJs(detail, detail.mWebView).sendBuyParam("库存不足"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("库存不足", ((TextView) lastAppDialog().findViewById(R.id.remind_content)).getText().toString());
        lastAppDialog().dismiss();
        detail.sendBuyParam("3");
        ScreensTestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CreateOrderActivity order = next(detail, CreateOrderActivity.class);
        await(() -> "20".equals(order.tvMoney.getText().toString()));
        tap(order.btnPay);
        assertEquals("请选择地址", lastToast());

        // two addresses; the default one is shown, the other is picked from the list
        addAddress(auth, "张三", 1);
        addAddress(auth, "李四", 0);
        tap(order.layoutAddress);
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        shadowOf(order).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        await(() -> list.mData.size() == 2);
        tapItem(list.recyclerView, 1);
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李四", order.tvPersonName.getText().toString());

        // the count goes no lower than one; up, the amount comes from the server again
        tap(order.layoutSub);
        assertEquals("1", order.tvSetNumber.getText().toString());
        tap(order.layoutAdd);
        await(() -> "35".equals(order.tvMoney.getText().toString()));
        assertEquals("2", order.tvSetNumber.getText().toString());
        order.etMemo.setText("工作日送");
        String before = points(auth);
        tap(order.btnPay);
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        PayActivity pay = next(order, PayActivity.class);
        await(() -> "35".equals(pay.tvMoney.getText().toString()));
        assertEquals("可用STTC" + before, pay.tvYue.getText().toString());
        tap(pay.btn);
        awaitToast("支付完成");
        assertTrue(pay.isFinishing());
        assertTrue(order.isFinishing());
        assertEquals(0, new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("35"))
                .compareTo(new java.math.BigDecimal(points(auth))));
    }

    @Test
    public void myOrdersListByStateCancelAfterConfirmingAndPayAWaitingOne() throws Exception {
        String auth = loginAs(buyerWithPoints()).getAuthorization();
        addAddress(auth, "张三", 1);
        call("/v1/addOrder", "authorization", auth, "goods_id", "3", "count", "1", "address", "科技路1号");
        call("/v1/addOrder", "authorization", auth, "goods_id", "2", "count", "1", "address", "科技路1号");
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("全部", a.tlTab.getTitleView(0).getText().toString());
        assertEquals("待付款", a.tlTab.getTitleView(1).getText().toString());
        assertEquals("待收货", a.tlTab.getTitleView(2).getText().toString());
        tap((android.view.View) a.tlTab.getTitleView(1).getParent());
        // readable on the white strip: the selected title in the primary colour, the others grey
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary), a.tlTab.getTitleView(1).getCurrentTextColor());
        assertEquals(0xFF666666, a.tlTab.getTitleView(0).getCurrentTextColor());
        OrderChildFragment waiting = child(a.getSupportFragmentManager(), OrderChildFragment.class, 1);
        await(() -> waiting.mData.size() == 2);

        // cancelling asks first
        tap(itemView(waiting.recyclerView, 0, R.id.tvCancel));
        tap(lastAppDialog().findViewById(R.id.btn_sure));
        await(() -> waiting.mData.size() == 1);

        tap(itemView(waiting.recyclerView, 0, R.id.tvPayNow));
        PayActivity pay = next(a, PayActivity.class);
        await(() -> !"".equals(pay.tvMoney.getText().toString()) && pay.mOrderAmount != null);
        assertEquals("20", pay.tvMoney.getText().toString());
        tap(pay.btn);
        awaitToast("支付完成");
        assertEquals(0, ((org.json.JSONArray) new org.json.JSONTokener(call("/v1/orderOfUser", "authorization", auth,
                "type", "1", "page", "1", "size", "10")).nextValue()).length());
    }

    private static AddressEntity named(java.util.List<AddressEntity> list, String name) {
        for (AddressEntity a : list) {
            if (name.equals(a.getName())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        String auth = loginAs(newUser()).getAuthorization();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.rlMine);
        HomepageMineFragment mine = main.mHomepageMineFragment;
        tap(mine.tvAddress);
        AddressListActivity list = next(main, AddressListActivity.class);
        await(() -> list.mAdapter.hasEmptyView());

        addAddress(auth, "赵六", 0);
        tap(list.btnAdd);
        CreateAddressActivity add = next(list, CreateAddressActivity.class);
        add.etName.setText("王五");
        add.etPhone.setText("123");
        tap(add.tvSave);
        assertEquals("请输入正确的手机号", lastToast());
        add.etPhone.setText("13912345678");
        add.etAddressName.setText("浙江省杭州市");
        add.etAddress.setText("西湖路2号");
        tap(add.tvSave);
        awaitToast("保存成功");
        assertTrue(add.isFinishing());
        // the list reloads on the event the form posts
        await(() -> list.mData.size() == 2);
        assertEquals(1, named(list.mData, "赵六").getIs_default());

        // edited and made the default, it takes the default over
        tapItem(list.recyclerView, list.mData.indexOf(named(list.mData, "王五")));
        CreateAddressActivity edit = next(list, CreateAddressActivity.class);
        assertEquals("西湖路2号", edit.etAddress.getText().toString());
        edit.etName.setText("王五五");
        tap(edit.llDefault);
        tap(edit.tvSave);
        awaitToast("保存成功");
        await(() -> named(list.mData, "王五五") != null);
        assertEquals(1, named(list.mData, "王五五").getIs_default());
        assertEquals(0, named(list.mData, "赵六").getIs_default());

        tapItem(list.recyclerView, list.mData.indexOf(named(list.mData, "赵六")));
        CreateAddressActivity other = next(list, CreateAddressActivity.class);
        tap(other.tvRightText);
        tap(lastAppDialog().findViewById(R.id.btn_sure));
        awaitToast("已删除");
        await(() -> list.mData.size() == 1);
        assertEquals("王五五", list.mData.get(0).getName());
    }
}
