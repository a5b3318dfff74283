/*
 * Sign-in by SMS code. Opening the screen sends a code to the phone number from the Intent and
 * starts a countdown that blocks resending until it ends. A complete four-character code submitted
 * with the button goes to loginByCode. The returned token then fetches the user record, which is
 * stored before this screen and the login screen close. PhoneCodeView input callbacks only toggle
 * the button's selected state.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.constant.Constant;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;
import com.obdazo.app.view.PhoneCodeView;

public class GetCodeActivity extends BaseTitleActivity implements PhoneCodeView.OnInputListener {

    /**
     * Intent extra key shared by newIntent and initView.
     */
    public static final String PHONE_NUMBER = "phone_number";
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.phoneCode)
    public PhoneCodeView phoneCode;
    public String phoneNumber;
    public String msgCode;
    public CountDownTimer countDownTimer;

    public static Intent newIntent(Context mContext, String phone) {
        Intent intent = new Intent(mContext, GetCodeActivity.class);
        intent.putExtra(PHONE_NUMBER, phone);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before initData, which uses it for the request and for the last-four-digits
        // text.
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        getLeftImageView().setImageResource(R.mipmap.icon_back_login);
        phoneCode.showSoftInput();
        phoneCode.setOnInputListener(this);
        tvBtn.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvBtn.setSelected(true);
    }

    @Override
    public void initData() {
        getCode();
        // Shows only the last four characters, so a number ending in 5678 displays 5678. A null or
        // shorter number throws here.
        tvPhone.setText(String.format(getStr(R.string.text_msgcode_sent), phoneNumber.substring(phoneNumber.length() - 4)));
        // The request above is already sent when the timer is created, and both of its callbacks
        // use countDownTimer.
        countDownTimer = new CountDownTimer(Constant.TOTAL_TIME, Constant.INTERVAL_TIME) {
            @Override
            public void onTick(long l) {
                tvTime.setEnabled(false);
                // l is the remaining time in milliseconds, so 59400 shows as 59 seconds; the link
                // stays disabled while ticking.
                tvTime.setText(String.format(getStr(R.string.text_code_resent_60), l / 1000));
                tvTime.setTextColor(getResources().getColor(R.color.color_text_low));
            }

            @Override
            public void onFinish() {
                tvTime.setText(getStr(R.string.text_code_resent));
                tvTime.setTextColor(getResources().getColor(R.color.home_red));
                tvTime.setEnabled(true);
            }
        };
    }

    private void getCode() {
        RequestUtils.getMsgCode(phoneNumber, new AppOkCallback<String>() {

            @Override
            public void onSuccessful(String message) {
                showToast(message);
                // The countdown starts only after the server accepts the send, so a failed send
                // never locks the resend link.
                countDownTimer.start();
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.getMessage());
                // On failure the timer is cancelled and the resend link is enabled again straight
                // away.
                countDownTimer.cancel();
                tvTime.setText(getStr(R.string.text_code_resent));
                tvTime.setTextColor(getResources().getColor(R.color.home_red));
                tvTime.setEnabled(true);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvTime:
                getCode();
                break;
            case R.id.tvBtn:
                msgCode = phoneCode.getPhoneCode();
                // Anything other than exactly four characters is silently ignored, with no request
                // and no message.
                if (!TextUtils.isEmpty(msgCode) && msgCode.length() == 4) {
                    registerOrLogin(msgCode);
                }
                break;
        }
    }

    private void registerOrLogin(String code) {
        RequestUtils.loginByCode(phoneNumber, code, new AppOkCallback<UserToken>(mContext, "") {
            @Override
            public void onSuccessful(UserToken token) {
                // An empty authorization ends the flow with no message.
                if (!TextUtils.isEmpty(token.getAuthorization())) {
                    getUserInfo(token.getAuthorization());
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
     * As the password login does: the user row gets the token and is stored; then the login
     * screens close.
     */
    private void getUserInfo(final String authorization) {
        RequestUtils.getUserInfo(authorization, new AppOkCallback<UserEntity>(mContext, "") {
            @Override
            public void onSuccessful(UserEntity userEntity) {
                // The user record from the server has no token, so the one from the code login is
                // attached before it is stored.
                userEntity.setAuthorization(authorization);
                UserInfoUtils.loginSuccessful(userEntity);
                // Closes the login screen behind this one, then this screen, so the user goes back
                // to where sign-in began.
                ActivityUtils.finishActivity(LoginActivity.class);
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the screen is gone; the null check
        // covers a destroy before initData ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSucess(String code) {
        // Selected means the code is incomplete: a full code clears it, and any further input sets
        // it again.
        tvBtn.setSelected(false);
    }

    @Override
    public void onInput() {
        tvBtn.setSelected(true);
    }
}
