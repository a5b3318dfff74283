/*
 * Shows two rows that each open VipMemberActivity: layoutPt passes false as the flag and
 * layoutSuper passes true. Both rows use this activity as their click listener, so their taps
 * arrive in handleClick.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;

/**
 * 推广历史页
 */
public class TuiGuangHistoryActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tuiguang_history;
    }

    @BindView(R.id.layoutPt)
    public RelativeLayout layoutPt;
    @BindView(R.id.layoutSuper)
    public RelativeLayout layoutSuper;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_tuiguang_history));
        layoutPt.setOnClickListener(this);
        layoutSuper.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View v) {
        // Calls the base handler first, then matches the clicked view's ID; any other ID falls
        // through with no action.
        super.handleClick(v);
        int i = v.getId();
        if (i == R.id.layoutPt) {
            startActivity(VipMemberActivity.newIntent(mContext, false));
        } else if (i == R.id.layoutSuper) {
            startActivity(VipMemberActivity.newIntent(mContext, true));
        }
    }
}
