/*
 * Collects a phone number, an SMS code and a transaction password entered twice, then sends them
 * to the server. A shared TextWatcher on all four fields calls onPwdInput, which enables the
 * submit button only when every field has text. The code button validates the phone, requests a
 * code, and starts the countdown only after the request succeeds. Submitting runs checkPwd, which
 * copies the field texts into the phone, code, pwd1 and pwd2 fields and validates them; resetPwd
 * then sends those fields, so it must only run after checkPwd returns true.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.constant.Constant;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.RegexUtils;

public class SetTransPwdActivity extends BaseTitleActivity {

    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;
    @BindView(R.id.etPwd1)
    public EditText etPwd1;
    @BindView(R.id.etPwd2)
    public EditText etPwd2;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    /**
     * Created in initView but started only from getCode's success callback; onTick disables the
     * code button so repeat requests are blocked while it runs.
     */
    public CountDownTimer countDownTimer;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SetTransPwdActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_trans_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("设置交易密码");
        tvBtn.setOnClickListener(this);
        // The button starts selected and disabled because all four fields are empty at this point.
        tvBtn.setSelected(true);
        tvBtn.setEnabled(false);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd1.addTextChangedListener(textWatcher);
        etPwd2.addTextChangedListener(textWatcher);
        tvGetCode.setOnClickListener(this);
        countDownTimer = new CountDownTimer(Constant.TOTAL_TIME, Constant.INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                // Whole seconds come from integer division, e.g. 45300 ms shows 45.
                tvGetCode.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getStr(R.string.text_get_msg_code));
                tvGetCode.setEnabled(true);
            }
        };
    }

    /**
     * One watcher instance is shared by the four inputs, so any edit re-checks all of them in
     * onPwdInput.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String trim = s.toString();
            onPwdInput();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Written by checkPwd and read by resetPwd; they hold the values from the last submit attempt.
     */
    public String phone, code, pwd1, pwd2;

    private void onPwdInput() {
        String s1 = etPhone.getText().toString();
        s1 = etCode.getText().toString();
        s1 = etPwd1.getText().toString();
        s1 = etPwd2.getText().toString();
        // Only emptiness is checked here; format and equality checks wait for checkPwd on submit.
        if (TextUtils.isEmpty(etPhone.getText().toString())
                || TextUtils.isEmpty(etCode.getText().toString())
                || TextUtils.isEmpty(etPwd1.getText().toString())
                || TextUtils.isEmpty(etPwd2.getText().toString())) {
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
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvBtn:
                // A failed check shows its own toast and sends nothing.
                if (checkPwd()) {
                    resetPwd();
                }
                break;
            case R.id.tvGetCode:
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // The phone must pass RegexUtils.isMobileExact before any code request is sent.
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode(phone);
                break;
        }

    }

    private void getCode(String phone) {
        RequestUtils.getMsgCode(phone, new AppOkCallback<String>() {
            @Override
            public void onSuccessful(String str) {
                showToast("验证码发送成功");
                // The countdown starts only on a successful send, so a failed request leaves the
                // button usable.
                countDownTimer.start();
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.getMessage());
                // Cancel and re-enable so the user can retry at once after an error.
                countDownTimer.cancel();
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void resetPwd() {
        RequestUtils.setPayPass(phone, code, pwd1, pwd2, new AppOkCallback<UserToken>(mContext) {
            @Override
            public void onSuccessful(UserToken data) {
                // The dialog closes only when the response carries a non-empty authorization;
                // otherwise nothing is shown.
                if (!TextUtils.isEmpty(data.getAuthorization())) {
                    showToast("密码设置成功");
                    finish();
                }

            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure with one toast: empty phone, invalid
     * phone, empty code, empty first password, empty second password, then mismatch. For example
     * pwd1 "1234" and pwd2 "1243" pass every emptiness check and fail only on equality.
     */
    private boolean checkPwd() {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        pwd1 = etPwd1.getText().toString();
        pwd2 = etPwd2.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getStr(R.string.text_phone_hint));
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToast(getStr(R.string.text_input_right_phone));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getStr(R.string.text_input_msg_code));
            return false;
        }
        if (TextUtils.isEmpty(pwd1)) {
            showToast("请设置交易密码");
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast("请重复交易密码");
            return false;
        }
        if (!pwd1.equals(pwd2)) {
            showToast(getString(R.string.text_pwd_not_same));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
