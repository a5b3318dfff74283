/*
 * Shows the user's profile page: display name, head image, points and gold totals, membership tag
 * with expiry, and a set of entries that open other screens. handleView sizes the header to the
 * status bar, registers the fragment as click listener on the entries, and then draws the profile
 * once through showInfo. showInfo combines the logged-in UserEntity with a UserInfo that is cached
 * as Gson JSON in SPUtils under "userInfo". getUserInfo refreshes that cache from the server, and
 * getHistory fetches the points total. Refreshes are triggered by onResume, by the fragment
 * becoming visible, and by event code 18.
 */
package com.obdazo.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obdazo.app.R;
import com.obdazo.app.SpConstant;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.IntegralObj;
import com.obdazo.app.model.UserInfo;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.AboutMeActivity;
import com.obdazo.app.ui.activity.AddressListActivity;
import com.obdazo.app.ui.activity.IntegralHistoryActivity;
import com.obdazo.app.ui.activity.MessageActivity;
import com.obdazo.app.ui.activity.MyOrderActivity;
import com.obdazo.app.ui.activity.PromotionActivity;
import com.obdazo.app.ui.activity.SettingActivity;
import com.obdazo.app.ui.activity.TaskCenterActivity;
import com.obdazo.app.ui.activity.VipCenterActivity;
import com.obdazo.app.ui.activity.wallet.MainWalletActivity;
import com.obdazo.app.ui.activity.wallet.YaoQingTuiGuangActivity;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.AppUtils;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class HomepageMineFragment extends BaseFragment {
    /**
     * Shows the account, the mobile number, or the login/register prompt, as chosen in showInfo.
     */
    @BindView(R.id.tvNikename)
    public MediumBoldTextView tvNikename;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.layoutAccount)
    public LinearLayout layoutAccount;
    @BindView(R.id.layoutJF)
    public LinearLayout layoutJF;
    @BindView(R.id.layoutJB)
    public LinearLayout layoutJB;
    @BindView(R.id.layoutYE)
    public LinearLayout layoutYE;
    /**
     * In initView this view receives top padding equal to the status-bar height, which pushes its
     * content below the bar.
     */
    @BindView(R.id.layoutUser)
    public RelativeLayout layoutUser;
    /**
     * Both views are hidden when the level is 0 or less, and shown with a tag image and expiry
     * text otherwise.
     */
    @BindView(R.id.ivVipType)
    public ImageView ivVipType;
    @BindView(R.id.tvVipTime)
    public TextView tvVipTime;
    @BindView(R.id.tvOrder)
    public TextView tvOrder;
    @BindView(R.id.tvWallet)
    public TextView tvWallet;
    @BindView(R.id.tvJFJL)
    public TextView tvJFJL;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvVipCenter)
    public TextView tvVipCenter;
    @BindView(R.id.tvTaskCenter)
    public TextView tvTaskCenter;
    @BindView(R.id.tvKefu)
    public TextView tvKefu;
    @BindView(R.id.tvTGJF)
    public TextView tvTGJF;
    @BindView(R.id.tvQDJF)
    public TextView tvQDJF;
    @BindView(R.id.tvDZP)
    public TextView tvDZP;
    /**
     * tvJF is filled from getHistory, or set to "0" when logged out. tvJB shows get_gold from
     * either the cached or the freshly fetched UserInfo.
     */
    @BindView(R.id.tvJF)
    public MediumBoldTextView tvJF;
    @BindView(R.id.tvJB)
    public MediumBoldTextView tvJB;
    @BindView(R.id.tvYE)
    public MediumBoldTextView tvYE;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    /**
     * Visible only when a UserEntity exists, and hidden in the logged-out branch of showInfo.
     */
    @BindView(R.id.layoutLogin)
    public LinearLayout layoutLogin;
    /**
     * Its width and height are set in code to the full screen width and to the status bar plus a
     * 168dp band.
     */
    @BindView(R.id.topBg)
    public ImageView topBg;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.ivMsg)
    public ImageView ivMsg;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void handleView(View view, Bundle bundle) {
        // Layout adjustments and listeners are set up first, then the profile is drawn from
        // locally held data.
        initView();
        initDatas();
    }

    private void initDatas() {
        showInfo();
    }

    private void initView() {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        int statusbarH = ScreenBangUtil.getPhoneHeaderHeight((Activity) mContext);
        layoutUser.setPadding(0, statusbarH, 0, 0);
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // Example: a 72 px status bar on a screen at 3x density gives 72 + 504 = 576 px of header
        // height.
        int topBgHeight = statusbarH+SizeUtils.dp2px(168.0F);
        // The cast assumes topBg's parent is a RelativeLayout; a different parent type would throw
        // here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = topBgHeight;
        topBg.setLayoutParams(layoutParams);
        // The fragment itself is the listener for each of these views, so every tap on them
        // arrives in handleClick.
        layoutJF.setOnClickListener(this);
        layoutJB.setOnClickListener(this);
        layoutYE.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvWallet.setOnClickListener(this);
        tvJFJL.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvWallet.setOnClickListener(this);
        tvVipCenter.setOnClickListener(this);
        tvTaskCenter.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        tvTGJF.setOnClickListener(this);
        tvQDJF.setOnClickListener(this);
        tvDZP.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        layoutAccount.setOnClickListener(this);
        // 为NestedScrollView设置监听
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void visibleReLoad() {

    }

    @Override
    public void inVisibleRelease() {

    }

    @Override
    public void handleClick(View v) {
        // The base class sees the click first; the switch then picks an action by view id, and
        // unlisted ids do nothing.
        super.handleClick(v);
        // Most cases navigate only when UserInfoUtils.isLogin() is true and otherwise do nothing
        // in this method. ivMsg, ivSetting and tvWallet open their screens without that check.
        switch (v.getId()) {
            case R.id.ivAd:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, PromotionActivity.class));
                }
                break;
            case R.id.ivMsg:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ivSetting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.layoutAccount:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, AboutMeActivity.class));
                }
                break;
            case R.id.layoutJF:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, IntegralHistoryActivity.class));
                }
                break;
            case R.id.layoutJB:
                // layoutJB and layoutYE do not navigate; they only show the toast from comingSoon.
                comingSoon();
                break;
            case R.id.layoutYE:
                comingSoon();
                break;
            case R.id.tvOrder:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, MyOrderActivity.class));
                }
                break;
            case R.id.tvWallet:
                startActivity(new Intent(mContext, MainWalletActivity.class));
                break;
            case R.id.tvJFJL:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, IntegralHistoryActivity.class));
                }
                break;
            case R.id.tvAddress:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, AddressListActivity.class));
                }
                break;
            case R.id.tvVipCenter:
                if (UserInfoUtils.isLogin()) {
                    // A level of 1 or higher opens the VIP center. A level below 1 shows a
                    // single-button dialog with an empty title, whose confirm callback does
                    // nothing, so it only informs the user.
                    if (UserInfoUtils.getUserInfo().getLevel() >= 1) {
                        startActivity(new Intent(mContext, VipCenterActivity.class));
                    } else {
                        AppDialog dialog = new AppDialog(mContext, "", "您还不是高级会员", new AppDialog.OnSuerListener() {
                            @Override
                            public void onSuer() {
                            }
                        });
                        dialog.showSingle();
                    }
                }
                break;
            case R.id.tvTaskCenter:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, TaskCenterActivity.class));
                }
                break;
            case R.id.tvKefu:
                if (UserInfoUtils.isLogin()) {
                    ActivityJumpUtils.toService(mContext);
                }
                break;
            case R.id.tvTGJF:
                if (UserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, YaoQingTuiGuangActivity.class));
                }
                break;
            case R.id.tvQDJF:
                if (UserInfoUtils.isLogin()) {
                    ActivityJumpUtils.toQianDao(mContext);
                }
                break;
            case R.id.tvDZP:
                if (UserInfoUtils.isLogin()) {
                    ActivityJumpUtils.toDZP(mContext);
                }
                break;
        }
    }

    private void comingSoon() {
        showToast(getStr(R.string.mine_coming_soon));
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this fragment in to the event delivery that receiveEvent consumes.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg message) {
        super.receiveEvent(message);
        // A null message is ignored, and so is any message that arrives while the fragment is not
        // attached, so showInfo does not run against a detached fragment's views.
        if (message == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        switch (message.getCode()) {
            // Code 18 redraws the profile; this switch ignores every other code.
            case 18://用户信息
                showInfo();
                break;
        }
    }

    /**
     * 显示用户信息
     */
    private void showInfo() {
        // entity alone decides between the logged-in and logged-out layouts. userInfo only
        // supplies tvJB and may remain null.
        UserEntity entity = UserInfoUtils.getUserInfo();
        UserInfo userInfo = null;
        try {
            // Reads the JSON that getUserInfo stores under the same key. Malformed JSON is caught
            // and leaves userInfo null, so tvJB keeps its previous text.
            userInfo = new Gson().fromJson(SPUtils.getInstance().getString("userInfo"), UserInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (entity != null) {
            if (userInfo != null) {
                tvJB.setText(userInfo.get_gold);
            }
            tvNikename.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.VISIBLE);
            // An empty account falls back to the mobile number as the displayed name.
            if (TextUtils.isEmpty(entity.getAccount())) {
                tvNikename.setText(entity.getMobile());
            } else {
                tvNikename.setText(entity.getAccount());
            }
            GlideUtils.loadCircleCrop(entity.getHead_img(), ivAvatar, R.mipmap.default_avatar);
            // Points are not held locally, so every showInfo call for a logged-in user also starts
            // a points request.
            getHistory();
            int level = entity.getLevel();//level 会员星级（0：普通用户 1：普通会员 2：高级会员）
            if (level > 0) {
                ivVipType.setVisibility(View.VISIBLE);
                tvVipTime.setVisibility(View.VISIBLE);
                // Level 1 gets tag_pthy, and any higher level gets tag_gjhy.
                ivVipType.setImageResource(level == 1 ? R.drawable.tag_pthy : R.drawable.tag_gjhy);
                // An expire value of 0 or less is shown as long-term valid instead of a date.
                // The server gives seconds; dates use the yyyy.MM.dd pattern.
                if (entity.getExpire() > 0) {//到期显示时间
                    // Example: an expire value of 1,700,000,000 becomes 1,700,000,000,000 ms
                    // before formatting. Multiplying by 1000L keeps the product a long, so large
                    // second counts cannot wrap.
                    tvVipTime.setText("到期时间:" + TimeUtils.millis2String(entity.getExpire() * 1000L, "yyyy.MM.dd"));
                } else {
                    tvVipTime.setText("到期时间:长期有效");
                }
            } else {
                ivVipType.setVisibility(View.GONE);
                tvVipTime.setVisibility(View.GONE);
            }
        } else {
            // In the logged-out state the name label becomes the login/register prompt, the
            // logged-in block is hidden, the avatar resets and points show 0.
            tvNikename.setVisibility(View.VISIBLE);
            tvNikename.setText(getStr(R.string.mine_login_register));
            layoutLogin.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.mipmap.default_avatar);
            tvJF.setText("0");
        }
    }

    /**
     * 获取积分记录并显示积分
     */
    private void getHistory() {
        // On success, a non-null IntegralObj's data is formatted by AppUtils.setJifen into tvJF.
        // On error only the stack trace is printed and the label keeps its last value.
        RequestUtils.getIntegralHistory(1, 1, new AppOkCallback<IntegralObj>() {
            @Override
            public void onSuccessful(IntegralObj data) {
                if (data != null)
                    tvJF.setText(AppUtils.setJifen(data.getData()));
            }

            @Override
            public void onError(RequestException error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // With no stored token no request is made, so the cached "userInfo" JSON and tvJB stay
        // unchanged.
        String token = SPUtils.getInstance().getString(SpConstant.KEY_USER_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RequestUtils.getUserInfo(token, new AppOkCallback<UserInfo>(mContext, "") {
            @Override
            public void onSuccessful(UserInfo data) {
                // The response is cached under "userInfo" so that later showInfo calls can show
                // the gold value without a request; the label is also updated at once.
                String json = new Gson().toJson(data);//转json存入本地
                SPUtils.getInstance().put("userInfo", json);
                tvJB.setText(data.get_gold);
            }

            @Override
            public void onError(RequestException error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a refresh, and only for a logged-in user. Here only
        // points are refetched, not user info.
        if (isVisibleToUser) {
            if (UserInfoUtils.getUserInfo() != null) {
                getHistory();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a logged-in user fetches both points and user info; tvJF and tvJB
        // change whenever their callbacks arrive.
        if (UserInfoUtils.getUserInfo() != null) {
            getHistory();
            getUserInfo();
        }
    }
}
