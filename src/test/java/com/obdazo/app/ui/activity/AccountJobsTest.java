package com.obdazo.app.ui.activity;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.awaitToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.call;
import static com.obdazo.app.ui.activity.ScreensTestSupport.editTextIn;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastAppDialog;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastToast;
import static com.obdazo.app.ui.activity.ScreensTestSupport.loginAs;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.next;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static com.obdazo.app.ui.activity.ScreensTestSupport.token;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The account jobs, each from its screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensTestSupport.server();
    }

    @Before
    public void setUp() {
        ScreensTestSupport.resetSingletons();
    }

    @Test
    public void passwordLoginStoresTokenAndUser() {
        LoginForAccountActivity a = Robolectric.buildActivity(LoginForAccountActivity.class).setup().get();
        // both fields are needed before the button can be pressed
        assertFalse(a.tvBtn.isEnabled());
        a.etPhone.setText("1380000");
        a.etPwd.setText("a123456");
        assertTrue(a.tvBtn.isEnabled());
        // a malformed phone is refused with a dialog, before any request
        tap(a.tvBtn);
        Dialog dialog = lastAppDialog();
        assertNotNull(dialog);
        dialog.dismiss();

        a.etPhone.setText("13800000002");
        a.etPwd.setText("wrong");
        tap(a.tvBtn);
        awaitToast("账号或密码错误");
        assertNull(UserInfoUtils.getUserInfo());

        a.etPwd.setText("a123456");
        tap(a.tvBtn);
        await(() -> UserInfoUtils.getUserInfo() != null && a.isFinishing());
        assertEquals("13800000002", UserInfoUtils.getUserInfo().getMobile());
        assertEquals(UserInfoUtils.getUserInfo().getAuthorization(), UserInfoUtils.getAuthorization());
        await(() -> SPUtils.getInstance().getString("userInfo").contains("13800000002"));

        // the mine tab shows the user
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.rlMine);
        await(() -> "演示用户".equals(main.mHomepageMineFragment.tvNikename.getText().toString()));
    }

    @Test
    public void smsCodeLoginFromThePasswordLogin() throws Exception {
        LoginForAccountActivity pwdLogin = Robolectric.buildActivity(LoginForAccountActivity.class).setup().get();
        tap(pwdLogin.findViewById(R.id.tvCodeLogin));
        LoginActivity login = next(pwdLogin, LoginActivity.class);
        // the right title text is drawn in the colour, not in a resource id taken as a colour
        assertEquals(ColorUtils.getColor(R.color.color_text_low), login.tvRightText.getCurrentTextColor());
        assertFalse(login.tvGetCode.isEnabled());
        login.etPhone.setText("13800000001");
        assertTrue(login.tvGetCode.isEnabled());
        tap(login.tvGetCode);
        GetCodeActivity getCode = next(login, GetCodeActivity.class);
        await(() -> server.backend.lastSmsCode("13800000001") != null);
        awaitToast("验证码发送成功");

        // after the countdown the resend link sends a new code
        java.lang.reflect.Field codes = server.backend.getClass().getDeclaredField("smsCodes");
        codes.setAccessible(true);
        ((java.util.Map<?, ?>) codes.get(server.backend)).remove("13800000001");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.tvTime.isEnabled());
        tap(getCode.tvTime);
        await(() -> server.backend.lastSmsCode("13800000001") != null);

        editTextIn(getCode.phoneCode).setText(server.backend.lastSmsCode("13800000001"));
        tap(getCode.tvBtn);
        await(() -> UserInfoUtils.getUserInfo() != null && getCode.isFinishing());
        assertEquals("13800000001", UserInfoUtils.getUserInfo().getMobile());
        assertEquals("13800000001", server.backend.mobileOf(UserInfoUtils.getAuthorization()));
    }

    @Test
    public void registerChecksTheFormAndTheAccountLogsIn() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(a.findViewById(R.id.tv_yxtk));
        next(a, Fwxy.class);

        String phone = "13970900001";
        a.etPhone.setText(phone);
        tap(a.tvGetCode);
        awaitToast("验证码发送成功");
        a.etCode.setText(server.backend.lastSmsCode(phone));
        a.etPwd.setText("b654321");
        tap(a.tvBtn);
        assertEquals("请输入邀请码", lastToast());
        a.etYqm.setText("A00001");
        tap(a.tvBtn);
        assertEquals("请勾选同意隐私协议", lastToast());
        tap(a.findViewById(R.id.ll_tongyi));
        tap(a.tvBtn);
        awaitToast("注册成功,请登录");
        assertTrue(a.isFinishing());
        assertEquals(phone, server.backend.mobileOf(token(phone, "b654321")));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = newUser();
        PwdForgotActivity a = Robolectric.buildActivity(PwdForgotActivity.class).setup().get();
        a.etPhone.setText(phone);
        tap(a.tvGetCode);
        awaitToast("验证码发送成功");
        a.etCode.setText(server.backend.lastSmsCode(phone));
        a.etPwd1.setText("c111111");
        a.etPwd2.setText("c222222");
        tap(a.tvBtn);
        assertEquals("两次输入的密码不一致", lastToast());
        a.etPwd2.setText("c111111");
        tap(a.tvBtn);
        awaitToast("密码重置成功");
        assertTrue(a.isFinishing());
        assertEquals(phone, server.backend.mobileOf(token(phone, "c111111")));
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        String phone = newUser();
        loginAs(phone);
        PwdResetActivity a = Robolectric.buildActivity(PwdResetActivity.class).setup().get();
        a.etOldPwd.setText("wrong00");
        a.etPwd1.setText("d123456");
        a.etPwd2.setText("d123456");
        tap(a.tvBtn);
        await(() -> lastToast() != null && !a.isFinishing());
        assertFalse(a.isFinishing());
        a.etOldPwd.setText("a123456");
        tap(a.tvBtn);
        awaitToast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals(phone, server.backend.mobileOf(token(phone, "d123456")));
    }

    @Test
    public void transactionPasswordIsSet() {
        String phone = newUser();
        String auth = loginAs(phone).getAuthorization();
        SetTransPwdActivity a = Robolectric.buildActivity(SetTransPwdActivity.class).setup().get();
        a.etPhone.setText(phone);
        tap(a.tvGetCode);
        awaitToast("验证码发送成功");
        a.etCode.setText(server.backend.lastSmsCode(phone));
        a.etPwd1.setText("246810");
        a.etPwd2.setText("246810");
        tap(a.tvBtn);
        awaitToast("密码设置成功");
        assertTrue(a.isFinishing());
        call("/api/check_pay_pass", "authorization", auth, "pay_pass", "246810");
    }

    @Test
    public void closingTheAccountClosesItAndLogsOut() {
        String phone = newUser();
        loginAs(phone);
        LogoffActivity a = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        tap(a.tvBtn);
        assertEquals("请输入注销原因", lastToast());
        a.tvContent.setText("不再使用");
        tap(a.tvBtn);
        awaitToast("账户已注销");
        assertTrue(a.isFinishing());
        assertNull(UserInfoUtils.getUserInfo());
        try {
            token(phone, "a123456");
            fail("a closed account logged in");
        } catch (IllegalStateException refused) {
            // the server refuses the login
        }
    }

    private static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCutPath(file.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void settingsOpenAgreementsClearTheCacheAndLogOut() throws Exception {
        loginAs(newUser());
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.2.0", a.tvVersion.getText().toString());
        assertEquals("退出登录", a.btnLogout.getText().toString());
        assertFalse("0KB".equals(a.tvClearCache.getText().toString()));

        tap(a.layoutClearCache);
        tap(lastAppDialog().findViewById(R.id.btn_sure));
        assertEquals("0KB", a.tvClearCache.getText().toString());
        assertFalse(junk.exists());

        tap(a.rlPrivacy);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        WebViewActivity privacy = next(a, WebViewActivity.class);
        assertEquals("隐私政策", privacy.tvCentreText.getText().toString());
        assertTrue(shadowOf(privacy.mWebView).getLastLoadDataWithBaseURL().data.contains("我们只保存提供服务所需的信息"));
        tap(a.rlProtocolUser);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("用户协议", next(a, WebViewActivity.class).tvCentreText.getText().toString());

        tap(a.btnLogout);
        tap(lastAppDialog().findViewById(R.id.btn_sure));
        assertNull(UserInfoUtils.getUserInfo());
        assertEquals("立即登录", a.btnLogout.getText().toString());
    }

    @Test
    public void realNameIsSentAndTheSettingsShowTheUserVerified() throws Exception {
        loginAs(newUser());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("", settings.tvCertification.getText().toString());
        tap(settings.rlCertification);
        CertificationActivity a = next(settings, CertificationActivity.class);
        tap(a.tvBtn);
        assertEquals("请输入真实姓名", lastToast());

        // the ID photo comes from the album once storage may be read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a.ivPic);
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, picked(png("idcard.png")));
        a.etName.setText("张三");
        a.etNumber.setText("11010119900101123X");
        tap(a.tvBtn);
        awaitToast("提交成功");
        assertTrue(a.isFinishing());
        await(() -> "已实名".equals(settings.tvCertification.getText().toString()));
        assertFalse(settings.rlCertification.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileUploadsNicknameAndAvatarButNotACancelledCrop() throws Exception {
        String phone = newUser();
        String auth = loginAs(phone).getAuthorization();
        AboutMeActivity a = Robolectric.buildActivity(AboutMeActivity.class).setup().get();

        // a camera photo goes to the system crop; cancelling it leaves no picture to upload
        a.mCurrentFile = new File(a.mImagePath, "shot.jpg");
        a.onActivityResult(AboutMeActivity.CAMERA, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        a.mTvNickname.setText("甲");
        tap(a.tvRightText);
        awaitToast("修改完成");
        JSONObject user = new JSONObject(call("/v1/userInfo", "authorization", auth));
        assertEquals("甲", user.getString("account"));
        assertEquals("", user.getString("head_img"));
        // the screen opens again once the refreshed profile is stored
        await(() -> "甲".equals(UserInfoUtils.getUserInfo().getAccount()));

        // a camera photo cropped by the system crop: the cropped file is uploaded as it is
        AboutMeActivity c = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        c.mCurrentFile = new File(c.mImagePath, "shot.jpg");
        c.onActivityResult(AboutMeActivity.CAMERA, Activity.RESULT_OK, null);
        crop = shadowOf(c).getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        java.nio.file.Files.copy(png("crop.png").toPath(), cropped.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(c).receiveResult(crop, Activity.RESULT_OK, null);
        tap(c.tvRightText);
        await(c::isFinishing);
        String avatar = new JSONObject(call("/v1/userInfo", "authorization", auth)).getString("head_img");
        assertArrayEquals(java.nio.file.Files.readAllBytes(cropped.toPath()),
                new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute().body().bytes());

        // an album picture (cropped by the picker) and a new nickname are uploaded
        AboutMeActivity b = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        b.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(png("avatar.png")));
        b.mTvNickname.setText("新昵称");
        tap(b.tvRightText);
        await(b::isFinishing);
        assertEquals("修改完成", lastToast());
        user = new JSONObject(call("/v1/userInfo", "authorization", auth));
        assertEquals("新昵称", user.getString("account"));
        assertTrue(user.getString("head_img").contains("/upload/"));
    }
}
