/*
 * Changes the logged-in user's password, given the old password and a new one typed twice. A
 * shared TextWatcher re-runs onPwdInput after each edit, enabling the submit button only when all
 * three fields are non-empty. On submit, checkPwd copies the fields into member strings and
 * validates them. changePwd then sends them with the stored authorization, and a non-empty token
 * in the reply closes the screen.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

/**
 * 重置密码
 */
public class PwdResetActivity extends BaseTitleActivity {
    @BindView(R.id.etPwd1)
    public EditText etPwd1;
    @BindView(R.id.etPwd2)
    public EditText etPwd2;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.etOldPwd)
    public EditText etOldPwd;

    /**
     * Only checkPwd writes these, and changePwd reads them.
     */
    public String oldPwd;
    public String pwd1;
    public String pwd2;

    /**
     * Plain launch intent with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PwdResetActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.title_set_pwd));
        tvBtn.setOnClickListener(this);
        // The button starts selected and disabled, the inactive look. onPwdInput flips both once
        // every field has text.
        tvBtn.setSelected(true);
        tvBtn.setEnabled(false);
        etOldPwd.addTextChangedListener(textWatcher);
        etPwd1.addTextChangedListener(textWatcher);
        etPwd2.addTextChangedListener(textWatcher);
    }

    /**
     * Locals shadow the fields, so typing does not change what changePwd sends. Only emptiness is
     * tested here.
     */
    private void onPwdInput() {
        String oldPwd = etOldPwd.getText().toString();
        String pwd1 = etPwd1.getText().toString();
        String pwd2 = etPwd2.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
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
                // Validation runs first so that changePwd sees the values it just captured.
                if (checkPwd()) {
                    changePwd();
                }
                break;
        }
    }

    private void changePwd() {
        // The authorization comes from UserInfoUtils at the moment of the call, not from a field.
        RequestUtils.changePwd(UserInfoUtils.getAuthorization(), oldPwd, pwd1, pwd2, new AppOkCallback<UserToken>(mContext) {
            @Override
            public void onSuccessful(UserToken token) {
                // Only a reply with a non-empty authorization closes the screen. Otherwise the
                // screen stays open with no message.
                if (!TextUtils.isEmpty(token.getAuthorization())) {
                    showToast("修改成功");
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
     * Stops at the first failing check, in the order old password, new password, repeat, then
     * match, and shows one toast. For example, an old password with both new fields empty toasts
     * only the new-password prompt.
     */
    private boolean checkPwd() {
        oldPwd = etOldPwd.getText().toString();
        pwd1 = etPwd1.getText().toString();
        pwd2 = etPwd2.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(getStr(R.string.text_input_old_pwd));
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
        // Equality is exact, and the new password is not compared with the old one.
        if (!pwd1.equals(pwd2)) {
            showToast(getString(R.string.text_pwd_not_same));
            return false;
        }
        return true;
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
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
}
