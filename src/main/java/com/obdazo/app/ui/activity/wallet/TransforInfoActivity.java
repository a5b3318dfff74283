/*
 * Shows a transaction-details screen from layout activity_trans_info, setting only its title and
 * loading no data in initData. It also holds a private routine that uploads a head image and
 * nickname through RequestUtils.editNickName and, on success, shows a toast, refreshes user info
 * via UserInfoUtils and closes the screen.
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

public class TransforInfoActivity extends BaseTitleActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("交易详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }


    private void updateUserInfo(File headImage, String nickname) {
        // This callback takes a progress message along with the context.
        RequestUtils.editNickName(headImage, nickname, new AppOkCallback<String>(mContext, "正在上传") {


            @Override
            public void onSuccessful(String data) {
                showToast("修改完成");
                UserInfoUtils.uploadUserInfo();
                finish();
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                // On failure the screen stays open and shows the server's message.
                showToast(exception.errorMessage);
            }
        });
    }

}
