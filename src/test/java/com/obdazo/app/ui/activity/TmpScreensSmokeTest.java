package com.obdazo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpScreensSmokeTest {
    @BeforeClass
    public static void server() { BackendServer.startForTests(); }

    @Test
    public void all() {
        Class<?>[] cs = {AboutMeActivity.class, AddressListActivity.class, CertificationActivity.class, CreateAddressActivity.class, CreateOrderActivity.class,
            Fwxy.class, GetCodeActivity.class, GoodsDetailActivity.class, HtmlActivity.class, IntegralHistoryActivity.class, IntegralTransferActivity.class,
            LoginActivity.class, LoginForAccountActivity.class, LogoffActivity.class, MessageActivity.class, MessageDetailActivity.class, MyOrderActivity.class,
            MyWalletActivity.class, PayActivity.class, PromotionActivity.class, PwdForgotActivity.class, PwdResetActivity.class, RankActivity.class,
            RegisterActivity.class, RewardedVideoActivity.class, SearchActivity.class, SearchGuideActivity.class, SetPwdCodeActivity.class, SetPwdPage1Activity.class,
            SetTransPwdActivity.class, SettingActivity.class, SplashActivity.class, SplashVideoActivity.class, TaskCenterActivity.class, TuiGuangHistoryActivity.class,
            VipCenterActivity.class, VipMemberActivity.class, WebViewActivity.class};
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : cs) {
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                if (c == GetCodeActivity.class) i.putExtra("phone_number", "13800000002");
                if (c == WebViewActivity.class) i.putExtra("contant", "<p>x</p>");
                Robolectric.buildActivity((Class<Activity>) c, i).setup();
                sb.append("OK ").append(c.getSimpleName()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                sb.append("FAIL ").append(c.getSimpleName()).append(": ").append(r).append(" @ ").append(r.getStackTrace().length > 0 ? r.getStackTrace()[0] : "").append('\n');
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
