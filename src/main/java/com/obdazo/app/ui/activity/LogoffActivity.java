/*
 * Closes the user's account after they type a reason. The base activity routes the button click to
 * handleClick, which checks that the reason is not empty and passes it to logoff. logoff sends the
 * reason through RequestUtils.getCloseAccount. On success it calls UserInfoUtils.loginOut and
 * closes the screen; on error it shows the error's message.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

public class LogoffActivity extends BaseTitleActivity {
    @BindView(R.id.tvContent)
    public EditText tvContent;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_logoff));
        // Registers the activity itself as the listener, which is how button clicks arrive in
        // handleClick below.
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view.getId() == R.id.tvBtn) {
            String content = tvContent.getText().toString();
            // An empty reason shows a toast asking for one and sends no request. Text made only of
            // spaces is not empty to TextUtils.isEmpty, so it still goes through.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入注销原因");
                return;
            }
            logoff(content);
        }
    }

    private void logoff(String content) {
        RequestUtils.getCloseAccount(content, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                showToast("账户已注销");
                // Local logout happens only after the request succeeds. On error the user stays
                // logged in and only sees the toast.
                UserInfoUtils.loginOut();
                finish();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }
}
