package com.obdazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.ui.activity.LoginForAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {

    @Before
    public void loggedOut() {
        // blankj keeps the first test's application; this test's one starts the activities
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put(SpConstant.KEY_USER_TOKEN, "");
        DaoHelper.getUserManager().clearUserInfo();
    }

    @Test
    public void loginStoresTokenAndRowAndLogoutClearsBoth() {
        UserEntity user = new UserEntity();
        user.setAuthorization("tok-1");
        user.account = "演示用户";
        UserInfoUtils.loginSuccessful(user);

        assertEquals("tok-1", SPUtils.getInstance().getString(SpConstant.KEY_USER_TOKEN));
        assertEquals("演示用户", DaoHelper.getUserManager().getUserInfo("tok-1").getAccount());
        assertTrue(UserInfoUtils.isLogin());
        assertEquals("tok-1", UserInfoUtils.getAuthorization());

        UserInfoUtils.loginOut();
        assertEquals("", SPUtils.getInstance().getString(SpConstant.KEY_USER_TOKEN));
        assertNull(DaoHelper.getUserManager().getUserInfo("tok-1"));
        assertEquals("", UserInfoUtils.getAuthorization());
        // isLogin(true) only answers; isLogin() also opens the login screen
        assertFalse(UserInfoUtils.isLogin(true));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserInfoUtils.isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginForAccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
