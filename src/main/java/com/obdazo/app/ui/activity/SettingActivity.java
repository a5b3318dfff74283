/*
 * Drives the settings screen: initListener sends taps on every row to this activity, initData
 * shows the login, certification, version and cache state, and handleClick routes each tap. Most
 * rows open another screen only when the user is logged in; the two agreement rows fetch content
 * from the server and open it in a WebView. The clear-cache and logout rows ask for confirmation
 * in a two-button dialog first. The screen registers for events and re-runs initData when one with
 * code 18 arrives, so its labels follow later state changes.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.UserProtocol;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.CacheUtil;

import com.blankj.utilcode.util.AppUtils;

public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.rlCertification)
    public RelativeLayout rlCertification;
    @BindView(R.id.rlJymm)
    public RelativeLayout rlJymm;
    @BindView(R.id.rlResetPwd)
    public RelativeLayout rlResetPwd;
    @BindView(R.id.tvClearCache)
    public TextView tvClearCache;
    @BindView(R.id.layoutClearCache)
    public RelativeLayout layoutClearCache;
    @BindView(R.id.rlProtocolUser)
    public RelativeLayout rlProtocolUser;
    @BindView(R.id.rlPrivacy)
    public RelativeLayout rlPrivacy;
    @BindView(R.id.rlService)
    public RelativeLayout rlService;
    @BindView(R.id.rlVersion)
    public RelativeLayout rlVersion;
    @BindView(R.id.rlLogoff)
    public RelativeLayout rlLogoff;
    @BindView(R.id.btnLogout)
    public TextView btnLogout;
    @BindView(R.id.tvCertification)
    public TextView tvCertification;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.mine_setting));

    }

    @Override
    public void initListener() {
        super.initListener();
        rlCertification.setOnClickListener(this);
        rlResetPwd.setOnClickListener(this);
        layoutClearCache.setOnClickListener(this);
        rlProtocolUser.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlService.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlLogoff.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        rlJymm.setOnClickListener(this);
        // The logout button is put in its selected state once here; its text is changed later in
        // initData.
        btnLogout.setSelected(true);
    }

    @Override
    public void initData() {
        // Re-enabled first so a refresh after a state change does not leave the row disabled from
        // an earlier run.
        rlCertification.setEnabled(true);
        if (!UserInfoUtils.isLogin(true)) {
            btnLogout.setText(getStr(R.string.text_login_now));
            tvCertification.setText("未登录");
        } else {
            btnLogout.setText(getStr(R.string.text_logout));
            // An activate value of 2 marks the user as verified, so the row is disabled and its
            // status label filled; any other value leaves the label empty.
            if (UserInfoUtils.getUserInfo().getActivate() == 2) {
                tvCertification.setText("已实名");
                rlCertification.setEnabled(false);
            } else
                tvCertification.setText("");
        }
        // Both lookups share one try, so if either throws the cache label falls back to 0KB.
        try {
            tvVersion.setText(AppUtils.getAppVersionName());
            tvClearCache.setText(CacheUtil.getTotalCacheSize(mContext));

        } catch (Exception e) {
            e.printStackTrace();
            tvClearCache.setText("0KB");
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.rlLogoff://注销账户
                // Rows that need a session just return when the user is not logged in, with no
                // message from this code.
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(mContext, LogoffActivity.class));
                break;
            case R.id.rlCertification://实名认证
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(mContext, CertificationActivity.class));
                break;
            case R.id.rlResetPwd://重置密码
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(mContext, PwdResetActivity.class));
                break;
            case R.id.rlJymm://设置交易密码
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(mContext, SetTransPwdActivity.class));
                break;
            case R.id.rlProtocolUser://用户协议
                // 0 selects the user agreement and 1 the privacy policy in getProtocol.
                getProtocol(0);

                break;
            case R.id.rlPrivacy://隐私协议
                getProtocol(1);
                break;
            case R.id.rlService://联系客服
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                ActivityJumpUtils.toService(mContext);
                break;
            case R.id.layoutClearCache://清除缓存
                // The cache is cleared only after the user confirms, and the label is reset to 0KB
                // without measuring it again.
                new AppDialog(mContext, "清除缓存", "是否要清除系统缓存?", new AppDialog.OnSuerListener() {
                    @Override
                    public void onSuer() {
                        CacheUtil.clearAllCache(mContext);
                        showToast("已清除");
                        tvClearCache.setText("0KB");
                    }
                }).showDouble();
                break;
            case R.id.btnLogout:
                // When logged out, this button shows the login text, but a tap does nothing here
                // beyond super.handleClick.
                if (UserInfoUtils.isLogin()) {
                    new AppDialog(mContext, getStr(R.string.text_logout), getStr(R.string.text_logout_info), new AppDialog.OnSuerListener() {
                        @Override
                        public void onSuer() {
                            UserInfoUtils.loginOut();
                        }
                    }).showDouble();
                }
                break;
        }

    }


    /**
     * Fetches both agreements in one request and opens only the one matching type; if that part of
     * the response is null, nothing opens.
     */
    private void getProtocol(int type) {
        RequestUtils.getProtocol(new AppOkCallback<UserProtocol>(mContext) {
            @Override
            public void onSuccessful(UserProtocol data) {
                if (type == 0 && data.getUser() != null)
                    startActivity(WebViewActivity.newIntent(mContext, data.getUser().getContent(), data.getUser().getTitle()));
                if (type == 1 && data.getPrivacy() != null)
                    startActivity(WebViewActivity.newIntent(mContext, data.getPrivacy().getContent(), data.getPrivacy().getTitle()));
            }

            // Request errors are shown in a toast.
            @Override
            public void onError(RequestException e) {
                showToast(e.errorMessage);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg eventMsg) {
        super.receiveEvent(eventMsg);
        // Any event with another code, or a null event, is ignored after the base handling.
        if (eventMsg != null && eventMsg.getCode() == 18) {
            initData();
        }
    }
}
