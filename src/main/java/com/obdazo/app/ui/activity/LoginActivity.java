/*
 * Phone-number entry screen that starts verification-code login. tvGetCode starts disabled and
 * becomes enabled only while etPhone matches RegexUtils.isMobileExact. Tapping it re-checks the
 * trimmed number and opens GetCodeActivity with that number. The right title text opens
 * account-and-password login. The protocol line below the form is built with SpanUtils and
 * contains two clickable spans, which only show a toast.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;

/**
 * desc   : 输 入 手 机 号

 */
public class LoginActivity extends BaseTitleActivity {
    @BindView(R.id.tv86)
    public TextView tv86;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.tvGetCode)
    public MediumBoldTextView tvGetCode;
    @BindView(R.id.llQQ)
    public LinearLayout llQQ;
    @BindView(R.id.llWechat)
    public LinearLayout llWechat;
    @BindView(R.id.llWeibo)
    public LinearLayout llWeibo;
    @BindView(R.id.llAli)
    public LinearLayout llAli;
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getLeftImageView().setImageResource(R.mipmap.icon_tltle_close);
        // Swaps the title's right slot to text at size 13.0 in the low-emphasis colour. Tapping it
        // reaches onRightClick.
        setRightText(getStr(R.string.text_login_account),13.0F,ColorUtils.getColor(R.color.color_text_low));
        tv86.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llWeibo.setOnClickListener(this);
        llAli.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strSearch = s.toString();
                // An exact match is required, so a partly typed number keeps the button disabled
                // until the full number is entered. The isEmpty test simply short-circuits the
                // empty case.
                if (!TextUtils.isEmpty(strSearch)&&RegexUtils.isMobileExact(strSearch)){
                    tvGetCode.setSelected(false);
                    tvGetCode.setEnabled(true);
                }else {
                    // Selected is paired with disabled here, the reverse of the valid case, so
                    // both states always change together.
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(false);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the links
        // would not respond. The transparent highlight removes the tint shown on press.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        SpanUtils spanBuilder = new SpanUtils();
        spanBuilder.append("进入即代表您已同意");
        // In SpanUtils, a style set after append applies to the segment just appended, so this
        // colours only the lead-in text.
        spanBuilder.setForegroundColor(getResources().getColor(R.color.color_text_low));
        spanBuilder.append("《用户协议》");
        spanBuilder.setForegroundColor(getResources().getColor(R.color.home_red));
        spanBuilder.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showToast("用户协议");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.home_red));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                });
        spanBuilder.append("以及");
        spanBuilder.setForegroundColor(getResources().getColor(R.color.color_text_low));
        spanBuilder.append("《隐私政策》");
        spanBuilder.setForegroundColor(getResources().getColor(R.color.home_red));
        spanBuilder.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showToast("隐私政策");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.home_red));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                });
        // create assembles every appended segment with its styles into the text shown.
        tvProtocol.setText(spanBuilder.create());
        // The watcher has not fired yet, so the empty field's disabled state is set by hand.
        tvGetCode.setSelected(true);
        tvGetCode.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(new Intent(mContext,LoginForAccountActivity.class));
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvGetCode:
                // This check trims the input, while the watcher does not. A number with stray
                // spaces can therefore pass here even though it kept the button disabled while
                // typing.
                String phone = etPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast(getStr(R.string.ssdk_sms_input_phone_hint));
                }else if (!RegexUtils.isMobileExact(phone)){
                    showToast("请输入正确的手机号");
                }else {
                    startActivity(GetCodeActivity.newIntent(mContext,phone));
                }
                break;
        }
    }
}
