/*
 * Shows a titled invite-friends screen with layout activity_yqhy, and holds updateUserInfo, which
 * uploads a chosen image file and a nickname through RequestUtils.editNickName.
 */
package com.obdazo.app.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import java.io.File;

/**
 * 邀请好友
 */
public class YqhyActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_yqhy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("邀请好友");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);

    }

    /**
     * On success it shows a toast, refreshes the stored user info through UserInfoUtils and closes
     * the screen; on failure it logs the stack trace, shows the server message and stays open.
     */
    private void updateUserInfo(File chooseImg, String nickName) {
        RequestUtils.editNickName(chooseImg, nickName, new AppOkCallback<String>(mContext, "正在上传") {
            @Override
            public void onSuccessful(String o) {
                showToast("修改完成");
                UserInfoUtils.uploadUserInfo();
                finish();
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }
}
