package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.GlideEngine;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.view.MediumBoldTextView;

import java.io.File;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 实名认证: name, ID number and a photo of the ID card (picked from the album once storage may be
 * read) go to the server; the user info is then reloaded, so the settings row shows the new state.
 */
public class CertificationActivity extends BaseTitleActivity {

    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.etNumber)
    public EditText etNumber;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;

    /**
     * The chosen ID photo; null until one is picked.
     */
    public File picFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("实名认证");
        ivPic.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.ivPic:
                CertificationActivityPermissionsDispatcher.doSmoethingWithPermissionCheck(this);
                break;
            case R.id.tvBtn:
                submit();
                break;
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showToast("请输入身份证号");
            return;
        }
        if (picFile == null) {
            showToast("请上传身份证照片");
            return;
        }
        RequestUtils.realName(name, number, picFile, new AppOkCallback<String>(mContext, "正在提交") {
            @Override
            public void onSuccessful(String result) {
                showToast("提交成功");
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

    /**
     * Storage may be read: the album opens for one picture.
     */
    public void doSmoething() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void onShowRationale(PermissionRequest request) {
        request.proceed();
    }

    public void onNeverAsk() {
        showToast("请在设置中允许读取存储");
    }

    public void onPermissionDenied() {
        showToast("你拒绝了必要权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CertificationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                String path = selectList.get(0).getRealPath();
                picFile = new File(TextUtils.isEmpty(path) ? selectList.get(0).getPath() : path);
                GlideUtils.loadImageView(picFile.getPath(), ivPic, R.drawable.pic_default);
            }
        }
    }
}
