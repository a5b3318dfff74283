/*
 * Shows a screen with its own layout and a title for an STTC transfer; initView only sets the
 * title and initData does nothing.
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

public class HuaZhuanActivity extends BaseTitleActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_huazhuan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       setTtle("STTC划转");
    }

    @Override
    public void initData() {

    }

    /**
     * Defers to the base title bar's right-button handling.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    /**
     * Sends a new avatar file and name while a progress message shows. On success it shows a
     * toast, refreshes the stored user info through UserInfoUtils and closes the screen; on error
     * it logs the exception and shows the server message.
     */
    private void updateUserInfo(File headFile, String userName) {
        RequestUtils.editNickName(headFile, userName, new AppOkCallback<String>(mContext, "正在上传") {
            @Override
            public void onSuccessful(String s) {
                showToast("修改完成");
                UserInfoUtils.uploadUserInfo();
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
