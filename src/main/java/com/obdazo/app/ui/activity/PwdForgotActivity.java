/*
 * Resets a forgotten password using a phone number, an SMS code and a new password typed twice.
 * Every edit in the four fields re-runs onPwdInput, which enables the submit button only when all
 * four are non-empty. The get-code button validates the phone, requests an SMS and starts a
 * countdown that locks the button until it ends. Submitting runs checkPwd, which copies the fields
 * into member strings and validates them. resetPwd then sends those strings, and a non-empty token
 * in the reply closes the screen.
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

public class PwdForgotActivity extends BaseTitleActivity {
    @BindView(R.id.etPwd1)
    public EditText etPwd1;
    @BindView(R.id.etPwd2)
    public EditText etPwd2;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;

    /**
     * Only checkPwd writes phone, code, pwd1 and pwd2, and resetPwd reads them, so they hold the
     * values from the last validated submit.
     */
    public String phone;
    public String code;
    public String pwd1;
    public String pwd2;
    /**
     * Created in initView. It is started only after the SMS request succeeds, and cancelled on
     * error and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * Plain launch intent with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PwdForgotActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.title_set_pwd));
        tvBtn.setOnClickListener(this);
        // The button starts selected and disabled, the inactive pairing onPwdInput also uses. It
        // stays that way until all four fields hold text.
        tvBtn.setSelected(true);
        tvBtn.setEnabled(false);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd1.addTextChangedListener(textWatcher);
        etPwd2.addTextChangedListener(textWatcher);
        tvGetCode.setOnClickListener(this);
        // Counts down from Constant.TOTAL_TIME in steps of Constant.INTERVAL_TIME. It is built
        // here but runs only once the SMS request succeeds.
        countDownTimer = new CountDownTimer(Constant.TOTAL_TIME, Constant.INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                // Whole seconds left are the remaining milliseconds divided by 1000 and rounded
                // down, so 59500 ms shows 59. The button stays disabled on every tick.
                tvGetCode.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // At the end the label returns to the initial get-code text and taps are accepted
                // again.
                tvGetCode.setText(getStr(R.string.text_get_msg_code));
                tvGetCode.setEnabled(true);
            }
        };
    }

    /**
     * Uses locals that shadow the fields, so typing never changes the values resetPwd sends. Only
     * emptiness is checked here; the format and match checks wait for checkPwd.
     */
    private void onPwdInput() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String pwd1 = etPwd1.getText().toString();
        String pwd2 = etPwd2.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            // Selected true always pairs with disabled, and selected false with enabled.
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
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.tvBtn:
                if (checkPwd()) {
                    resetPwd();
                }
                break;
            case R.id.tvGetCode:
                // The phone is checked on its own here, without the code or passwords, since only
                // the number is needed to request an SMS.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode(phone);
                break;
        }
    }

    /**
     * On success the countdown starts and blocks further requests. On failure, any running
     * countdown is cancelled and the button is re-enabled with the resend label, so the user can
     * retry at once.
     */
    private void getCode(String phone) {
        RequestUtils.getMsgCode(phone, new AppOkCallback<String>() {
            @Override
            public void onSuccessful(String s) {
                showToast("验证码发送成功");
                countDownTimer.start();
            }

            @Override
            public void onError(RequestException exception) {
                showToast(exception.getMessage());
                // cancel keeps onFinish from running, so the label and enabled state are set by
                // hand just below.
                countDownTimer.cancel();
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setEnabled(true);
            }
        });
    }

    /**
     * Sends the values captured by the last checkPwd call, so it must follow a checkPwd that
     * returned true.
     */
    private void resetPwd() {
        RequestUtils.resetPwd(phone, code, pwd1, pwd2, new AppOkCallback<UserToken>(mContext) {
            @Override
            public void onSuccessful(UserToken token) {
                // The screen closes only when the returned token carries an authorization. An
                // empty one leaves the screen open with no message.
                if (!TextUtils.isEmpty(token.getAuthorization())) {
                    showToast("密码重置成功");
                    finish();
                }
            }

            @Override
            public void onError(final RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: phone
     * present, phone format, code, first password, second password, then equality. For example, a
     * valid phone with an empty code toasts the code prompt even if both passwords are empty too.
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
            showToast(getStr(R.string.text_input_new_pwd));
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast(getStr(R.string.text_input_new_pwd_tow));
            return false;
        }
        // The comparison is exact and case-sensitive, and no length or strength rule is applied.
        if (!pwd1.equals(pwd2)) {
            showToast(getString(R.string.text_pwd_not_same));
            return false;
        }
        return true;
    }

    /**
     * Shared by all four fields. Only onTextChanged does work, re-evaluating the submit button
     * after every edit.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String txt = s.toString();
            onPwdInput();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls, which would otherwise write to tvGetCode after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
