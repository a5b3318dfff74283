package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.AddressEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.EventBusUtil;

/**
 * 新增/编辑地址. Started with no extra it adds an address; with an address it edits it and the right
 * title text deletes it. Every change posts event 21, on which the address list reloads.
 */
public class CreateAddressActivity extends BaseTitleActivity {

    public static final String ADDRESS = "address";

    public static Intent newIntent(Context mContext, AddressEntity address) {
        Intent intent = new Intent(mContext, CreateAddressActivity.class);
        intent.putExtra(ADDRESS, address);
        return intent;
    }

    public EditText etName;
    public EditText etPhone;
    public EditText etAddressName;
    public EditText etAddress;
    public ImageView ivDefault;
    public LinearLayout llDefault;
    public TextView tvSave;
    /**
     * The address being edited, null when adding.
     */
    public AddressEntity mAddress;
    public boolean isDefault = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAddress = (AddressEntity) getIntent().getSerializableExtra(ADDRESS);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etAddressName = findViewById(R.id.etAddressName);
        etAddress = findViewById(R.id.etAddress);
        ivDefault = findViewById(R.id.ivDefault);
        llDefault = findViewById(R.id.llDefault);
        tvSave = findViewById(R.id.tvSave);
        llDefault.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        if (mAddress == null) {
            setTtle("新增地址");
        } else {
            setTtle("编辑地址");
            setRightText("删除", 15f, ColorUtils.getColor(R.color.home_red));
        }
    }

    @Override
    public void initData() {
        if (mAddress != null) {
            etName.setText(mAddress.getName());
            etPhone.setText(mAddress.getMobile());
            etAddressName.setText(mAddress.getAddress_name());
            etAddress.setText(mAddress.getAddress());
            setDefault(mAddress.getIs_default() == 1);
        }
    }

    private void setDefault(boolean on) {
        isDefault = on;
        ivDefault.setImageResource(on ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.llDefault:
                setDefault(!isDefault);
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String addressName = etAddressName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToast(getStr(R.string.text_input_right_phone));
            return;
        }
        if (TextUtils.isEmpty(addressName) || TextUtils.isEmpty(address)) {
            showToast("请输入地址");
            return;
        }
        int id = mAddress == null ? 0 : mAddress.getId();
        RequestUtils.editAddress(UserInfoUtils.getAuthorization(), id, name, phone, addressName, address, isDefault ? 1 : 0,
                new AppOkCallback<String>(mContext) {
                    @Override
                    public void onSuccessful(String result) {
                        showToast("保存成功");
                        EventBusUtil.sendEvent(new EventMsg<>(21));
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
     * The right text ("删除") of an edited address.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if (mAddress == null) {
            return;
        }
        new AppDialog(mContext, "删除地址", "确定要删除该地址吗？", new AppDialog.OnSuerListener() {
            @Override
            public void onSuer() {
                RequestUtils.deleteAddress(UserInfoUtils.getAuthorization(), mAddress.getId(), new AppOkCallback<String>(mContext) {
                    @Override
                    public void onSuccessful(String result) {
                        showToast("已删除");
                        EventBusUtil.sendEvent(new EventMsg<>(21));
                        finish();
                    }

                    @Override
                    public void onError(RequestException e) {
                        e.printStackTrace();
                        showToast(e.errorMessage);
                    }
                });
            }
        }).showDouble();
    }
}
