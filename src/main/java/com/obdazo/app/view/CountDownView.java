package com.obdazo.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A skip label that counts its seconds down by itself once started ("跳过 N").
 */
public class CountDownView extends AppCompatTextView {
    private long countDownTime;
    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTime(long seconds) {
        this.countDownTime = seconds;
        setText("跳过 " + seconds);
    }

    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("跳过 " + Math.round(millisUntilFinished / 1000f));
            }

            @Override
            public void onFinish() {
                setText("跳过 0");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
