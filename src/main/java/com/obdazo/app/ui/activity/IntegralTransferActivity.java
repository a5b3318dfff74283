/*
 * A titled screen whose only setup is setting its title from the transfer string resource.
 * initData loads nothing at all.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;

public class IntegralTransferActivity extends BaseTitleActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_transfer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_integral_transfer));
    }

    @Override
    public void initData() {

    }


}
