/*
 * Shows the first page of setting a password: a line made of a bound-phone prompt followed by a
 * masked number, and a button that opens SetPwdCodeActivity. initView sets the title and click
 * listener, initData builds the styled text, and handleClick starts the next screen.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;

import com.blankj.utilcode.util.SpanUtils;

public class SetPwdPage1Activity extends BaseTitleActivity {

    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvBtn)
    public TextView tvBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd_page1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.title_set_pwd));
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String phone = " +86 189 **** 9999";
        // SpanUtils styles the segment appended last, so the red colour below covers only the
        // phone part and not the prompt.
        SpanUtils builder = new SpanUtils();
        builder.append(getStr(R.string.text_phone_bind));
        builder.append(phone);
        builder.setForegroundColor(getResources().getColor(R.color.home_red));
        tvPhone.setText(builder.create());
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvBtn:
                // No extras are passed; the next screen fills its own text.
                startActivity(new Intent(mContext, SetPwdCodeActivity.class));
                break;
        }
    }
}
