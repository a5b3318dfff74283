/*
 * Runs a registration form with phone number, SMS code, password and invite code fields, plus an
 * agreement checkbox. Tapping tvGetCode checks the phone number and requests a code; on success it
 * starts a countdown that keeps the button disabled and shows the seconds left, and a failed
 * request cancels it and re-enables the button. Tapping tvBtn runs the field checks in a fixed
 * order and calls the register request only when all of them pass; success closes the screen. The
 * agreement flag is toggled through a separate click method bound to ll_tongyi.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.constant.Constant;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.RegexUtils;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etPwd)
    public EditText etPwd;
    @BindView(R.id.tvForgetPwd)
    public TextView tvForgetPwd;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    public CountDownTimer countDownTimer;
    @BindView(R.id.etYqm)
    public EditText etYqm;
    @BindView(R.id.iv_check)
    public ImageView ivCheck;

    /**
     * Returns a plain intent for this screen, with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(18);
        // With fitsSystemWindows off, together with the translucent status bar and transparent
        // colour below, the layout draws under the status bar instead of being padded below it.
        getRootView().setFitsSystemWindows(false);
        tvBtn.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivClose.setOnClickListener(v -> {
            finish();
        });
        // Created once per activity; getCode starts it and onDestroy cancels it.
        countDownTimer=new CountDownTimer(Constant.TOTAL_TIME, Constant.INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                // Shows whole seconds left through integer division, e.g. 45300 ms left gives 45.
                // Disabling the button on every tick keeps it off for the whole countdown.
                tvGetCode.setText(String.format(getStr(R.string.text_code_resent_60),millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getStr(R.string.text_get_msg_code));
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    public void initData() {

    }

    /**
     * Agreement state toggled by onViewClicked. It starts false, so registration refuses to start
     * until the user ticks the box.
     */
    public boolean tongyi=false;
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        // Each branch returns early after a toast at its first failing check, so only one message
        // shows per tap. For example, a valid phone with an empty code field stops at the code
        // check and never reaches the password or invite checks.
        switch (v.getId()){
            case R.id.tvForgetPwd:
                startActivity(PwdForgotActivity.newIntent(mContext));
                break;
            case R.id.tvGetCode:
                String mobile = etPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号");
                    return;
                }
                // The empty check runs first, so an empty field gets its own message rather than
                // the format one.
                if (RegexUtils.isMobileExact(mobile)==false){
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode(mobile);
                break;
            case R.id.tvBtn:
                String caccountStr = etPhone.getText().toString();
                String code = etCode.getText().toString();
                String pwd = etPwd.getText().toString();
                String yqm = etYqm.getText().toString();
                if (TextUtils.isEmpty(caccountStr)){
                    showToast("请输入手机号");
                    return;
                }
                if (RegexUtils.isMobileExact(caccountStr)==false){
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(yqm)){
                    showToast("请输入邀请码");
                    return;
                }
                if(!tongyi){
                    showToast("请勾选同意隐私协议");
                    return;
                }
                registerAccount(caccountStr,pwd,code,yqm);
                break;
        }
    }


    private void getCode(String mobile){
        RequestUtils.getMsgCode(mobile, new AppOkCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                showToast("验证码发送成功");
                countDownTimer.start();
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.getMessage());
                // Cancelling the timer and resetting the text here reopens the button for another
                // try after a failed send.
                countDownTimer.cancel();
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void registerAccount(String caccountStr,String pwd,String code,String yqm){
        RequestUtils.register(caccountStr, pwd, code,yqm, new AppOkCallback<String>(mContext,"") {
            @Override
            public void onSuccessful(String data) {
                showToast("注册成功,请登录");
                // Registration does not log the user in; success only shows a toast and closes
                // this screen.
                finish();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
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
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not keep updating tvGetCode after the activity is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.ll_tongyi,R.id.tv_yxtk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yxtk:
                startActivity(new Intent(this, Fwxy.class));
                break;
            case R.id.ll_tongyi:
                // Each tap flips the flag and swaps the check icon to match, so the icon and the
                // flag stay in step.
                if (tongyi){
                    tongyi = false;
                    ivCheck.setImageResource(R.mipmap.icon_check_off);
                }else{
                    tongyi=true;
                    ivCheck.setImageResource(R.mipmap.icon_check_on);
                }
                break;
        }
    }

}
