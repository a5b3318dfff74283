/*
 * Runs the SMS-code step of setting a password: initView wires the code input and two clickable
 * views to this activity, initData fills the sent-to text and starts a resend countdown, and
 * handleClick reacts to taps. The shared countDownTimer drives the resend label: while it ticks
 * the label is disabled and shows the seconds left, and when it finishes the label turns red and
 * can be tapped, which restarts the same timer. The code input reports back through onSucess and
 * onInput, which toggle the confirm button's selected state, and onDestroy cancels the timer so no
 * callbacks reach a destroyed screen.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.constant.Constant;
import com.obdazo.app.view.MediumBoldTextView;
import com.obdazo.app.view.PhoneCodeView;

public class SetPwdCodeActivity extends BaseTitleActivity implements PhoneCodeView.OnInputListener {

    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.phoneCode)
    public PhoneCodeView phoneCode;

    /**
     * Built once in initData and restarted on each tap of the resend label, so initData has to run
     * before that click can be handled.
     */
    public CountDownTimer countDownTimer;
    /**
     * Last code delivered by onSucess; stays empty until the input reports a result.
     */
    public String msgCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_input_msg_code));
        getLeftImageView().setImageResource(R.mipmap.icon_back_login);
        phoneCode.showSoftInput();
        phoneCode.setOnInputListener(this);
        tvBtn.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        // The button starts selected; onSucess clears this state and onInput sets it again.
        tvBtn.setSelected(true);
    }

    @Override
    public void initData() {
        tvPhone.setText(String.format(getStr(R.string.text_msgcode_sent), "2649"));
        countDownTimer = new CountDownTimer(Constant.TOTAL_TIME, Constant.INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setEnabled(false);
                // Integer division turns the remaining milliseconds into whole seconds, so 59999
                // ms shows as 59.
                tvTime.setText(String.format(getStr(R.string.text_code_resent_60), (millisUntilFinished / 1000)));
                tvTime.setTextColor(getResources().getColor(R.color.color_text_low));
            }

            @Override
            public void onFinish() {
                tvTime.setText(getStr(R.string.text_code_resent));
                tvTime.setTextColor(getResources().getColor(R.color.home_red));
                // The label is disabled on every tick, so it only accepts taps after the countdown
                // has finished.
                tvTime.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvBtn:
                startActivity(PwdForgotActivity.newIntent(mContext));
                break;
            case R.id.tvTime:
                // Calling start again on the same CountDownTimer runs the full TOTAL_TIME
                // countdown from the beginning.
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSucess(String code) {
        tvBtn.setSelected(false);
        // Only stored here; the confirm tap in handleClick does not read it.
        msgCode = code;
    }

    @Override
    public void onInput() {
        tvBtn.setSelected(true);
    }
}
