/*
 * Order form for one product: it shows the product passed in the Intent, loads the user's default
 * address and fetches the amount to pay for the current quantity. The quantity buttons change
 * count and request the amount again, and the address row opens the address list, whose pick comes
 * back through onActivityResult. The pay button needs an address and an amount shown in tvMoney,
 * because that text is the total sent to createOrder. A returned order number opens the payment
 * screen.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.AddressEntity;
import com.obdazo.app.model.Goods;
import com.obdazo.app.model.OrderAmount;
import com.obdazo.app.model.OrderNum;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.view.MediumBoldTextView;

/**
 * @description：订单填写
 */
public class CreateOrderActivity extends BaseTitleActivity {

    /**
     * Intent extra key that newIntent writes and initView reads, so the two must use the same key.
     */
    public static final String GOODS = "goods";
    @BindView(R.id.tvPersonName)
    public MediumBoldTextView tvPersonName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvGoodsName)
    public MediumBoldTextView tvGoodsName;
    @BindView(R.id.tvGoodsWeight)
    public TextView tvGoodsWeight;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    @BindView(R.id.tvSetNumber)
    public TextView tvSetNumber;
    @BindView(R.id.tvYunfei)
    public TextView tvYunfei;
    @BindView(R.id.etMemo)
    public EditText etMemo;
    @BindView(R.id.tvMoney)
    public MediumBoldTextView tvMoney;
    @BindView(R.id.btnPay)
    public MediumBoldTextView btnPay;
    public Goods mGoods;
    /**
     * Null until the default-address request returns one or the user picks one; while it is null,
     * the pay button only shows a toast.
     */
    public AddressEntity mAddress;
    @BindView(R.id.layoutAddress)
    public LinearLayout layoutAddress;
    /**
     * Quantity ordered. It starts at 1 and the subtract branch keeps it at 1 or more. No upper
     * limit is applied here.
     */
    public int count = 1;
    @BindView(R.id.layoutAdd)
    public RelativeLayout layoutAdd;
    @BindView(R.id.layoutSub)
    public RelativeLayout layoutSub;

    public static Intent newIntent(Context mContext, Goods goods) {
        Intent intent = new Intent(mContext, CreateOrderActivity.class);
        intent.putExtra(GOODS, goods);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is missing, mGoods stays null and initData skips both the product display
        // and the amount request.
        mGoods = (Goods) getIntent().getSerializableExtra(GOODS);
        layoutAddress.setOnClickListener(this);
        layoutAdd.setOnClickListener(this);
        layoutSub.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTtle(getStr(R.string.title_create_order));
        // The address is requested even when no product was passed, so the address row fills in
        // either way.
        getAddress();
        if (mGoods != null) {
            GlideUtils.loadImageView(mGoods.getIcon(), ivPic, R.drawable.pic_default);
            tvGoodsName.setText(mGoods.getTitle());
            tvGoodsWeight.setText(mGoods.getSpecs());
            tvGoodsNum.setText("X" + count);
            tvSetNumber.setText(String.valueOf(count));
            getAmount();
        }
    }

    //生成订单前获取需要支付的金额
    private void getAmount() {
        // The server works out the total from the price, the post fee and count. Each quantity
        // change sends a new request, and the latest reply to arrive overwrites tvMoney.
        RequestUtils.getOrderAmount(UserInfoUtils.getAuthorization(), null, mGoods.getConversion_price(), mGoods.getPost_fee(),
                count, new AppOkCallback<OrderAmount>(mContext) {
                    @Override
                    public void onSuccessful(OrderAmount orderAmount) {
                        if (orderAmount != null) {
                            tvMoney.setText(orderAmount.getTotal());
                        } else {
                            // "--" marks a missing amount; createOreder checks for this exact text
                            // and refuses to submit.
                            tvMoney.setText("--");
                        }
                    }

                    @Override
                    public void onError(RequestException e) {
                        e.printStackTrace();
                        tvMoney.setText("--");
                    }
                });
    }

    //获取用户的默认地址
    private void getAddress() {
        RequestUtils.getDefaultAddress(UserInfoUtils.getAuthorization(), new AppOkCallback<AddressEntity>() {
            @Override
            public void onSuccessful(AddressEntity addressEntity) {
                mAddress = addressEntity;
                // A null reply is allowed: setAddress then shows the "choose an address" prompt
                // and clears the phone and address lines.
                setAddress();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 设置地址信息
     */
    private void setAddress() {
        if (mAddress != null) {
            tvPersonName.setText(mAddress.getName());
            tvPhone.setText(mAddress.getMobile());
            // Shown as address, a space, then address_name. The order request builds its address
            // the other way round.
            tvAddress.setText(mAddress.getAddress() + " " + mAddress.getAddress_name());
        } else {
            tvPersonName.setText("请选择地址");
            tvPhone.setText("");
            tvAddress.setText("");
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.layoutAddress:
                //选择地址
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), 101);
                break;
            case R.id.layoutAdd:
                //添加数量
                count++;
                tvGoodsNum.setText("X" + count);
                tvSetNumber.setText(String.valueOf(count));
                getAmount();
                break;
            case R.id.layoutSub:
                //减少数量
                if (count > 1) {
                    count--;
                    tvGoodsNum.setText("X" + count);
                    tvSetNumber.setText(String.valueOf(count));
                    getAmount();
                }
                break;
            case R.id.btnPay:
                //去支付
                if (mAddress == null) {
                    showToast("请选择地址");
                    return;
                }
                createOreder();

                break;
        }
    }

    private void createOreder() {
        // The total is read back from the screen rather than kept in a field, so whatever amount
        // was last displayed is what gets submitted.
        String toatlMoney = tvMoney.getText().toString();
        if (TextUtils.isEmpty(toatlMoney) || "--".equals(toatlMoney)) {
            showToast("金额获取失败,请刷新");
            return;
        }
        // address_name and address are joined with no separator between them.
        String address = mAddress.getAddress_name() + mAddress.getAddress();
        RequestUtils.createOrder(UserInfoUtils.getAuthorization(), mGoods.getPost_fee(),
                etMemo.getText().toString(), address, String.valueOf(mGoods.getId()), count, mGoods.getTitle(),
                mGoods.getIcon(), toatlMoney, new AppOkCallback<OrderNum>(mContext, "订单生成中...") {
                    @Override
                    public void onSuccessful(OrderNum orderNum) {
                        // On a null order number nothing happens and the user stays on this form.
                        if (orderNum != null) {
                            startActivity(PayActivity.newIntent(mContext, orderNum));
                        }
                    }

                    @Override
                    public void onError(RequestException e) {
                        e.printStackTrace();
                        showToast(e.errorMessage);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return that carries data replaces mAddress, read from the "address"
        // extra; a cancelled pick keeps the current address.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            mAddress = (AddressEntity) data.getSerializableExtra("address");
            setAddress();
        }
    }
}
