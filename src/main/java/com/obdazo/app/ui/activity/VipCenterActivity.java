/*
 * Fills the VIP center screen from the cached user: name, avatar, membership badge and expiry
 * text. initData reads UserInfoUtils.getUserInfo once. With no user, nothing is filled and the
 * views keep their layout defaults. initView registers this activity as the click listener of the
 * four button rows.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ansen.shape.AnsenTextView;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.TimeUtils;

/**
 * VIP中心
 */
public class VipCenterActivity extends BaseTitleActivity {

    @BindView(R.id.layoutLogin)
    public LinearLayout layoutLogin;
    @BindView(R.id.layoutAccount)
    public LinearLayout layoutAccount;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvNikename)
    public MediumBoldTextView tvNikename;
    @BindView(R.id.ivVipType)
    public ImageView ivVipType;
    @BindView(R.id.tvVipTime)
    public AnsenTextView tvVipTime;
    @BindView(R.id.ly_btn_1)
    public LinearLayout lyBtn1;
    @BindView(R.id.ly_btn_2)
    public LinearLayout lyBtn2;
    @BindView(R.id.ly_btn_3)
    public LinearLayout lyBtn3;
    @BindView(R.id.ly_btn_4)
    public LinearLayout lyBtn4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_mine_vip_center));
        lyBtn1.setOnClickListener(this);
        lyBtn2.setOnClickListener(this);
        lyBtn3.setOnClickListener(this);
        lyBtn4.setOnClickListener(this);
    }

    @Override
    public void initData() {
        UserEntity entity = UserInfoUtils.getUserInfo();
        if (entity != null) {
            tvNikename.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.getAccount())) {
                // An empty account falls back to the mobile number for the displayed name.
                tvNikename.setText(entity.getMobile());
            } else {
                tvNikename.setText(entity.getAccount());
            }
            GlideUtils.loadCircleCrop(entity.getHead_img(), ivAvatar, R.mipmap.default_avatar);
            //1为普通会员，更高等级显示高级会员标签
            int level = entity.getLevel();
            // Level 0 or below hides the badge and the expiry text; level 1 shows tag_pthy, and
            // level 2 or above shows tag_gjhy.
            if (level > 0) {
                ivVipType.setVisibility(View.VISIBLE);
                tvVipTime.setVisibility(View.VISIBLE);
                ivVipType.setImageResource(level == 1 ? R.drawable.tag_pthy : R.drawable.tag_gjhy);
                if (entity.getExpire() > 0) {
                    // Expire is in seconds and is multiplied by 1000 for millis2String; a value of
                    // 0 or less shows the long-term valid text instead.
                    tvVipTime.setText("到期时间:" + TimeUtils.millis2String(entity.getExpire() * 1000L, "yyyy.MM.dd"));
                } else {
                    tvVipTime.setText("到期时间:长期有效");
                }
            } else {
                ivVipType.setVisibility(View.GONE);
                tvVipTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        v.getId();
    }
}
