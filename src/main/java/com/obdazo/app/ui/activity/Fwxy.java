/*
 * Shows the activity_fwxy layout, sets the status bar text colour from a fixed value and loads no
 * data.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;

public class Fwxy  extends BaseActivity{
    @Override
    public int getLayoutId() {
        return R.layout.activity_fwxy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(0x00000011);
    }

    @Override
    public void initData() {

    }

}
