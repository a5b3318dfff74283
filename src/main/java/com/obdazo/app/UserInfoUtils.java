/*
 * Tracks login through a token in SPUtils preferences and a user row in the database looked up by
 * that token. Login stores the row and then the token; logout blanks the token and clears the
 * table. Login, logout and a profile refresh all send event code 18. The isLogin variants can open
 * the login screen when no user is found.
 */
package com.obdazo.app;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obdazo.app.base.BaseApplication;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.LoginForAccountActivity;
import com.obdazo.app.utils.EventBusUtil;

public class UserInfoUtils {

    public static UserEntity getUserInfo() {
        String token = SPUtils.getInstance().getString(SpConstant.KEY_USER_TOKEN);
        // An empty token, as written by loginOut, skips the database and yields null, which the
        // methods here treat as logged out.
        if (!TextUtils.isEmpty(token)) {
            return DaoHelper.getUserManager().getUserInfo(token);
        }
        return null;
    }

    public static String getAuthorization() {
        UserEntity userInfo = getUserInfo();
        if (userInfo != null)
            return userInfo.getAuthorization();
        else return "";
    }

    /**
     * 判断是否登录，如果不登录自动弹出登录页面
     */
    public static boolean isLogin() {
        UserEntity userInfo = getUserInfo();
        if (userInfo == null) {
            login();
            return false;
        }
        return true;
    }

    /**
     * 判断是否登录
     *
     * @param disturb 是否打扰，false:未登录，自动弹出登录页
     */
    public static boolean isLogin(boolean disturb) {
        UserEntity userInfo = getUserInfo();
        if (userInfo == null) {
            // With disturb false the login screen opens; with true it just returns false quietly.
            if (!disturb)
                login();
            return false;
        }
        return true;
    }


    public static void loginOut() {
        SPUtils.getInstance().put(SpConstant.KEY_USER_TOKEN, "");
        DaoHelper.getUserManager().clearUserInfo();
        EventBusUtil.sendEvent(new EventMsg<>(18));
    }


    public static void login() {
        Intent mIntent = new Intent();
        mIntent.setClass(BaseApplication.getAppContext(), LoginForAccountActivity.class);
        // The intent is started from the application context, which is not an activity, so
        // NEW_TASK is added.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(mIntent);
    }

    public static void loginSuccessful(UserEntity userInfo) {
        //  登陆成功
        DaoHelper.getUserManager().insertInfo(userInfo);
        // The token is the entity's own authorization, so getUserInfo finds the row just inserted
        // under that key.
        SPUtils.getInstance().put(SpConstant.KEY_USER_TOKEN, userInfo.getAuthorization());

        EventBusUtil.sendEvent(new EventMsg<>(18));
        ActivityUtils.finishActivity(LoginForAccountActivity.class);
    }

    public static void uploadUserInfo() {
        if (getUserInfo() != null) {
            RequestUtils.getUserInfo(getUserInfo().getAuthorization(), new AppOkCallback<UserEntity>() {
                @Override
                public void onSuccessful(UserEntity userEntity) {
                    // Re-reads the user because the session may have ended while the request was
                    // running; if so, the result is dropped.
                    UserEntity current = getUserInfo();
                    if (current == null)
                        return;
                    // The stored authorization is copied onto the fetched entity so the saved row
                    // stays reachable by the current token.
                    userEntity.setAuthorization(current.getAuthorization());
                    DaoHelper.getUserManager().insertInfo(userEntity);
                    EventBusUtil.sendEvent(new EventMsg<>(18));
                }

                @Override
                public void onError(RequestException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
