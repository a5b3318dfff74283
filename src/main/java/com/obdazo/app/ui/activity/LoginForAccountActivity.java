/*
 * Phone-and-password login screen. Both fields' watchers call onPwdInput, which enables tvBtn only
 * while both fields are non-empty. Tapping the button runs checkPwd on the phone format, then
 * login. A token with a non-empty authorization leads to getUserInfo. getUserInfo sends two
 * requests with that authorization and no fixed completion order: one as UserEntity, handed to
 * UserInfoUtils.loginSuccessful with the authorization attached, and one as UserInfo, saved as
 * JSON through SPUtils. Other links open password recovery, registration or code login.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.UserInfo;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * desc   : 登 陆 ( 使 用 账 号 登 陆)

 */
public class LoginForAccountActivity extends BaseActivity {
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.tvForgetPwd)
    public TextView tvForgetPwd;
    @BindView(R.id.tvRegister)
    public TextView tvRegister;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etPwd)
    public EditText etPwd;

    /**
     * The last submitted password and phone. They are set only in handleClick, just before login
     * runs.
     */
    public String pwd;
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusBarTextColor(18);
        getRootView().setFitsSystemWindows(false);

        tvBtn.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // tvCodeLogin is not a bound field, so it is looked up directly. handleClick below routes
        // it to LoginActivity.
        findViewById(R.id.tvCodeLogin).setOnClickListener(this);

        // Both fields start empty, so the button starts disabled until onPwdInput says otherwise.
        tvBtn.setSelected(true);
        tvBtn.setEnabled(false);

        setListener();
    }

    private void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPwdInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPwdInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The close icon simply ends this screen, without opening another.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Only non-emptiness is checked here. For example, phone "1" and password "a" enable the
     * button, and checkPwd then rejects that phone on tap.
     */
    private void onPwdInput() {
        String etPhoneTxt = etPhone.getText().toString();
        String etPwdTxt = etPwd.getText().toString();

        if (TextUtils.isEmpty(etPhoneTxt) || TextUtils.isEmpty(etPwdTxt)) {
            tvBtn.setSelected(true);
            tvBtn.setEnabled(false);
        } else {
            tvBtn.setSelected(false);
            tvBtn.setEnabled(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvBtn:
                // Format validation happens only here, at submit time, not while typing.
                if (checkPwd()) {
                    phone = etPhone.getText().toString();
                    pwd = etPwd.getText().toString();
                    login(phone, pwd);
                }
                break;
            case R.id.tvForgetPwd:
                startActivity(PwdForgotActivity.newIntent(mContext));
                break;
            case R.id.tvRegister:
                startActivity(RegisterActivity.newIntent(mContext));
                break;
            case R.id.tvCodeLogin:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    private void login(String phone, String pwd) {
        RequestUtils.login(phone, pwd, new AppOkCallback<UserToken>(mContext, "") {
            @Override
            public void onSuccessful(UserToken token) {
                // A success whose authorization is empty does nothing, with no message shown.
                if (!TextUtils.isEmpty(token.getAuthorization())) {
                    final String authorization = token.getAuthorization();
                    getUserInfo(authorization);
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    private void getUserInfo(final String authorization) {
        RequestUtils.getUserInfo(authorization, new AppOkCallback<UserEntity>(mContext, "") {
            @Override
            public void onSuccessful(UserEntity userEntity) {
                // The authorization is stored on the entity before the hand-off, so
                // loginSuccessful receives the token together with the profile.
                userEntity.setAuthorization(authorization);
                UserInfoUtils.loginSuccessful(userEntity);
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
        // A second request with the same authorization, parsed as UserInfo instead of UserEntity.
        // It runs independently of the first request.
        RequestUtils.getUserInfo(authorization, new AppOkCallback<UserInfo>(mContext, "") {
            @Override
            public void onSuccessful(UserInfo userEntity) {
                Gson gson = new Gson();
                // The UserInfo is serialised with Gson and stored with SPUtils under the key
                // "userInfo"; readers must parse it back as UserInfo.
                String json = gson.toJson(userEntity);
                SPUtils.getInstance().put("userInfo", json);
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    /**
     * Despite its name, this checks only the phone format. If the format fails, it shows a
     * single-button AppDialog and returns false. The password is never inspected beyond the
     * non-empty rule that onPwdInput enforces.
     */
    private boolean checkPwd() {
        String etPhoneTxt = etPhone.getText().toString();
        String etPwdTxt = etPwd.getText().toString();
        if (!RegexUtils.isMobileExact(etPhoneTxt)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingle();
            return false;
        } else
            return true;
    }
}
